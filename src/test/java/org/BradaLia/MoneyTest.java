/*
 * Runs the plug-in end to end: each test feeds console lines to a new Server, which loads it from
 * plugin.yml, plays the lines and calls onDisable, then checks the captured console text and the
 * balances read back from the saved YAML file. Balances persist in that file across runs, and
 * expected values start from the 1250 a first join gives.
 */
package org.BradaLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.regex.Pattern;

import org.BradaLia.Listener.FileListener;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Server;

/** Each test starts the stand-in server in target/test-server with console lines; names are not shared. */
class MoneyTest {

	/**
	 * Prefix of most plug-in messages; usage texts and the permission refusal are expected without
	 * it.
	 */
	static final String PREFIX = "§7[§9§lMoney§7] ";

	@BeforeAll
	static void clean() {
		// Runs once before all tests so no old balance survives; a missing file only makes delete
		// return false.
		new File("plugins/EMoney/UserMoney.yml").delete();
	}

	static String run(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// run returns only after stop or end of input, so out holds the whole session; UTF-8 keeps
		// § and umlauts intact.
		new Server(new PrintStream(out, true, StandardCharsets.UTF_8)).run(new BufferedReader(new StringReader(lines)));
		return out.toString(StandardCharsets.UTF_8);
	}

	/** The balance saved in the file. */
	static String stored(String name) {
		// The Player serves only for its UUID, derived from the name alone, so it matches the key
		// the plug-in saved under.
		String uuid = new Player(name, Set.of()).getUniqueId().toString();
		// Reloaded on each call, so it gives the last saved value as text, or null for a name
		// never stored.
		return YamlConfiguration.loadConfiguration(FileListener.file).getString(uuid);
	}

	@Test
	void loadsAndUnloads() throws Exception {
		// The first stop ends the loop; the second is never read.
		String out = run("stop\nstop\n");
		assertTrue(out.startsWith("§2Money Plugin geladen!"), out);
		assertTrue(out.endsWith("§4Plugin Money entladen!" + System.lineSeparator()), out);
	}

	@Test
	void firstJoinGivesStartingBalanceAndLaterJoinKeepsIt() throws Exception {
		// 1250 plus 5 gives 1255; the second run is a new server reading the saved file, and the
		// rejoin must not reset it.
		run("join Ben admin.money.add\nBen /moneyadd Ben 5\n");
		assertEquals("1255", stored("Ben"));
		run("join Ben\n");
		assertEquals("1255", stored("Ben"));
	}

	@Test
	void moneyShowsOwnOrOnlinePlayersBalance() throws Exception {
		// Dan is found as dan because player lookup ignores case; the console's reply has no
		// bracketed name, hence the line-separator match.
		String out = run("join Cid money.see\njoin Dan\nCid /money\nCid /money dan\nCid /money Nobody\nDan /money\n/money\n");
		assertTrue(out.contains("[Cid] " + PREFIX + "§9Dein aktueller Kontostand: §61250"), out);
		assertTrue(out.contains("[Cid] " + PREFIX + "§9Kontostand von Dan: §61250"), out);
		assertTrue(out.contains("[Cid] " + PREFIX + "§4Dieser Spieler ist nicht Online!"), out);
		assertFalse(out.contains("[Dan]"), out);
		assertTrue(out.contains(System.lineSeparator() + PREFIX + "§4Diesen Command können nur Spieler nutzen!"), out);
	}

	@Test
	void payMovesTheAmount() throws Exception {
		String out = run("join Eve money.pay\njoin Fay\nEve /pay Fay 200\n");
		assertTrue(out.contains("[Eve] " + PREFIX + "§4-200 §6(zu Fay)"), out);
		assertTrue(out.contains("[Fay] " + PREFIX + "§2+200 §6(von Eve)"), out);
		assertEquals("1050", stored("Eve"));
		assertEquals("1450", stored("Fay"));
	}

	@Test
	void payRefusesWhatItMustNotMove() throws Exception {
		// Only the last line may move money: it pays all of Gus's 1250, leaving 0 and 2500; Hal
		// lacks money.pay.
		String out = run("join Gus money.pay\njoin Hal\nGus /pay Gus 5\nGus /pay Hal 0\nGus /pay Hal 1251\nGus /pay Hal\n"
				+ "Hal /pay Gus 5\nGus /pay Hal abc\nGus /pay Nobody 5\nGus /pay Hal 1250\n");
		assertTrue(out.contains("[Gus] " + PREFIX + "§4Du kannst kein Geld an dich selbst bezahlen!"), out);
		assertTrue(out.contains("[Gus] " + PREFIX + "§4Der Wert muss größer als 0 sein!"), out);
		assertTrue(out.contains("[Gus] " + PREFIX + "§4Soviel Geld, wie angegeben, besitzt du nicht!"), out);
		assertTrue(out.contains("[Gus] §4Benutze /Pay <Spieler> <Wert> !"), out);
		assertTrue(out.contains("[Gus] " + PREFIX + "§4Der Wert muss eine Zahl sein, z.B. 12.5!"), out);
		assertTrue(out.contains("[Gus] " + PREFIX + "§4Dieser Spieler ist nicht Online!"), out);
		assertEquals("0", stored("Gus"));
		assertEquals("2500", stored("Hal"));
	}

	@Test
	void payasMovesFromTheFirstPlayerToTheSecond() throws Exception {
		String out = run("join Ida admin.money.payas\njoin Jon\njoin Kim\nIda /payas Jon Kim 300\n");
		assertTrue(out.contains("[Jon] " + PREFIX + "§4-300 §6(zu Kim)"), out);
		assertTrue(out.contains("[Kim] " + PREFIX + "§2+300 §6(von Jon)"), out);
		// Jon pays 300: 1250 - 300 = 950 and 1250 + 300 = 1550.
		assertEquals("950", stored("Jon"));
		assertEquals("1550", stored("Kim"));
	}

	@Test
	void moneysetSetsTheBalance() throws Exception {
		String out = run("join Lea admin.money.set\njoin Max\nLea /moneyset Max 5\n");
		assertTrue(out.contains("[Lea] " + PREFIX + "§9Geld des Spielers §6Max §9gesetzt!"), out);
		assertTrue(out.contains("[Max] " + PREFIX + "§9Kontostand wurde durch einen Admin geupdated"), out);
		assertEquals("5", stored("Max"));
	}

	@Test
	void moneyremoveSubtractsBelowZero() throws Exception {
		run("join Ned admin.money.remove\nNed /moneyremove Ned 2000\n");
		// 1250 - 2000 = -750, so remove does not stop at zero.
		assertEquals("-750", stored("Ned"));
	}

	@Test
	void moneyaddAdds() throws Exception {
		run("join Ola admin.money.add\nOla /moneyadd Ola 0.5\n");
		assertEquals("1250.5", stored("Ola"));
	}

	@Test
	void adminCommandsRefuseWithoutPermissionOrArguments() throws Exception {
		String out = run("join Pia\njoin Quin admin.money.payas admin.money.set admin.money.remove admin.money.add\n"
				+ "Pia /payas Quin Pia 1\nPia /moneyset Pia 1\nPia /moneyremove Pia 1\nPia /moneyadd Pia 1\n"
				+ "Quin /payas Quin Pia\nQuin /moneyset Pia\nQuin /moneyremove Pia\nQuin /moneyadd Pia\n"
				+ "Quin /payas Pia Quin 1251\nQuin /moneyset Nobody 1\nQuin /moneyremove Nobody 1\nQuin /moneyadd Nobody 1\n"
				+ "Quin /payas Nobody Pia 1\nQuin /payas Pia Nobody 1\nQuin /payas Pia Pia 1\n");
		// Limit -1 keeps trailing empty pieces, so pieces minus one counts every match, one per
		// refused command of Pia's.
		assertEquals(4, out.split("\\[Pia\\] §4Dazu hast du keine Rechte!", -1).length - 1, out);
		for (String usage : new String[] { "PayAs <Als Wen>", "MoneySet", "MoneyRemove", "MoneyAdd" }) {
			assertTrue(out.contains("[Quin] §4Benutze /" + usage + " <Spieler> <Wert> !"), out);
		}
		assertTrue(out.contains("[Pia] " + PREFIX + "§4Soviel Geld, wie angegeben, besitzt dieser Spieler nicht!"), out);
		// Five lines name Nobody; Pattern.quote keeps the prefix's brackets from acting as a regex
		// character class.
		assertEquals(5, out.split("\\[Quin\\] " + Pattern.quote(PREFIX) + "§4Dieser Spieler ist nicht Online!", -1).length - 1, out);
		// No refused line moved money, /payas Pia Pia 1 included.
		assertEquals("1250", stored("Pia"));
		assertEquals("1250", stored("Quin"));
	}
}
