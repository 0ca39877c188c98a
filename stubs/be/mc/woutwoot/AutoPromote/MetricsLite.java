// Stand-in for MCStats' MetricsLite, whose statistics server can't be had.
package be.mc.woutwoot.AutoPromote;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {
	public MetricsLite(JavaPlugin plugin) throws IOException {
	}

	/**
	 * Does nothing; MCStats MetricsLite's start begins periodic reporting.
	 */
	public void start() {
	}
}
