package me.gartario.BukkitModule.Modules.Command;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * A command registered at runtime that hands its runs to an executor, as a command from plugin.yml does.
 */
public class NewCommand extends Command {
	private CommandExecutor executor;

	/**
	 * The permission comes before cmd here, unlike the order in CommandInfo's constructor.
	 */
	public NewCommand(CommandExecutor executor, String permission, String cmd, String description, String usage, List<String> aliases) {
		super(cmd, description, usage, aliases);
		this.executor = executor;
		setPermission(permission);
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		// testPermission has already told a refused sender why, so the executor is not run and no
		// usage follows.
		if (!testPermission(sender))
			return true;
		boolean success = executor.onCommand(sender, this, label, args);
		// Like the server, a failed run shows the usage.
		if (!success && !getUsage().isEmpty())
			sender.sendMessage(getUsage());
		return success;
	}
}
