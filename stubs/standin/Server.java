// Stand-in for a Bukkit server console (no Minecraft server is rebuilt here). It loads the plug-in
// through plugin.yml, as a server does, then reads console lines:
//   join <name> [permission ...]     that player comes online and a PlayerJoinEvent is called
//   <name> /<command> [argument ...] that online player types the command
//   /<command> [argument ...]        the console types the command
//   stop (or the end of input)       onDisable, and the server ends
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final PrintStream out;
	public final Map<String, Player> players = new HashMap<>();
	public final Map<String, Command> commands = new HashMap<>();
	public final PluginManager pluginManager = new PluginManager();

	public Server(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		new Server(out).run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	public void run(BufferedReader in) throws Exception {
		Bukkit.server = this;
		Map<String, Object> description;
		try (InputStream yml = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(yml);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor()
				.newInstance();
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			Command command = new Command(name.toString());
			command.setExecutor(plugin);
			commands.put(name.toString().toLowerCase(), command);
		}
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			int at = words[0].startsWith("/") ? 0 : 1; // where a typed command stands
			try {
				if (words[0].equals("join") && words.length > 1) {
					Player player = new Player(words[1], Set.copyOf(Arrays.asList(words).subList(2, words.length)));
					players.put(words[1].toLowerCase(), player);
					pluginManager.callEvent(new PlayerJoinEvent(player));
				} else if (words.length > at && words[at].startsWith("/")) {
					String label = words[at].substring(1);
					CommandSender sender = at == 0 ? Bukkit.getConsoleSender() : Bukkit.getPlayer(words[0]);
					Command command = plugin.getCommand(label);
					if (sender == null || command == null) {
						out.println("Not online or unknown command: " + line);
					} else {
						command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
					}
				} else if (!line.isBlank()) {
					out.println("Unknown line: " + line);
				}
			} catch (Exception e) {
				e.printStackTrace(out);
			}
		}
		plugin.onDisable();
	}
}
