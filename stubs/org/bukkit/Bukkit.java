// Bukkit API stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	public static List<Player> players = new ArrayList<>();
	public static List<Listener> listeners = new ArrayList<>();

	public static Collection<? extends Player> getOnlinePlayers() {
		return players;
	}

	public static PluginManager getPluginManager() {
		// Only appends the listener and ignores the plugin; unlike Bukkit, nothing here dispatches
		// events, so the tests call the handlers themselves.
		return (listener, plugin) -> listeners.add(listener);
	}
}
