/*
 * Callback run by Dispatcher.fire; fire discards its boolean result.
 */
package com.garrilio.lib.runtime;

/**
 * <p>觸發器接口，所有觸發器類必須實現該接口</p>
 *
 */
public interface Listener {
    public boolean execute();
}
