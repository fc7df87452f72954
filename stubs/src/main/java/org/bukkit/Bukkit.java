// Stand-in for the Bukkit API: the static door to the one server.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static final Logger logger = Logger.getLogger("Minecraft");
	private static Server server;

	public static void setServer(Server server) {
		// Bukkit throws when a server is already set; here it is replaced.
		Bukkit.server = server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Logger getLogger() {
		return logger;
	}
}
