// Stand-in for the Bukkit API, which no registry here serves: only the members that the plug-in
// calls, answered by the stand-in server in stubs/standin.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import standin.Server;

public final class Bukkit {

	/** The running stand-in server. */
	public static Server server;

	/** The online player of that name, case-insensitive, or null. */
	public static Player getPlayer(String name) {
		// Only exact names; Bukkit matches prefixes.
		return server.players.get(name.toLowerCase());
	}

	public static CommandSender getConsoleSender() {
		return server.out::println;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}
}
