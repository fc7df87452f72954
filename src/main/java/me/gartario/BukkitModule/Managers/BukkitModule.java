/*
 * Hands out one shared EventManager and one CommandManager, each created on its first request.
 */
package me.gartario.BukkitModule.Managers;

public class BukkitModule {
	/**
	 * These fields are static, so every BukkitModule instance returns the same managers.
	 */
	private static EventManager eventManager;
	private static CommandManager commandManager;

	public EventManager getEventManager() {
		if (eventManager == null)
			eventManager = new EventManager();
		return eventManager;
	}

	public CommandManager getCommandManager() {
		if (commandManager == null)
			commandManager = new CommandManager();
		return commandManager;
	}
}
