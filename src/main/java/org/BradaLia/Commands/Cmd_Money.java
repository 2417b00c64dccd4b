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
		
		// Only players are handled; the console or a command block gets this message instead.
		if(!(s instanceof Player)) {
			s.sendMessage(Main.PREFIX + "§4Diesen Command können nur Spieler nutzen!");
			return true;
		}
		
		//Checks each command/arguments from the String[] args and color it the right way and do what the cmd is for
		if (c.getName().equalsIgnoreCase("Money")) {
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
					BigDecimal  wert = toAmount(p, args[1]);  //converts into a BigDecimal, or tells p it is no number
					
					if(wert == null || !isOnline(p, t)) {
						return true;
					}
					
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
					BigDecimal wert = toAmount(p, args[2]);
					
					if(wert == null || !isOnline(p, sender) || !isOnline(p, t)) {
						return true;
					}
					
					FileListener.payAsOtherPlayer(sender, t, wert);  //uses a method in FileListener
					
				}else {
					if(args.length <= 2) {
						p.sendMessage("§4Benutze /PayAs <Als Wen> <Spieler> <Wert> !");
					}
				}
				
			}else {
				p.sendMessage(noPerm); //if there is no permission it send this message
			}
		}else if(c.getName().equalsIgnoreCase("MoneySet")) { // sets the money for an player   
			Player p = (Player) s;
			
			if(p.hasPermission("admin.money.set")) { //permission to use the cmd
				
				if(args.length >= 2) {
					
					Player t = Bukkit.getPlayer(args[0]);
					BigDecimal wert = toAmount(p, args[1]);  // converts the string arg into a BigDecimal
					
					if(wert == null || !isOnline(p, t)) {
						return true;
					}
					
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
					BigDecimal wert = toAmount(p, args[1]);
					
					if(wert == null || !isOnline(p, t)) {
						return true;
					}
					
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
						BigDecimal wert = toAmount(p, args[1]);
						
						if(wert == null || !isOnline(p, t)) {
							return true;
						}
						
						FileListener.addMoney(t, wert);  //uses the method addMoney in the FileListener
						
					}else {
						p.sendMessage("§4Benutze /MoneyAdd <Spieler> <Wert> !");
					}
					
				}else {
					p.sendMessage(noPerm);
				}
			}
		
		// Each branch sends its own messages, so Bukkit prints no usage text after it.
		return true;
	}
	
	/**
	 * The amount typed as a BigDecimal; a value like "abc" or "1,5" gets a hint to p and null.
	 */
	private BigDecimal toAmount(Player p, String arg) {
		try {
			return new BigDecimal(arg);
		} catch (NumberFormatException e) {
			p.sendMessage(Main.PREFIX + "§4Der Wert muss eine Zahl sein, z.B. 12.5!");
			return null;
		}
	}
	
	/**
	 * Tells p when the named player t is not online (Bukkit.getPlayer gave null).
	 */
	private boolean isOnline(Player p, Player t) {
		if(t == null) {
			p.sendMessage(Main.PREFIX + "§4Dieser Spieler ist nicht Online!");
			return false;
		}
		return true;
	}

}
