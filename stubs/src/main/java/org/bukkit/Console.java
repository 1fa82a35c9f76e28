// Stand-in for a Bukkit server, written for this project: a console that loads the plug-ins and does the server's part.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Loads each jar in the plugins folder through its own class loader and enables it, then runs
 * commands read from standard input until "stop" or end of input, and disables every plug-in at
 * the end.
 */
public class Console {
	private static final List<JavaPlugin> plugins = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		File folder = new File("plugins");
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Console.class.getClassLoader());
			load(loader.findResource("plugin.yml"), loader, folder);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				line(line);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		stop();
	}

	public static void load(URL description, ClassLoader loader, File pluginsFolder) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(description, loader, pluginsFolder);
		plugins.add(plugin);
		plugin.onEnable();
	}

	public static void line(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "":
			break;
		case "join":
			Player player = new Player(words[1], words.length > 2 && words[2].equals("op"));
			Bukkit.players.add(player);
			Bukkit.pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "as":
			dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
			break;
		case "tick":
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				Bukkit.scheduler.tick();
			}
			break;
		case "board":
			List<String> sidebar = player(words[1]).getScoreboard().getSidebar();
			for (String shown : sidebar.isEmpty() ? Arrays.asList("none") : sidebar) {
				System.out.println("[" + words[1] + "] sidebar: " + shown);
			}
			break;
		default:
			dispatch(Bukkit.getConsoleSender(), words);
		}
	}

	private static Player player(String name) {
		for (Player player : Bukkit.players) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		throw new IllegalArgumentException("No player " + name);
	}

	private static void dispatch(CommandSender sender, String[] words) {
		for (JavaPlugin plugin : plugins) {
			Command command = plugin.getCommand(words[0]);
			if (command != null) {
				// The executor's boolean result is ignored, so a false return prints nothing;
				// Bukkit would send the command's usage message instead.
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command");
	}

	// Server shutdown: each plug-in is disabled, then its players, tasks and listeners are gone.
	public static void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
		Bukkit.players.clear();
		Bukkit.scheduler = new BukkitScheduler();
		Bukkit.pluginManager = new PluginManager();
	}
}
