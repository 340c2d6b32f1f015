/*
 * Node.setFlagListener registers or drops a host's listener here, and Node.fire dispatches through
 * it; each call reaches the Dispatcher kept for that flag.
 */
package com.garrilio.lib.runtime;

import java.util.HashMap;

/**
 * One Dispatcher per flag; listeners run once when their host fires the flag.
 */
public final class ListenerRegistry {
	private static final HashMap<Integer, Dispatcher> dispatchers = new HashMap<Integer, Dispatcher>();

	/**
	 * Makes and keeps a dispatcher on first use, so unregistering or dispatching a flag not seen
	 * before also adds one.
	 */
	private static Dispatcher get(int flag) {
		Dispatcher d = dispatchers.get(flag);
		if (d == null) {
			d = new Dispatcher(flag);
			dispatchers.put(flag, d);
		}
		return d;
	}

	public static void register(int flag, ListenerHost host, Listener l) {
		get(flag).addListener(host, l);
	}

	public static void unregister(int flag, ListenerHost host) {
		get(flag).removeKey(host);
	}

	public static void dispatch(ListenerHost host, int flag) {
		get(flag).fire(host);
	}
}
