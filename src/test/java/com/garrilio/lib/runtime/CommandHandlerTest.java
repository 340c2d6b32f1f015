/*
 * Tests CommandHandler.dispatchCommand with a stub that logs onInit and handleUnknown calls, where
 * handleUnknown reports a code as handled only when it is 40.
 */
package com.garrilio.lib.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class CommandHandlerTest {
    private final List<String> calls = new ArrayList<>();

    private final CommandHandler handler = new CommandHandler() {
        @Override
        protected boolean handleUnknown(byte code) {
            calls.add("unknown " + code);
            return code == 40;
        }

        @Override
        public void onInit() {
            calls.add("init");
        }

        @Override
        public void onAttach(Node parent) {
        }

        @Override
        public void onCommand(Object... arguments) {
        }

        @Override
        public Node createNode(Node parent, String name) {
            return null;
        }
    };

    @Test
    public void builtInCodesAreHandledAndOthersGoToHandleUnknown() {
        Node form = new Node(null);
        Node button = new Node(null);
        form.addChild(button);

        // Codes 9 and 11 are handled inside dispatchCommand, and only one of them leads to onInit,
        // since a single "init" is logged.
        assertTrue(handler.dispatchCommand(button, (byte) 9));
        assertTrue(handler.dispatchCommand(button, (byte) 11));
        assertEquals(List.of("init"), calls);
        // Dispatching stores the executing node and its parent in statics.
        assertSame(button, CommandHandler.currentExecutor);
        assertSame(form, CommandHandler.currentParent);

        assertTrue(handler.dispatchCommand(button, (byte) 40));
        // Code 12 reaches handleUnknown, which returns false, and the extra "x" argument does not
        // change that.
        assertFalse(handler.dispatchCommand(button, (byte) 12, "x"));
        assertEquals(List.of("init", "unknown 40", "unknown 12"), calls);
    }
}
