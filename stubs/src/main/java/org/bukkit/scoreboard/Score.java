// Stand-in for the Bukkit API, written for this project.
package org.bukkit.scoreboard;

public class Score {
	int score;

	public void setScore(int score) {
		this.score = score;
	}
}
