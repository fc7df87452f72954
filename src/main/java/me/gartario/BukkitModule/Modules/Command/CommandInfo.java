/*
 * Holds the five values one executor's command is registered with, set once in the constructor and
 * only read back through getters.
 */
package me.gartario.BukkitModule.Modules.Command;

import java.util.List;

/**
 * What one executor's command is registered as.
 */
public class CommandInfo {
	private String cmd;
	private String permission;
	private String description;
	private String usage;
	/**
	 * Kept as the caller's list, not copied, so later changes to it show through getAliases.
	 */
	private List<String> aliases;

	public CommandInfo(String cmd, String permission, String description, String usage, List<String> aliases) {
		this.cmd = cmd;
		this.permission = permission;
		this.description = description;
		this.usage = usage;
		this.aliases = aliases;
	}

	public String getCmd() {
		return cmd;
	}

	public String getPermission() {
		return permission;
	}

	public String getDescription() {
		return description;
	}

	public String getUsage() {
		return usage;
	}

	public List<String> getAliases() {
		return aliases;
	}
}
