// Stand-in for the Bukkit API: a plugin, handed its server and name by the loader.
package org.bukkit.plugin.java;

import org.bukkit.Server;

/**
 * Unlike Bukkit's, this can be built outside a plugin class loader.
 */
public abstract class JavaPlugin {
	private Server server;
	private String name;

	public final void init(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
