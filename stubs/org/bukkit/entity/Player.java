// Stand-in for Bukkit's Player: it prints what it is told.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private String name;
	private boolean op;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * Honours only plugin.yml defaults "true" and "op"; Bukkit also handles "not op" and granted
	 * permissions.
	 */
	public boolean hasPermission(String permission) {
		String value = Server.description.getString("permissions." + permission + ".default");
		return "true".equals(value) || op && "op".equals(value);
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	public void kickPlayer(String message) {
		System.out.println(name + " was kicked: " + message);
	}

	public void setBanned(boolean banned) {
		System.out.println(name + " banned: " + banned);
	}
}
