package org.BradaLia.Commands;

import java.io.File;
import java.math.BigDecimal;

import org.BradaLia.Listener.FileListener;
import org.BradaLia.Main.Main;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Cmd_Money implements CommandExecutor{
	
	/**
	 * Config.yml is loaded once at class load; later edits to the file are not seen until restart.
	 */
	public static File Configfile = new File("plugins//Money//Config.yml");
	public static YamlConfiguration cfgfilecfg = YamlConfiguration.loadConfiguration(Configfile);

	/**
	 * Starting balance shown here; FileListener uses its own copy of 1250 for new accounts.
	 */
	BigDecimal mon = new BigDecimal("1250");
	
	private String noPerm = "§4Dazu hast du keine Rechte!";
	

	public boolean onCommand(CommandSender s, Command c, String label, String[] args) {
		
		//Checks each command/arguments from the String[] args and color it the right way and do what the cmd is for
		if (c.getName().equalsIgnoreCase("Money")) {
			// The cast throws ClassCastException when the console or a command block sends the
			// command, since only players are handled.
			Player p = (Player) s;
			
			// Without money.see the command does nothing and sends no message.
			if(p.hasPermission("money.see")) {
				
				if(args.length >= 1) {
					
					Player t = Bukkit.getPlayer(args[0]); // gets player
					
					if(t == null) { //checks if the player you looking for is even online
						p.sendMessage(Main.PREFIX + "§4Dieser Spieler ist nicht Online!");
						
					}else {
						
						p.sendMessage(Main.PREFIX + "§9Kontostand von " + t.getName() + ": §6" + FileListener.getMoney(t)); //gets the money and send it 
					}
					
				}else {
					p.sendMessage(Main.PREFIX + "§9Dein aktueller Kontostand: §6" + FileListener.getMoney(p));  //getmoney from your own
				}
			}
			
		} else if (c.getName().equalsIgnoreCase("Pay")) { //used to pay other player
			
			Player p = (Player) s; //sets player sender to p
			
			if(p.hasPermission("money.pay")) { //checks permissions money.pay
				
				
				if(args.length >= 2) {   // checks arguments
					
					Player t = Bukkit.getPlayer(args[0]);   //converts the string arg into a player
					// new BigDecimal throws NumberFormatException on a value like "abc" or "1,5";
					// nothing here catches it, so a bad amount aborts the command.
					BigDecimal  wert = new BigDecimal(args[1]);  //converts into a BigDecimal
					
					// Compares references; Bukkit.getPlayer returns the same online Player object
					// for the sender's own name, so this catches self-payment before PayMoney.
					if(p == t) { 								  //checks if the sender is equal to the target when the sender type in the target name himself
						p.sendMessage(Main.PREFIX + "§4Du kannst kein Geld an dich selbst bezahlen!");	
						
					}else {
						FileListener.PayMoney(p, t, wert); //uses the method from the FileListener to pay the target
					}	
				}else {
					if(args.length <= 1) {
						p.sendMessage("§4Benutze /Pay <Spieler> <Wert> !");   //tells the command sender if the arguments are wrong or missing
					}
				}
			}
		} else if(c.getName().equalsIgnoreCase("PayAs")) { // used to pay as an other player
			
			Player p = (Player) s;     //sets the player who runs the cmd to p
			
			if(p.hasPermission("admin.money.payas")) { //checks the permission admin.money.payas
				
				if (args.length >= 3) { // checks the arguments
					
					// Argument order is <as whom> <target> <amount>: args[0] is the payer and
					// args[1] the receiver.
					Player t = Bukkit.getPlayer(args[1]); // sets the player who gets the money
					Player sender = Bukkit.getPlayer(args[0]); //sets who should seen as the sender
					BigDecimal wert = new BigDecimal(args[2]);
					
					FileListener.payAsOtherPlayer(sender, t, wert);  //uses a method in FileListener
					
				}else {
					if(args.length <= 2) {
						p.sendMessage("§4Benutze /PayAs <Als Wen> <Spieler> <Wert> !");
					}
				}
				
			}else {
				p.sendMessage("§4Dazu hast du keine Rechte!"); //if there is no permission it send this message
			}
		}else if(c.getName().equalsIgnoreCase("MoneySet")) { // sets the money for an player   
			Player p = (Player) s;
			
			if(p.hasPermission("admin.money.set")) { //permission to use the cmd
				
				if(args.length >= 2) {
					
					// Bukkit.getPlayer returns null for offline names; t is used without a check,
					// so an offline target throws here or in FileListener.
					Player t = Bukkit.getPlayer(args[0]);
					BigDecimal wert = new BigDecimal(args[1]);  // converts the string arg into a BigDecimal
					
					FileListener.setMoneyForPlayer(t, wert);  //the method in FileListener
					
					p.sendMessage(Main.PREFIX + "§9Geld des Spielers §6" + t.getName() + " §9gesetzt!" );
					t.sendMessage(Main.PREFIX + "§9Kontostand wurde durch einen Admin geupdated");
					
				}else
					if (args.length <= 1){
					p.sendMessage("§4Benutze /MoneySet <Spieler> <Wert> !");
				}
				
			}else {
				p.sendMessage(noPerm);
			}
		}else if (c.getName().equalsIgnoreCase("MoneyRemove")) {  // This cmd will remove money from an player (to target)
			
			Player p = (Player) s;
			
			if(p.hasPermission("admin.money.remove")) {
				
				if(args.length >= 2) {
					Player t = Bukkit.getPlayer(args[0]);
					BigDecimal wert = new BigDecimal(args[1]);
					
					FileListener.removeMoney(t, wert);  // uses the method removeMoney
					
				}else {
					p.sendMessage("§4Benutze /MoneyRemove <Spieler> <Wert> !");
				}
				
			}else {
				p.sendMessage(noPerm);
			}
		}else
			if(c.getName().equalsIgnoreCase("MoneyAdd")) { // addmoney to an player
				
				Player p = (Player) s;
				
				if(p.hasPermission("admin.money.add")) {
					
					if(args.length >= 2) {
						
						Player t = Bukkit.getPlayer(args[0]);
						BigDecimal wert = new BigDecimal(args[1]);
						
						FileListener.addMoney(t, wert);  //uses the method addMoney in the FileListener
						
					}else {
						p.sendMessage("§4Benutze /MoneyAdd <Spieler> <Wert> !");
					}
					
				}else {
					p.sendMessage(noPerm);
				}
			}
		
		// Returning false makes Bukkit print the command's usage text from plugin.yml after every
		// branch, even a successful one.
		return false;
	}

}
