/*
 * Loads config.yml from the plugin data folder into a static FileConfiguration, creating the
 * folder and an empty file when they are absent. It then fills in any missing keys with defaults
 * and writes the file back. Keys already present are never overwritten, so edits by an admin
 * survive restarts. Other classes read settings through getConfig, which returns null until init
 * has run. Flags such as Countdown, HasSound and Scoreboard.Enable are stored as ints and compared
 * with 0 or 1.
 */
package fr.calretor.episodes.files;

import fr.calretor.episodes.Episodes;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

	/**
	 * Resolved when the class first loads, so the plugin instance must be set before any Config
	 * member is touched.
	 */
	private static File configFile = new File(Episodes.getInstance().getDataFolder().getPath() + "/config.yml");
	private static FileConfiguration config;

	public static void init() {
		if (!Episodes.getInstance().getDataFolder().exists()) {
			Episodes.getInstance().getDataFolder().mkdirs();
		}
		if (!configFile.exists()) {
			try {
				// A failure here is only printed, and loading goes on afterwards.
				configFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		config = YamlConfiguration.loadConfiguration(configFile);
		initContent();
		// Saving right after the defaults are filled writes any new keys to disk, so a fresh file
		// ends up with the full default layout.
		saveConfig();
	}

	public static void initContent() {
		if (!config.contains("Options.TimePerEpisode")) {
			config.set("Options.TimePerEpisode", 20);
		}
		if (!config.contains("Options.Countdown")) {
			config.set("Options.Countdown", 0);
		}
		/*
		 * 
		 * 				MESSAGES
		 * 
		 */
		if (!config.contains("Start.Message")) {
			// The senders convert & colour codes to §, and they replace %ep% with the episode
			// number in the shift and new-episode messages.
			config.set("Start.Message", "&b\u27a4 Game Start !");
		}
		if (!config.contains("Start.HasSound")) {
			config.set("Start.HasSound", 1);
		}
		if (!config.contains("Start.Sound")) {
			// Sound names must match org.bukkit.Sound constants of the running server, because the
			// senders pass them to Sound.valueOf.
			config.set("Start.Sound", "NOTE_PLING");
		}
		if (!config.contains("Shift.Message")) {
			config.set("Shift.Message", "&b\u27a4 Episode Shifted, Episode &6%ep% &b!");
		}
		if (!config.contains("Shift.HasSound")) {
			config.set("Shift.HasSound", 1);
		}
		if (!config.contains("Shift.Sound")) {
			config.set("Shift.Sound", "NOTE_SNARE_DRUM");
		}
		if (!config.contains("Stop.Message")) {
			config.set("Stop.Message", "&b\u27a4 Game Stoped !");
		}
		if (!config.contains("Stop.HasSound")) {
			config.set("Stop.HasSound", 1);
		}
		if (!config.contains("Stop.Sound")) {
			config.set("Stop.Sound", "ENDERDRAGON_DEATH");
		}
		if (!config.contains("NewEpisode.Message")) {
			config.set("NewEpisode.Message", "&b\u27a4 Episode &6%ep% &b!");
		}
		if (!config.contains("NewEpisode.HasSound")) {
			config.set("NewEpisode.HasSound", 1);
		}
		if (!config.contains("NewEpisode.Sound")) {
			config.set("NewEpisode.Sound", "NOTE_PLING");
		}
		
		/*
		 * 
		 * 				SCOREBOARD
		 * 
		 */
		if (!config.contains("Scoreboard.Enable")) {
			config.set("Scoreboard.Enable", 1);
		}
		if (!config.contains("Scoreboard.Lines.Title")) {
			config.set("Scoreboard.Lines.Title", "&b\u00BB &eEpisode &b\u00AB");
		}
		if (!config.contains("Scoreboard.Lines.Episode.Prefix")) {
			config.set("Scoreboard.Lines.Episode.Prefix", "&bEpisode");
		}
		if (!config.contains("Scoreboard.Lines.Episode.Suffix")) {
			config.set("Scoreboard.Lines.Episode.Suffix", "&e%ep%");
		}
		if (!config.contains("Scoreboard.Lines.Timer.Prefix")) {
			config.set("Scoreboard.Lines.Timer.Prefix", "&bTemps:");
		}
		if (!config.contains("Scoreboard.Lines.Timer.Suffix")) {
			config.set("Scoreboard.Lines.Timer.Suffix", "&e%time%");
		}
	}

	public static FileConfiguration getConfig() {
		return config;
	}

	public static void saveConfig() {
		try {
			// Save errors are only printed, so the defaults held in memory still apply for this
			// run.
			config.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
