// Stand-in for the Bukkit API, written for this project.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender {
	private final String name;
	private final Location location = new Location();
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

	public Player(String name, boolean op) {
		super(op);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Only prints the sound, volume and pitch and ignores the location, whereas Bukkit plays the
	 * sound to the player.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[" + name + "] sound " + sound + " " + volume + " " + pitch);
	}

	public Location getLocation() {
		return location;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}
}
