/*
 * Watches chat for any configured password; unless the sender is an op with opoverride set, the
 * message is cancelled when chatblock is on, and the player is kicked or banned according to the
 * plugin's flags.
 */
package be.mc.woutwoot.AutoPromote;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatBlocker implements Listener {
	
	private AutoPromote plugin;
	
	public ChatBlocker(AutoPromote plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		String msg = event.getMessage();
		// "S.e c-ret!" becomes "secret" here and still matches the password "secret".
		msg = msg.replaceAll("[^a-zA-Z0-9]+","");
		msg = msg.replace(" ", "");
		msg = msg.toLowerCase();
		boolean contains = false;
		for (String s : plugin.PWS) {
			String pw = s.split(";")[0];
			pw = pw.toLowerCase();
			if (msg.contains(pw)) {
				contains = true;
			}
		}
		if (contains) {
			if (plugin.opoverride && event.getPlayer().isOp()) {
				return;
			} else {
				if (plugin.chatblock) {
					event.setCancelled(true);
				}
				// The chat event may fire off the main thread, so the kick and ban are scheduled
				// onto it.
				plugin.getServer().getScheduler().runTask(plugin, () -> {
					if (plugin.chatkick) {
						event.getPlayer().kickPlayer("Please do not share the apply password!");
					}
					if (plugin.chatban) {
						event.getPlayer().setBanned(true);
					}
				});
			}
		}
	}
	
	
}
