// Stand-in for the Bukkit API, written for this project.
package org.bukkit;

public class Location {
}
