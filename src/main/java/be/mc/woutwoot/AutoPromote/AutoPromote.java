/*
 * Lets players with the user permission join a group by giving a password to the ap command, while
 * admins manage the password list with apadd, aprem and aplist. Each PWS entry is one string
 * "password;group". loadConfig fills PWS and the four flags from the config at enable, and
 * onDisable writes them back. ChatBlocker reads the same list and flags, so command changes apply
 * to chat at once.
 */
package be.mc.woutwoot.AutoPromote;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoPromote extends JavaPlugin implements Listener {
	/**
	 * Entries look like "secret;vip"; loadConfig replaces this list with the one read from the
	 * config.
	 */
	List<String> PWS = new ArrayList<String>();
	boolean opoverride = true, chatblock = true, chatkick = false, chatban = false;
	Logger log;
	/**
	 * Built with this plugin before onEnable runs, so it reaches PWS and the flags through that
	 * reference.
	 */
	public ChatBlocker chatblocker = new ChatBlocker(this);
	
	@Override
	public void onEnable() {
		this.getServer().getPluginManager().registerEvents(this, this);
		this.getServer().getPluginManager().registerEvents(chatblocker, this);
		log = this.getLogger();
		loadConfig();
		try {
		    MetricsLite metrics = new MetricsLite(this);
		    metrics.start();
		} catch (IOException e) {
			log.warning("Failed loading Metrics! No problemo, plugin will still work :)");
		}
	}
	
	@Override
	public void onDisable() {
		this.getConfig().set("passwords", PWS);
		this.getConfig().set("settings.opoverride", opoverride);
		this.getConfig().set("settings.chatblock", chatblock);
		this.getConfig().set("settings.chatkick", chatkick);
		this.getConfig().set("settings.chatban", chatban);
		saveConfig();
	}
	 
	/**
	 * Returning false for a missing permission or wrong argument count lets the server show the
	 * command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("ap")) {
			if (sender.hasPermission("AutoPromote.user") && args.length == 1) {
				if (checkPass(args[0], sender.getName())) {
					sender.sendMessage("You have been promoted!");
				} else {
					sender.sendMessage("Sorry, wrong password (try again)");
				}
				return true;
			} else {
				return false;
			}
		} else if (command.getName().equalsIgnoreCase("apadd")) {
			if (sender.hasPermission("AutoPromote.admin") && args.length == 1) {
				// Both "vip" and "secret;" split into fewer than two parts, because trailing empty
				// strings are dropped, so an entry needs text on both sides of the semicolon.
				if (args[0].split(";").length < 2) {
					sender.sendMessage("Wrong format!");
					return false;
				}
				PWS.add(args[0]);
				sender.sendMessage("Added " + args[0] + "!");
				return true;
			} else {
				return false;
			}
		} else if (command.getName().equalsIgnoreCase("aprem")) {
			if (sender.hasPermission("AutoPromote.admin") && args.length == 1) {
				for (String s : PWS) {
					// Matches by prefix and removes only the first hit, e.g. "sec" removes
					// "secret;vip"; returning right after the removal stops the loop before it
					// goes on over the changed list.
					if (s.startsWith(args[0])) {
						PWS.remove(s);
						sender.sendMessage("Succesfully removed.");
						return true;
					}
				}
				sender.sendMessage("Removal failed (spell mistake?)");
				return true;
			} else {
				return false;
			}
		} else if (command.getName().equalsIgnoreCase("aplist")) {
			if (sender.hasPermission("AutoPromote.admin")) {
				for (String s : PWS) {
					String[] pass = s.split(";");
					// An entry without a group prints with an empty right side.
					sender.sendMessage(pass[0] + " ==> " + (pass.length > 1 ? pass[1] : ""));
				}
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	public void loadConfig() {
		this.getConfig().options().copyDefaults(true);
		PWS = this.getConfig().getStringList("passwords");
		opoverride = this.getConfig().getBoolean("settings.opoverride");
		chatblock = this.getConfig().getBoolean("settings.chatblock");
		chatkick = this.getConfig().getBoolean("settings.chatkick");
		chatban = this.getConfig().getBoolean("settings.chatban");
		// Entries written as "password:group" are converted to "password;group"
		for (int i = 0; i < PWS.size(); i++) {
			PWS.set(i, PWS.get(i).replace(":", ";"));
		}
		this.getConfig().set("passwords", PWS);
		this.getConfig().set("settings.opoverride", opoverride);
		this.getConfig().set("settings.chatblock", chatblock);
		this.getConfig().set("settings.chatkick", chatkick);
		this.getConfig().set("settings.chatban", chatban);
		// Saving here writes the converted entries back to disk.
		saveConfig();
	}
	
	public void addToGroup(String pname, String group) {
		CommandSender console = this.getServer().getConsoleSender();
		// The console runs the group command, so the player needs no permission for it.
		this.getServer().dispatchCommand(console, "manuadd " + pname + " " + group);
		log.info("Player " + pname + " was promoted to " + group + "!");
	}
	
	public boolean checkPass(String pass, String player) {
		for (String s : PWS) {
			String[] tmp = s.split(";");
			if (tmp.length < 2) {
				continue;
			}
			String pw = tmp[0];
			String grp = tmp[1];
			// Exact, case-sensitive match; the first matching entry wins, so a repeated password
			// uses the earliest group.
			if (pass.equals(pw)) {
				addToGroup(player, grp);
				return true;
			}
		}
		return false;
	}
}
