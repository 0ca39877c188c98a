// Stand-in for a Bukkit server and its console: lines "<player> /<command> [args]" or "<player> <chat>".
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public static YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
	private List<Listener> listeners = new ArrayList<Listener>();

	public static void main(String[] ops) throws Exception {
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.split(" ", 2);
			Player player = new Player(words[0], Arrays.asList(ops).contains(words[0]));
			if (words[1].startsWith("/")) {
				String[] args = words[1].substring(1).split(" ");
				if (!plugin.onCommand(player, new Command(args[0]), args[0], Arrays.copyOfRange(args, 1, args.length))) {
					player.sendMessage(description.getString("commands." + args[0] + ".usage"));
				}
			} else {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, words[1]);
				for (Listener listener : plugin.getServer().listeners) {
					for (Method method : listener.getClass().getMethods()) {
						if (method.isAnnotationPresent(EventHandler.class)) {
							method.invoke(listener, event);
						}
					}
				}
				if (!event.isCancelled()) {
					System.out.println("<" + words[0] + "> " + words[1]);
				}
			}
		}
		plugin.onDisable();
	}

	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public Server getScheduler() {
		return this;
	}

	/**
	 * Runs the task at once on the calling thread, unlike Bukkit, whose scheduler runs it on a
	 * later server tick and returns a BukkitTask.
	 */
	public void runTask(JavaPlugin plugin, Runnable task) {
		task.run();
	}

	public CommandSender getConsoleSender() {
		return new Player("CONSOLE", true);
	}

	/**
	 * Only prints the command line, whereas Bukkit executes it and returns whether it ran.
	 */
	public void dispatchCommand(CommandSender sender, String line) {
		System.out.println(sender.getName() + " issued server command: /" + line);
	}
}
