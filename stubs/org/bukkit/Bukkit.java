// Stand-in for Bukkit's org.bukkit.Bukkit and for the Minecraft server, which no registry here
// serves: main loads the plug-in that plugin.yml names, then runs console lines from standard input.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
	private static final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private static final List<Listener> listeners = new ArrayList<>();
	private static final Map<String, Online> online = new LinkedHashMap<>();
	private static final CommandSender console = message -> System.out.println("[console] " + message);

	public static PluginManager getPluginManager() {
		// The plugin argument is ignored and all listeners share one list; Bukkit registers
		// handlers per plugin.
		return (listener, plugin) -> listeners.add(listener);
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return online.values();
	}

	public static Player getPlayer(String name) {
		// Only a whole name matches here, ignoring case; Bukkit also returns a player whose name
		// starts with the given text.
		return online.get(name.toLowerCase());
	}

	public static PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public static void main(String[] args) throws Exception {
		Map<String, Object> plugin = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) plugin.get("commands")).keySet()) {
			commands.put((String) name, new PluginCommand());
		}
		((JavaPlugin) Class.forName((String) plugin.get("main")).getDeclaredConstructor().newInstance()).onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			console(in.nextLine());
		}
	}

	public static void console(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +");
		Online player = words.length == 2 ? online.get(words[1].toLowerCase()) : null;
		if (words[0].equals("join") && words.length > 1) {
			online.put(words[1].toLowerCase(), new Online(words[1], List.of(words).subList(2, words.length)));
			fire(new PlayerJoinEvent(getPlayer(words[1])));
		} else if (words[0].equals("quit") && player != null) {
			// The quit event carries no player in this stub, unlike Bukkit's.
			fire(new PlayerQuitEvent());
			online.remove(words[1].toLowerCase());
		} else if (words[0].equals("die") && player != null) {
			fire(new PlayerDeathEvent());
		} else if (words[0].equals("see") && player != null) {
			System.out.println(player.name + " sees: " + online.values().stream()
					.filter(other -> other != player && !player.hidden.contains(other))
					.map(Player::getName).collect(Collectors.joining(", ")));
		} else {
			int at = words[0].startsWith("/") ? 0 : 1;
			CommandSender sender = at == 0 ? console : getPlayer(words[0]);
			PluginCommand command = at < words.length && words[at].startsWith("/") ? commands.get(words[at].substring(1)) : null;
			if (sender == null || command == null) {
				System.out.println("Unknown command");
			} else {
				command.execute(sender, words[at].substring(1), Arrays.copyOfRange(words, at + 1, words.length));
			}
		}
	}

	private static void fire(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	private static class Online implements Player {
		final String name;
		final List<String> permissions;
		final Set<Player> hidden = new HashSet<>();

		Online(String name, List<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		public String getName() {
			return name;
		}

		/**
		 * Only the names listed at join count; Bukkit also applies permission defaults and
		 * operator status.
		 */
		public boolean hasPermission(String name) {
			return permissions.contains(name);
		}

		public void hidePlayer(Player player) {
			hidden.add(player);
		}

		public void showPlayer(Player player) {
			hidden.remove(player);
		}

		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}
	}
}
