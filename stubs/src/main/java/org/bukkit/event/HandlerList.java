// Stand-in for the Bukkit API: every registered handler method, whatever its event.
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HandlerList {
	private static final List<HandlerList> registered = new ArrayList<HandlerList>();
	private final Listener listener;
	private final Method method;

	private HandlerList(Listener listener, Method method) {
		this.listener = listener;
		this.method = method;
	}

	public static void register(Listener listener, Method method) {
		method.setAccessible(true);
		registered.add(new HandlerList(listener, method));
	}

	public static void unregisterAll(Listener listener) {
		registered.removeIf(handler -> handler.listener == listener);
	}

	/**
	 * Runs matches in registration order; Bukkit orders handlers by priority and catches their
	 * exceptions.
	 */
	public static void call(Event event) throws ReflectiveOperationException {
		for (HandlerList handler : new ArrayList<HandlerList>(registered))
			if (handler.method.getParameterTypes()[0].isInstance(event))
				handler.method.invoke(handler.listener, event);
	}
}
