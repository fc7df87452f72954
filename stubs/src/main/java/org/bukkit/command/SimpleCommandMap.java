// Stand-in for the Bukkit API: the server's commands by label.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;

public class SimpleCommandMap {
	private final HashMap<String, Command> knownCommands = new HashMap<String, Command>();

	public boolean register(String fallbackPrefix, Command command) {
		boolean free = knownCommands.putIfAbsent(command.getName(), command) == null;
		// Adds the prefixed label only on a clash; Bukkit adds it for every command.
		if (!free)
			knownCommands.put(fallbackPrefix + ":" + command.getName(), command);
		for (String alias : command.getAliases())
			knownCommands.putIfAbsent(alias, command);
		return free;
	}

	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = knownCommands.get(words[0]);
		if (command == null)
			return false;
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}
}
