// Stand-in for the Bukkit API, written for this project.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private final Map<String, Command> commands = new HashMap<>();
	private File dataFolder;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public static JavaPlugin load(URL description, ClassLoader loader, File pluginsFolder) throws Exception {
		Map<String, Object> yml;
		try (InputStream in = description.openStream()) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) yml.get("name"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			// Commands start with no executor, so running one before setExecutor fails; Bukkit's
			// commands default to the plug-in itself.
			plugin.commands.put((String) name, new Command());
		}
		return plugin;
	}
}
