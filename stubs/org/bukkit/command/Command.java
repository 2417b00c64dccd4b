// Stand-in for the Bukkit API: a command of plugin.yml and the executor set on it. When the executor
// returns false, the sender gets the usage text, "/<name>" as plugin.yml gives none.
package org.bukkit.command;

public class Command {

	private final String name;
	private CommandExecutor executor;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// No permission check, unlike PluginCommand's.
		boolean success = executor.onCommand(sender, this, label, args);
		if (!success) {
			sender.sendMessage("/" + name);
		}
		return success;
	}
}
