/*
 * Checks the module API on one stub server and Demo plugin set up once; senders and the listener
 * record what they get in heard. JUnit makes a new instance per test by default, so heard starts
 * empty each time, while the command map and the static handler list carry over between tests. So
 * the tests disable or remove each module they enable and use their own labels.
 */
package me.gartario.BukkitModule;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import me.gartario.BukkitModule.Exceptions.ModuleException;
import me.gartario.BukkitModule.Managers.BukkitModule;
import me.gartario.BukkitModule.Managers.CommandManager;
import me.gartario.BukkitModule.Managers.EventManager;
import me.gartario.BukkitModule.Modules.CommandModule;
import me.gartario.BukkitModule.Modules.EventModule;
import me.gartario.BukkitModule.Modules.Command.CommandInfo;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BukkitModuleTest {
	static Server server = new Server();
	static JavaPlugin demo = new JavaPlugin() {};
	List<String> heard = new ArrayList<String>();
	Listener listener = new Listener() {
		@EventHandler
		public void onConsole(ServerCommandEvent event) {
			heard.add("event " + event.getCommand());
		}
	};

	@BeforeAll
	static void start() {
		Bukkit.setServer(server);
		demo.init(server, "Demo");
	}

	/**
	 * Grants exactly the one permission given, matched by equals, and records messages in heard so
	 * replies can be checked in order.
	 */
	CommandSender sender(String permission) {
		return new CommandSender() {
			public void sendMessage(String message) {
				heard.add(message);
			}

			public boolean hasPermission(String asked) {
				return asked.equals(permission);
			}
		};
	}

	@Test
	void loadsThroughPluginYmlAndLogs() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
		Bukkit.getLogger().addHandler(handler);
		// target/classes must hold plugin.yml naming Main as main and BukkitModule as name, so the
		// build has to run first.
		JavaPlugin plugin = server.getPluginManager().loadPlugin(new File("target/classes"));
		assertTrue(plugin instanceof Main);
		assertEquals("BukkitModule", plugin.getName());
		plugin.onEnable();
		plugin.onDisable();
		handler.flush();
		// (?s) lets .* cross line breaks, so both messages must appear, enabled before disabled.
		assertTrue(log.toString().matches("(?s).*API enabled!.*API disabled!.*"), log.toString());
	}

	@Test
	void eventModuleHearsOnlyWhileEnabled() {
		EventModule module = new EventModule(demo);
		module.add(listener);
		module.enableAll();
		assertTrue(module.isEnabled());
		// The event fires before the command lookup, so the listener hears one even though no
		// command one exists.
		server.dispatchCommand(server.getConsoleSender(), "one");
		module.disableAll();
		server.dispatchCommand(server.getConsoleSender(), "two");
		assertEquals(asList("event one"), heard);
		assertFalse(module.isEnabled());
	}

	@Test
	void commandModuleRunsExecutorsUntilDisabled() throws Exception {
		CommandModule module = new CommandModule(demo);
		module.add((sender, command, label, args) -> heard.add("plain " + String.join(" ", args)), "plain");
		// A bare greet makes this return false, so the usage is sent; label is the word typed, so
		// hi Bo records hi Bo.
		module.add((sender, command, label, args) -> args.length > 0 && heard.add(label + " " + args[0]),
				new CommandInfo("greet", "demo.greet", "Greets.", "/greet <name>", asList("hi")));
		module.enableAll();
		assertTrue(module.isEnabled());
		CommandSender allowed = sender("demo.greet");
		// dispatchCommand is true whenever the first word is known, even for a failed run.
		for (String line : asList("plain a b", "greet Al", "hi Bo", "greet"))
			assertTrue(server.dispatchCommand(allowed, line));
		// none lacks demo.greet, so greet Cy only gets the permission message.
		server.dispatchCommand(sender("none"), "greet Cy");
		assertEquals(asList("plain a b", "greet Al", "hi Bo", "/greet <name>", "You lack the permission demo.greet for /greet."), heard);
		module.disableAll();
		for (String line : asList("plain", "greet Al", "hi Bo"))
			assertFalse(server.dispatchCommand(allowed, line));
		assertFalse(module.isEnabled());

		CommandModule other = new CommandModule(demo);
		other.add((sender, command, label, args) -> heard.add("other"), "greet");
		other.enableAll();
		// module now finds greet held by other; its disableAll must leave that entry, which the
		// dispatch below checks.
		module.enableAll();
		module.disableAll();
		assertTrue(server.dispatchCommand(allowed, "greet"));
		other.disableAll();

		// A command map that is a subclass of SimpleCommandMap; disableAll must still take mod off
		// it.
		Server modded = new Server(new SimpleCommandMap() {});
		JavaPlugin plugin = new JavaPlugin() {};
		plugin.init(modded, "Modded");
		CommandModule moddedModule = new CommandModule(plugin);
		moddedModule.add((sender, command, label, args) -> true, "mod");
		moddedModule.enableAll();
		moddedModule.disableAll();
		assertFalse(modded.dispatchCommand(allowed, "mod"));
	}

	@Test
	void enableWithoutServerNamesTheCommand() {
		CommandModule module = new CommandModule(new JavaPlugin() {});
		module.add((sender, command, label, args) -> true, "lost");
		// This plugin was never given a server, so enableAll fails with a message naming lost, and
		// disableAll fails as well.
		assertTrue(assertThrows(ModuleException.class, module::enableAll).getMessage().contains("lost"));
		assertThrows(ModuleException.class, module::disableAll);
	}

	@Test
	void managersKeepModulesByName() throws Exception {
		CommandManager commands = new BukkitModule().getCommandManager();
		EventManager events = new BukkitModule().getEventManager();
		CommandModule commandModule = new CommandModule(demo);
		commandModule.add((sender, command, label, args) -> heard.add(label), "managed");
		EventModule eventModule = new EventModule(demo);
		eventModule.add(listener);
		assertTrue(commands.addCommandModule("Admin", commandModule));
		// Names ignore case: ADMIN clashes with Admin, so add returns false and the first module
		// stays.
		assertFalse(commands.addCommandModule("ADMIN", new CommandModule(demo)));
		assertSame(commandModule, commands.getCommandModule("aDmIn"));
		assertTrue(events.addEventModule("Admin", eventModule));
		assertFalse(events.addEventModule("ADMIN", new EventModule(demo)));
		assertSame(eventModule, events.getEventModule("aDmIn"));
		// The message carries the name lowercased, None becoming none.
		assertEquals("There is no command-module with this name: none !",
				assertThrows(ModuleException.class, () -> commands.getCommandModule("None")).getMessage());
		assertEquals("There is no event-module with this name: none !",
				assertThrows(ModuleException.class, () -> events.getEventModule("None")).getMessage());

		commandModule.enableAll();
		eventModule.enableAll();
		// Removing enabled modules turns them off: managed no longer dispatches and the listener,
		// which the dispatch event would reach, adds nothing.
		assertTrue(commands.removeCommandModule("admin"));
		assertTrue(events.removeEventModule("admin"));
		assertFalse(server.dispatchCommand(server.getConsoleSender(), "managed"));
		assertEquals(asList(), heard);
		assertFalse(commands.removeCommandModule("admin"));
		assertFalse(events.removeEventModule("admin"));
	}
}
