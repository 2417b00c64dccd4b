// Stand-in for the Bukkit API: the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin implements CommandExecutor {

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** That command of plugin.yml, case-insensitive, or null. */
	public Command getCommand(String name) {
		return Bukkit.server.commands.get(name.toLowerCase());
	}

	/** A plug-in's own commands go to it unless another executor is set; it handles none. */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
