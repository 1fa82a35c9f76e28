// Stand-in for the Bukkit API, written for this project.
package org.bukkit;

public enum Sound {
	NOTE_PLING, NOTE_SNARE_DRUM, ENDERDRAGON_DEATH
}
