/*
 * Tests Main's staff chat commands and chat listener against the stub Bukkit classes. Each fake
 * player records what it is sent in its own list and answers every permission check with a fixed
 * flag. Chat is delivered by reflectively calling the EventHandler methods of the listeners in
 * Bukkit.listeners.
 */
package me.LanriBex.StaffChat;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.Test;

public class MainTest {
	Main main = new Main();
	List<String> staffGot = new ArrayList<>(), userGot = new ArrayList<>();
	Player staff = player("Mod", staffGot, true), user = player("Bob", userGot, false);
	String denied = "\u00A7cYou do not have permission!";

	Player player(String name, List<String> got, boolean staff) {
		Player player = new Player() {
			public void sendMessage(String message) { got.add(message); }
			public boolean hasPermission(String permission) { return staff; }
			public String getName() { return name; }
		};
		// Adding the player to Bukkit.players makes getOnlinePlayers return it.
		Bukkit.players.add(player);
		return player;
	}

	void command(Player sender, String label, String... args) {
		// The Command argument is null, so only the label and args carry the command.
		main.onCommand(sender, null, label, args);
	}

	AsyncPlayerChatEvent chat(String message) throws Exception {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(user, message);
		// Every public annotated method gets the event, whatever its parameter type, and only
		// listeners already in Bukkit.listeners are reached.
		for (Listener listener : Bukkit.listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class))
					method.invoke(listener, event);
		return event;
	}

	@Test
	public void staffChatReachesStaffOnly() {
		// The literal &a survives in the expected text, so the staff message is not
		// colour-translated.
		command(staff, "staffchat", "hi", "&ayou");
		command(staff, "sc", "hi");
		command(user, "sc", "hi");
		assertEquals(Arrays.asList("\u00A7c[Staff] Mod: hi &ayou",
				"\u00A7c[Staff] Mod: hi"), staffGot);
		assertEquals(Arrays.asList(denied), userGot);
	}

	@Test
	public void toggleRelaysChatToStaff() throws Exception {
		main.onEnable();
		command(user, "sctoggle");
		// The user's toggle is denied, and the staff toggle turns relaying on, so Bob's hello is
		// cancelled and reaches Mod; the second staff toggle turns it off.
		command(staff, "sctoggle");
		assertTrue(chat("hello").isCancelled());
		command(staff, "sctoggle");
		assertFalse(chat("bye").isCancelled());
		assertEquals(Arrays.asList("\u00A7aStaffChat has been Enabled", "\u00A7c[Staff] Bob: hello",
				"\u00A7aStaffChat has been Disabled"), staffGot);
		assertEquals(Arrays.asList(denied), userGot);
	}
}
