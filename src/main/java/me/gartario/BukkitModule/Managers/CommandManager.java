/*
 * Keeps command modules in a map keyed by lower-cased name, so lookups, adds and removes ignore
 * case. Adding never replaces an existing name. Removing first disables the module, so its
 * commands are unregistered before it is dropped.
 */
package me.gartario.BukkitModule.Managers;

import java.util.HashMap;
import java.util.Map;

import me.gartario.BukkitModule.Exceptions.ModuleException;
import me.gartario.BukkitModule.Modules.CommandModule;

public class CommandManager {
	private Map<String,CommandModule> modules;
	
	/**
	 * Package-private, so instances come from BukkitModule.getCommandManager.
	 */
	CommandManager() {
		modules = new HashMap<String,CommandModule>();
	}
	
	/**
	 * Returns the live map, so entries put through it skip the lower-casing.
	 */
	public Map<String, CommandModule> getModules() {
		return modules;
	}
	
	public CommandModule getCommandModule(String moduleName) throws ModuleException {
		moduleName = moduleName.toLowerCase();
		if (modules.containsKey(moduleName))
			return modules.get(moduleName);
		else
			throw new ModuleException("There is no command-module with this name: "+moduleName+" !");
	}
	
	public boolean addCommandModule(String moduleName, CommandModule module) {
		moduleName = moduleName.toLowerCase();
		if (!modules.containsKey(moduleName)) {
			modules.put(moduleName, module);
			return true;
		} else return false;
	}
	
	public boolean removeCommandModule(String moduleName) throws ReflectiveOperationException, ModuleException {
		moduleName = moduleName.toLowerCase();
		if (modules.containsKey(moduleName)) {
			modules.get(moduleName).disableAll();
			modules.remove(moduleName);
			return true;
		} else return false;
	}
}
