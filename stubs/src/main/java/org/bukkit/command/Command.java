// Stand-in for the Bukkit API: a command as the command map keeps it.
package org.bukkit.command;

import java.util.List;

public abstract class Command {
	private final String name;
	private final String usageMessage;
	private final List<String> aliases;
	private String permission;

	/**
	 * Drops the description, which Bukkit's Command keeps for getDescription.
	 */
	protected Command(String name, String description, String usageMessage, List<String> aliases) {
		this.name = name;
		this.usageMessage = usageMessage;
		this.aliases = aliases;
	}

	public String getName() {
		return name;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public String getUsage() {
		return usageMessage;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public boolean testPermission(CommandSender target) {
		if (permission == null || permission.isEmpty() || target.hasPermission(permission))
			return true;
		target.sendMessage("You lack the permission " + permission + " for /" + name + ".");
		return false;
	}

	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
