// Stand-in for a Minecraft server: a command map, a plugin manager and a console.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final SimpleCommandMap commandMap;
	private final PluginManager pluginManager;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server() {
		this(new SimpleCommandMap());
	}

	public Server(SimpleCommandMap commandMap) {
		this.commandMap = commandMap;
		this.pluginManager = new PluginManager(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public SimpleCommandMap getCommandMap() {
		return commandMap;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		// Fires ServerCommandEvent for any sender on each dispatch; Bukkit fires it only for
		// console input, not here.
		pluginManager.callEvent(new ServerCommandEvent(sender, line));
		return commandMap.dispatch(sender, line);
	}
}
