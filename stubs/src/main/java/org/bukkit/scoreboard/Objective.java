// Stand-in for the Bukkit API, written for this project.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
	private final Scoreboard scoreboard;
	final Map<String, Score> scores = new LinkedHashMap<>();
	DisplaySlot slot;
	String displayName;

	Objective(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		// Other objectives keep this slot here; Bukkit moves the slot to this one.
		this.slot = slot;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, key -> new Score());
	}

	public void unregister() {
		scoreboard.objectives.remove(this);
	}
}
