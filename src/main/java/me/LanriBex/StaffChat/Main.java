/*
 * Runs a staff-only chat channel, with its message template read from the plugin config. Enabling
 * saves the default config and registers the class as its own chat listener. The staffchat and sc
 * commands share one path: they check the send permission, join the arguments and deliver the
 * formatted line to online holders of staffchat.receive. The sctoggle command flips a shared flag,
 * and while it is set the chat handler diverts normal chat into the same channel.
 */
package me.LanriBex.StaffChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	String[] stafflist;

	public void onEnable() {
		saveDefaultConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
	}

	public void onDisable() {

	}

	/**
	 * One flag for the whole server, not per sender: sctoggle flips it, and the chat handler reads
	 * it on every chat event.
	 */
	boolean toggled = false;

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (label.equalsIgnoreCase("staffchat")) {
			if (!sender.hasPermission("staffchat.send")) {
				sender.sendMessage(ChatColor.RED + "You do not have permission!");
				return true;
			} else if (args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Please include a message! (Usage /staffchat <Message> or /sc <Message>)");
				return true;
			} else if (args.length >= 1) {
				// Arguments are rejoined with single spaces, e.g. ["hi", "all"] becomes "hi all".
				String msg = String.join(" ", args);
				// The '&' colour codes are translated in the template before the placeholders are
				// filled, so codes typed inside the message itself stay literal.
				Bukkit.getOnlinePlayers().stream().filter(p -> p.hasPermission("staffchat.receive")).forEach(p ->
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("RECEIVE-MESSAGE"))
							.replace("{PLAYERNAME}", sender.getName())
							.replace("{MESSAGE}", msg)));
				return true;
			}
		} 
		if (label.equalsIgnoreCase("sc")) {
			if (!sender.hasPermission("staffchat.send")) {
				sender.sendMessage(ChatColor.RED + "You do not have permission!");
				return true;
			} else if (args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Please include a message! (Usage /staffchat <Message> or /sc <Message>)");
				return true;
			} else if (args.length >= 1) {
				String msg = String.join(" ", args);
				Bukkit.getOnlinePlayers().stream().filter(p -> p.hasPermission("staffchat.receive")).forEach(p ->
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("RECEIVE-MESSAGE"))
						.replace("{PLAYERNAME}", sender.getName())
						.replace("{MESSAGE}", msg)));
				return true;
			}
		}
		if (label.equalsIgnoreCase("sctoggle")) {
			if (!sender.hasPermission("staffchat.toggle")) {
				sender.sendMessage(ChatColor.RED + "You do not have permission!");
				return true;
			} if (toggled) {
				sender.sendMessage(ChatColor.GREEN + "StaffChat has been Disabled");
				toggled = false;
				return true;
			} if (!toggled) {
				sender.sendMessage(ChatColor.GREEN + "StaffChat has been Enabled");
				toggled = true;
				return true;
				}
			}
		// False for any unmatched label lets Bukkit reply with the command's usage text.
		return false;
	}
	
	@EventHandler
	public void staffToggled(AsyncPlayerChatEvent e) {
		if (toggled) {
			// Cancelling blocks the public broadcast, so while toggled any player's chat reaches
			// only receive-permission holders.
			e.setCancelled(true);
			String msg = e.getMessage();
			Bukkit.getOnlinePlayers().stream().filter(p -> p.hasPermission("staffchat.receive")).forEach(p ->
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("RECEIVE-MESSAGE"))
						.replace("{PLAYERNAME}", e.getPlayer().getName())
						.replace("{MESSAGE}", msg)));
		}
	}
}
