/*
 * Plugin entry point. On enable it registers the join listener that creates balances and binds the
 * six economy commands to Cmd_Money, which sorts them by command name. On disable it only logs a
 * message.
 */
package org.BradaLia.Main;

import org.BradaLia.Commands.Cmd_Money;
import org.BradaLia.Listener.FileListener;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements CommandExecutor {
	
	/**
	 * Shared chat prefix that Cmd_Money and FileListener put before their messages.
	 */
	public static String PREFIX = "§7[§9§lMoney§7] ";
	
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage("§2Money Plugin geladen!");
		
		PluginManager pm = Bukkit.getPluginManager();
		
		pm.registerEvents(new FileListener(), this);
		// Each command gets its own Cmd_Money instance. They share data only through static
		// fields, and each name must be declared in the plugin descriptor or getCommand returns
		// null.
		getCommand("money").setExecutor(new Cmd_Money());
		getCommand("pay").setExecutor(new Cmd_Money());
		getCommand("payas").setExecutor(new Cmd_Money());
		getCommand("MoneyAdd").setExecutor(new Cmd_Money());
		getCommand("MoneyRemove").setExecutor(new Cmd_Money());
		getCommand("MoneySet").setExecutor(new Cmd_Money());
	}
	
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§4Plugin Money entladen!");
	}
	
}
