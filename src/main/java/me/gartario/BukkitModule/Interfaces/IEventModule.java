/*
 * Contract for a group of event listeners that are registered and unregistered together for one
 * plugin, with an enabled flag.
 */
package me.gartario.BukkitModule.Interfaces;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public interface IEventModule {
	void enableAll();
	void disableAll();
	void add(Listener handler);
	void remove(Listener handler);
	boolean isEnabled();
	JavaPlugin getMain();
}
