// Stand-in for the Bukkit API, written for this project.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR
}
