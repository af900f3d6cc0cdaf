// Bukkit API stand-in.
package org.bukkit.plugin.java;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	/**
	 * Does nothing, unlike Bukkit, which copies a missing config.yml to the data folder.
	 */
	public void saveDefaultConfig() {
	}

	public FileConfiguration getConfig() {
		// Parses config.yml anew on each call, whereas Bukkit keeps one cached config.
		return new FileConfiguration(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
	}
}
