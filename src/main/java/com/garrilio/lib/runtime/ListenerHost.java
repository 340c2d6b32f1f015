package com.garrilio.lib.runtime;

/**
 * Something listeners can be registered on by flag: 2 when an animation ends, 4 when a form
 * closes, 16 when a particle effect ends. A null listener clears the flag.
 */
public interface ListenerHost {
	/**
	 * Flags are single bits, so a Node holds several in one int.
	 */
	void setFlagListener(int flag, Listener l);
}
