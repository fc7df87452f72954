package me.gartario.BukkitModule.Modules;

import java.util.ArrayList;
import java.util.List;

import me.gartario.BukkitModule.Interfaces.IEventModule;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class EventModule implements Listener, IEventModule {
	private List<Listener> handlers;
	private boolean enabled;
	private JavaPlugin main;

	public EventModule(JavaPlugin plugin) {
		handlers = new ArrayList<Listener>();
		enabled = false;
		main = plugin;
	}

	/* this method register all the existing listeners to the main plugin */
	@Override
	public void enableAll() {
		// Registering the same listener again on a second enableAll makes its handlers run twice
		// per event.
		for(Listener handler : handlers) {
			Bukkit.getPluginManager().registerEvents(handler, main);
		}
		enabled = true;
	}
	
	/* this method removes all the listeners registered to the main plugin until then */
	@Override
	public void disableAll() {
		for(Listener handler : handlers) {
			// Removes the listener from every event, including registrations made outside this
			// module.
			HandlerList.unregisterAll(handler);
		}
		enabled = false;
	}

	@Override
	public void add(Listener handler) {
		// Duplicates are allowed; remove takes out only the first occurrence.
		handlers.add(handler);
	}

	@Override
	public void remove(Listener handler) {
		// Removing here does not unregister a listener that is already enabled.
		handlers.remove(handler);
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public JavaPlugin getMain() {
		return main;
	}
}
