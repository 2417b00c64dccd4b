// Stand-in for the Bukkit API: an online player of the stand-in server; its messages print on the
// console as "[name] message".
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions;

	public Player(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	/** Follows from the name, as on a server in offline mode, so a name keeps its balance. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean hasPermission(String permission) {
		// Only the joined permissions; no op or defaults.
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		Bukkit.server.out.println("[" + name + "] " + message);
	}
}
