// Stand-in for the Bukkit API, written for this project.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	private static final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private static final CommandSender console = new CommandSender(true);
	static final List<Player> players = new ArrayList<>();
	static PluginManager pluginManager = new PluginManager();
	static BukkitScheduler scheduler = new BukkitScheduler();

	public static ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Returns the live list that Console adds to and clears; Bukkit itself returns a view that
	 * callers cannot modify.
	 */
	public static Collection<Player> getOnlinePlayers() {
		return players;
	}
}
