/*
 * Registers the join listener under the plugin instance; onEnable calls it after the instance is
 * set.
 */
package fr.calretor.episodes.events;

import fr.calretor.episodes.Episodes;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;

public class RegisterEvents {

	public static void register() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new PlayerJoin(), Episodes.getInstance());
	}
	
	
}
