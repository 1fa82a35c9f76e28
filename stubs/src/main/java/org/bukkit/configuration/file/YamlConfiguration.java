// Stand-in for the Bukkit API, written for this project.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				// Malformed YAML throws here; Bukkit's loadConfiguration logs the error and
				// returns an empty configuration.
				Map<String, Object> root = new Yaml().load(in);
				if (root != null) {
					config.root = root;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}
}
