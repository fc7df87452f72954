/*
 * Registry of event modules keyed by lower-cased name, so "Chat" and "CHAT" both map to "chat". A
 * duplicate name is refused with false and does not replace the stored module. Removal unregisters
 * the module's listeners before dropping it.
 */
package me.gartario.BukkitModule.Managers;

import java.util.HashMap;
import java.util.Map;

import me.gartario.BukkitModule.Exceptions.ModuleException;
import me.gartario.BukkitModule.Modules.EventModule;

public class EventManager {
	private Map<String,EventModule> modules;
	
	/**
	 * Package-private; instances are created through BukkitModule.getEventManager.
	 */
	EventManager() {
		modules = new HashMap<String,EventModule>();
	}
	
	public Map<String, EventModule> getModules() {
		return modules;
	} 
	
	/**
	 * Throws ModuleException for an unknown name rather than returning null.
	 */
	public EventModule getEventModule(String moduleName) throws ModuleException {
		moduleName = moduleName.toLowerCase();
		if (modules.containsKey(moduleName))
			return modules.get(moduleName);
		else
			throw new ModuleException("There is no event-module with this name: "+moduleName+" !");
	}
	
	public boolean addEventModule(String moduleName, EventModule module) {
		moduleName = moduleName.toLowerCase();
		if (!modules.containsKey(moduleName)) {
			modules.put(moduleName, module);
			return true;
		} else return false;
	}
	
	public boolean removeEventModule(String moduleName) {
		moduleName = moduleName.toLowerCase();
		if (modules.containsKey(moduleName)) {
			modules.get(moduleName).disableAll();
			modules.remove(moduleName);
			return true;
		} else return false;
	}
}
