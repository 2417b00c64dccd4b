/*
 * Keeps each player's balance as a decimal string under their UUID in one YAML file, which is
 * loaded into the static cfg when the class loads. On join the file is written if it is missing,
 * and a player with no entry gets the starting balance. The command handlers then call the static
 * methods, which read the stored string, compute with BigDecimal, write the result back into cfg
 * and save the whole file. Every method shares cfg and file, so changes are made in memory first
 * and reach disk on each save.
 */
package org.BradaLia.Listener;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.UUID;

import org.BradaLia.Main.Main;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class FileListener implements Listener {
	
	/**
	 * Starting balance that setMoney gives a player who has no entry yet.
	 */
	private static BigDecimal mon = new BigDecimal("1250");
	
	public static File file = new File("plugins//EMoney//UserMoney.yml");
	/**
	 * Read once when the class loads; later reads come from this in-memory copy, not from disk.
	 */
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		Player p = e.getPlayer();
		
		// Saves the current in-memory config so the file exists on disk before any balance is
		// written.
		if(!file.exists()) {
			
		try {
			
			cfg.save(file);
			
		} catch (IOException e1) {
			e1.printStackTrace();
			
			Bukkit.getConsoleSender().sendMessage(e1.toString());
		}
	}
	
	// Runs on every join, but only writes when the player has no stored value.
	setMoney(p);
}
		
		public static void setMoney(Player player) {
			
			UUID uuid = player.getUniqueId();
			// A null result means the UUID has no key, which marks a first join; an existing
			// balance, even "0", is left as it is.
			BigDecimal current_money = getMoney(player);
			
			if(current_money == null) {
				
				// Balances are stored as strings so BigDecimal gets back the exact digits, for
				// example "12.50" stays "12.50".
				cfg.set(uuid.toString(), mon.toString());
				
				try {
					
					cfg.save(file);
					
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		
		
		public static BigDecimal getMoney(Player player) {
			// Returns null rather than zero for an unknown player, which setMoney relies on to
			// tell new players apart.
			String cfg_value = cfg.getString(player.getUniqueId().toString());
			
			if(cfg_value == null) {
				return null;
			}else {
				return new BigDecimal(cfg_value);
			}
		}
		
		public static void PayMoney(Player sender, Player target, BigDecimal amount) {
			
			String cfg_value_target = cfg.getString(target.getUniqueId().toString());
			BigDecimal valueOfCfg = new BigDecimal(cfg_value_target);
			
			// Both new totals are computed before the checks below and are only written if every
			// check passes.
			BigDecimal ergebnis = valueOfCfg.add(amount);
			
			
			String cfg_value = FileListener.cfg.getString(sender.getUniqueId().toString());
			BigDecimal valueOfSender = new BigDecimal(cfg_value);
			BigDecimal ergebnisDesSender = valueOfSender.subtract(amount);
			
			UUID uuid = sender.getUniqueId();
			UUID uuidOfTarget = target.getUniqueId();
			
			if(sender == target) {
				sender.sendMessage(Main.PREFIX + "§4Du kannst kein Geld an dich selbst bezahlen!");	
			}else if(amount.signum() <= 0) {
				sender.sendMessage(Main.PREFIX + "§4Der Wert muss größer als 0 sein!");
			}else {
				// An amount equal to the balance is allowed: a sender with 100 who pays 100 ends
				// at 0, and the target gains 100.
				if(valueOfSender.compareTo(amount) >= 0) {
					
					cfg.set(target.getUniqueId().toString(), ergebnis.toString());
					cfg.set(uuid.toString(), ergebnisDesSender.toString());
					cfg.set(uuidOfTarget.toString(), ergebnis.toString());
					
					sender.sendMessage(Main.PREFIX + "§4-" + amount + " §6(zu " + target.getName() + ")");
					target.sendMessage(Main.PREFIX + "§2+" + amount + " §6(von " + sender.getName() + ")");
					
					Bukkit.getConsoleSender().sendMessage(" ");
					
					try {
						cfg.save(file);
					} catch (IOException e) {
						e.printStackTrace();
						Bukkit.getConsoleSender().sendMessage(e.toString());
					}
				}else {
					
					sender.sendMessage(Main.PREFIX + "§4Soviel Geld, wie angegeben, besitzt du nicht!");
				}
			}
		}
		
		public static void payAsOtherPlayer(Player sender, Player target, BigDecimal amount) { // amount = wert
			// The sender here is whichever player the admin named, so their stored balance is the
			// one that is checked and reduced.
			String cfg_value = cfg.getString(sender.getUniqueId().toString());
			BigDecimal valueCfg = new BigDecimal(cfg_value);
			
			BigDecimal ergebnisDesSender = valueCfg.subtract(amount);
			
			
			String cfg_value_target = cfg.getString(target.getUniqueId().toString());
			BigDecimal valueCfg_Target = new BigDecimal(cfg_value_target);
			
			BigDecimal ergebnis = valueCfg_Target.add(amount);
			
			UUID uuid = sender.getUniqueId();
			UUID uuidOfTarget = target.getUniqueId();
			
			// As in PayMoney: paying oneself would keep only the target's new value and make money,
			// and the amount must be positive, so none moves from target to sender.
			if(sender == target) {
				sender.sendMessage(Main.PREFIX + "§4Du kannst kein Geld an dich selbst bezahlen!");
			}else if(amount.signum() <= 0) {
				sender.sendMessage(Main.PREFIX + "§4Der Wert muss größer als 0 sein!");
			}else if(valueCfg.compareTo(amount) >= 0) {
				
				cfg.set(target.getUniqueId().toString(), ergebnis.toString());
				cfg.set(uuid.toString(), ergebnisDesSender.toString());
				cfg.set(uuidOfTarget.toString(), ergebnis.toString());
				
				sender.sendMessage(Main.PREFIX + "§4-" + amount + " §6(zu " + target.getName() + ")" 
						+ "\n §5Dieser Command wurde von einem Admin ausgeführt");
				
				target.sendMessage(Main.PREFIX + "§2+" + amount + " §6(von " + sender.getName() + ")");
				
				try {
					cfg.save(file);
				} catch (IOException e) {
					e.printStackTrace();
					Bukkit.getConsoleSender().sendMessage(e.toString());
				}
			}else {
				sender.sendMessage(Main.PREFIX + "§4Soviel Geld, wie angegeben, besitzt dieser Spieler nicht!");
			}
		}
		
		public static void setMoneyForPlayer(Player target, BigDecimal amount) {
			
			UUID uuid = target.getUniqueId();
			String uuidString = uuid.toString();
			
			// Replaces any earlier value with the amount exactly as given, with no check against
			// the old balance.
			cfg.set(uuidString, amount.toString());
			
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
				Bukkit.getConsoleSender().sendMessage(e.toString());
			}
		}
	
		public static void addMoney(Player target, BigDecimal amount) {
			
			UUID uuid = target.getUniqueId();
			String uuidString = uuid.toString();
			
			String cfg_value_target = cfg.getString(uuidString);
			BigDecimal valueCfg_Target = new BigDecimal(cfg_value_target);
			
			// For example, a stored "1250" plus 10.5 is saved as "1260.5".
			BigDecimal ergebnis = valueCfg_Target.add(amount);
			
			cfg.set(uuidString, ergebnis.toString());
			
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
				Bukkit.getConsoleSender().sendMessage(e.toString());
			}
		}
		
		public static void removeMoney(Player target, BigDecimal amount) {
			UUID uuid = target.getUniqueId();
			String uuidString = uuid.toString();
			
			String cfg_value_target = cfg.getString(uuidString);
			BigDecimal valueCfg_Target = new BigDecimal(cfg_value_target);
			
			// No lower bound is applied, so removing 80 from 50 stores "-30".
			BigDecimal ergebnis = valueCfg_Target.subtract(amount);
			
			cfg.set(uuidString, ergebnis.toString());
			
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
				Bukkit.getConsoleSender().sendMessage(e.toString());
			}
		}
}
