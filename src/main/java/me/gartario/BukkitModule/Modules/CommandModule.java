package me.gartario.BukkitModule.Modules;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.gartario.BukkitModule.Exceptions.ModuleException;
import me.gartario.BukkitModule.Interfaces.ICommandModule;
import me.gartario.BukkitModule.Modules.Command.CommandInfo;
import me.gartario.BukkitModule.Modules.Command.NewCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandModule implements Listener, ICommandModule {
	/**
	 * One command info per executor; commands holds what was actually registered, so disableAll
	 * can undo it.
	 */
	private Map<CommandExecutor,CommandInfo> handlers;
	private List<Command> commands;
	private boolean enabled;
	private JavaPlugin main;

	public CommandModule(JavaPlugin plugin) {
		handlers = new HashMap<CommandExecutor, CommandInfo>();
		commands = new ArrayList<Command>();
		enabled = false;
		main = plugin;
	}

	/* this method register all the existing command-handlers to the main plugin */
	@Override
	public void enableAll() throws ModuleException {
		// Every call builds and registers new commands for all handlers, so enabling twice adds
		// each command to the list twice.
		for(Map.Entry<CommandExecutor, CommandInfo> handler : handlers.entrySet()) {
			NewCommand newCommand = new NewCommand(handler.getKey(), handler.getValue().getPermission(), handler.getValue().getCmd(), handler.getValue().getDescription(), handler.getValue().getUsage(), handler.getValue().getAliases());
			registerCommand(newCommand);
			commands.add(newCommand);
		}
		enabled = true;
	}
	
	/* this method removes all the command-handlers registered to the main plugin until then */
	@Override
	public void disableAll() throws ModuleException {
		unregisterCommands(commands);
		commands.clear();
		enabled = false;
	}

	@Override
	public void add(CommandExecutor commandExecutor, String cmdName) {
		// Defaults: the command is named cmdName with empty permission and usage, no aliases, and
		// the description "<cmdName> command.".
		handlers.put(commandExecutor, new CommandInfo(cmdName, "", cmdName+" command.", "", new ArrayList<String>()));
	}

	@Override
	public void add(CommandExecutor commandExecutor, CommandInfo commandInfo) {
		// Changes made here only take effect on the next enableAll.
		handlers.put(commandExecutor, commandInfo);
	}
	@Override
	public void remove(CommandExecutor commandExecutor) {
		handlers.remove(commandExecutor);
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public JavaPlugin getMain() {
		return main;
	}

	/**
	 * Any reflection failure, including a server without getCommandMap, turns into ModuleException
	 * and loses the cause.
	 */
	private void registerCommand(Command command) throws ModuleException {
		try {
			// the server's command map is reached through reflection
			Method getCommandMap = main.getServer().getClass().getMethod("getCommandMap");
			Object commandMap = getCommandMap.invoke(main.getServer());

			Method register = commandMap.getClass().getMethod("register", String.class, Command.class);
			// The command's own name doubles as the fallback prefix passed to register.
			register.invoke(commandMap, command.getName(), command);
		} catch (Exception e) {
			throw new ModuleException("Something went wrong registering command: "+command.getName());
		}
	}

	/* removes the given commands and their aliases owned by this plugin from the server's known commands */
	private void unregisterCommands(List<Command> commands) throws ModuleException {
		try {
			// Any failure, including a null or differently typed field, turns into ModuleException,
			// so the module stays enabled.
			SimpleCommandMap commandMap = (SimpleCommandMap) getPrivateField(main.getServer().getPluginManager(), "commandMap");

			@SuppressWarnings("unchecked")
			HashMap<String, Command> knownCommands = (HashMap<String, Command>) getPrivateField(commandMap, "knownCommands");

			for (Command cmd : commands) {
				// The primary name and its prefixed form are removed only if they still point at
				// this command; the command's name is its fallback prefix.
				knownCommands.remove(cmd.getName(), cmd);
				knownCommands.remove(cmd.getName()+":"+cmd.getName(), cmd);
				if (!cmd.getAliases().isEmpty()){
					for (String alias : cmd.getAliases()){
						// An alias is removed only if it still points at this command, so
						// aliases held by other plugins stay.
						knownCommands.remove(alias, cmd);
						knownCommands.remove(cmd.getName()+":"+alias, cmd);
					}
				}
			}
		} catch (Exception e) {
			throw new ModuleException("Something went wrong unregistering the commands of: "+main.getName());
		}
	}

	/**
	 * Reads a field declared on the object's runtime class or the nearest superclass that declares
	 * it; returns null on any failure.
	 */
	private Object getPrivateField(Object object, String field) {
		if (object != null && field != null) {
			Class<?> clazz = object.getClass();
			try {
				while (clazz.getSuperclass() != null && Arrays.stream(clazz.getDeclaredFields()).noneMatch(declared -> declared.getName().equals(field)))
					clazz = clazz.getSuperclass();
				Field f = clazz.getDeclaredField(field);
				f.setAccessible(true);
				Object protectedField = f.get(object);
				f.setAccessible(false);
				return protectedField;
			} catch (Exception e) {
				return null;
			}
		} else {
			return null;
		}
	}


}
