// Stand-in for the Bukkit API: loads plugins and keeps their listeners.
package org.bukkit.plugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;
	private final SimpleCommandMap commandMap;

	public PluginManager(Server server) {
		this.server = server;
		this.commandMap = server.getCommandMap();
	}

	/**
	 * Ignores the plugin; Bukkit binds the listeners to it and rejects a disabled plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0]))
				HandlerList.register(listener, method);
	}

	public void callEvent(Event event) {
		try {
			HandlerList.call(event);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, String> description = new HashMap<String, String>();
		// Splits lines at the first colon instead of parsing and checking YAML as Bukkit does.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(loader.findResource("plugin.yml").openStream(), "UTF-8"))) {
			for (String line; (line = in.readLine()) != null;)
				if (line.contains(":"))
					description.put(line.substring(0, line.indexOf(':')).trim(), line.substring(line.indexOf(':') + 1).trim());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(server, description.get("name"));
		return plugin;
	}
}
