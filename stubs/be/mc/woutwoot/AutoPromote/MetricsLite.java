// Stand-in for MCStats' MetricsLite, whose statistics server can't be had.
package be.mc.woutwoot.AutoPromote;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {
	private JavaPlugin plugin;

	public MetricsLite(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public void start() {
		plugin.getLogger().info("Metrics started");
	}
}
