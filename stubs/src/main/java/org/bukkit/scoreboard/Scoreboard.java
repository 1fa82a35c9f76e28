// Stand-in for the Bukkit API, written for this project.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Scoreboard {
	final List<Objective> objectives = new ArrayList<>();
	private final List<Team> teams = new ArrayList<>();

	/**
	 * The name is ignored, so a duplicate name gives a second objective; Bukkit throws
	 * IllegalArgumentException for a name already in use.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective(this);
		objectives.add(objective);
		return objective;
	}

	public Team registerNewTeam(String name) {
		Team team = new Team();
		teams.add(team);
		return team;
	}

	public Objective getObjective(DisplaySlot slot) {
		for (Objective objective : objectives) {
			if (objective.slot == slot) {
				return objective;
			}
		}
		return null;
	}

	public List<String> getSidebar() {
		List<String> lines = new ArrayList<>();
		Objective objective = getObjective(DisplaySlot.SIDEBAR);
		if (objective == null) {
			return lines;
		}
		lines.add(objective.displayName);
		List<Map.Entry<String, Score>> scores = new ArrayList<>(objective.scores.entrySet());
		scores.sort((a, b) -> b.getValue().score - a.getValue().score);
		for (Map.Entry<String, Score> score : scores) {
			String line = score.getKey();
			for (Team team : teams) {
				if (team.entries.contains(line)) {
					line += team.suffix;
				}
			}
			lines.add(line);
		}
		return lines;
	}
}
