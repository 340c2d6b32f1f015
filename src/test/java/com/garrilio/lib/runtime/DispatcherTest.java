/*
 * Tests flag listeners on Node: each listener set sets its flag bit, fire runs them newest first
 * just once, and the bit is cleared afterwards.
 */
package com.garrilio.lib.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class DispatcherTest {
    private final List<String> order = new ArrayList<>();

    private Listener note(String name) {
        return () -> order.add(name);
    }

    @Test
    public void listenersRunNewestFirstOnceAndTheFlagIsReleased() {
        Node host = new Node(null);
        host.setFlagListener(2, note("first"));
        host.setFlagListener(2, note("second"));
        assertEquals(2, host.flags);

        host.fire(2);
        assertEquals(List.of("second", "first"), order);
        assertEquals(0, host.flags);

        host.fire(2);
        assertEquals(2, order.size());
    }

    @Test
    public void firingAKeyWithoutListenersReleasesIt() {
        Node host = new Node(null);
        // The bit is set by hand with no listener; firing still returns true and clears it.
        host.flags = 4;
        assertTrue(new Dispatcher(4).fire(host));
        assertEquals(0, host.flags);
    }
}
