/*
 * Plugin entry point: on enable it stores itself in the static instance, loads the configuration,
 * binds the episode command and registers the join listener, while the static counters hold the
 * timer state every other class shares.
 */
package fr.calretor.episodes;

import fr.calretor.episodes.commands.MainCommand;
import fr.calretor.episodes.events.RegisterEvents;
import fr.calretor.episodes.files.Config;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Episodes extends JavaPlugin {

	/**
	 * Episode length in minutes, current minute and second, and episode number, read and written
	 * by the command's scheduled tasks.
	 */
	public static int min, cur_min, cur_sec, ep;
	public static Episodes instance;
	
	
	public static Episodes getInstance() {
		return instance;
	}
	
	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage("§aEpisodes Enabled");
		// Must run before Config.init, because Config's static file path calls getInstance when
		// that class first loads.
		instance = this;
		Config.init();
		getCommand("episode").setExecutor(new MainCommand());
		RegisterEvents.register();
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§cEpisodes Disabled");
	}
	
}
