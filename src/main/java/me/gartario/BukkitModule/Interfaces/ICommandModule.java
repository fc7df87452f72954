/*
 * Contract for a group of command executors that is switched on and off together under one plugin:
 * enableAll registers every added executor, and disableAll unregisters them.
 */
package me.gartario.BukkitModule.Interfaces;

import me.gartario.BukkitModule.Exceptions.ModuleException;
import me.gartario.BukkitModule.Modules.Command.CommandInfo;

import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.java.JavaPlugin;

public interface ICommandModule {
	void enableAll() throws ModuleException;
	void disableAll() throws ModuleException;
	/**
	 * Adds an executor known only by its command name, with defaults for the other details.
	 */
	void add(CommandExecutor handler, String cmdName);
	void add(CommandExecutor handler,CommandInfo commandInfo);
	void remove(CommandExecutor handler);
	boolean isEnabled();
	JavaPlugin getMain();
}
