// Stand-in for Bukkit's JavaPlugin, with its own server and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Logger;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	private Server server = new Server();
	private String name = Server.description.getString("name");
	private File file = new File("plugins/" + name + "/config.yml");
	/**
	 * Loaded once at construction; Bukkit loads it lazily on first getConfig.
	 */
	private YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

	public JavaPlugin() {
		config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml"))));
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public YamlConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		file.getParentFile().mkdirs();
		try {
			config.save(file);
		} catch (IOException e) {
			// Rethrows save failures, where Bukkit's saveConfig only logs them.
			throw new RuntimeException(e);
		}
	}
}
