// Example: does the server's part on the stand-in in stubs/, and uses the API as a plugin named "Example" would.
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import me.gartario.BukkitModule.Managers.BukkitModule;
import me.gartario.BukkitModule.Modules.CommandModule;
import me.gartario.BukkitModule.Modules.EventModule;
import me.gartario.BukkitModule.Modules.Command.CommandInfo;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Example {
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		// Reads plugin.yml from the folder or jar named by args[0], creates its main class and
		// gives it the server and name, but leaves it disabled, hence the onEnable call next.
		JavaPlugin api = server.getPluginManager().loadPlugin(new File(args[0]));
		api.onEnable();

		JavaPlugin plugin = new JavaPlugin() {};
		// The plugin needs its server before enableAll; without init, enableAll throws
		// ModuleException.
		plugin.init(server, "Example");
		BukkitModule modules = new BukkitModule();
		CommandModule greetings = new CommandModule(plugin);
		greetings.add((sender, command, label, names) -> {
			// Returning false makes the sender get the usage /greet <name>; greet Al Bo instead
			// sends Hello, Al and Bo!
			if (names.length == 0)
				return false;
			sender.sendMessage("Hello, " + String.join(" and ", names) + "!");
			return true;
		}, new CommandInfo("greet", "example.greet", "Greets its arguments.", "/greet <name>", Arrays.asList("hi")));
		modules.getCommandManager().addCommandModule("Greetings", greetings);
		EventModule console = new EventModule(plugin);
		console.add(new Listener() {
			@EventHandler
			public void onConsole(ServerCommandEvent event) {
				System.out.println("Console typed: " + event.getCommand());
			}
		});
		modules.getEventManager().addEventModule("Console", console);
		modules.getCommandManager().getCommandModule("Greetings").enableAll();
		modules.getEventManager().getEventModule("Console").enableAll();

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// Runs until end of input; each line first fires ServerCommandEvent, so the listener
		// prints it, and only then is looked up by its first word.
		for (String line; (line = in.readLine()) != null;)
			if (!server.dispatchCommand(server.getConsoleSender(), line))
				System.out.println("Unknown command: " + line);

		// Removing the modules also takes their commands and listener off the server.
		modules.getCommandManager().removeCommandModule("Greetings");
		modules.getEventManager().removeEventModule("Console");
		api.onDisable();
	}
}
