package com.garrilio.lib.runtime;

/**
 * Receives the event code of a tapped node, with the node's string arguments.
 */
public interface CommandTarget {
	/**
	 * The result is what Node.onTouch returns for the tap.
	 */
	boolean dispatchCommand(Node executor, byte code, String... args);
}
