/*
 * Tests FormManager against a stub handler that logs every attached form and builds a BackForm for
 * the "Game" type. Each test starts from three forms parsed from inline JSON, with "main" (id 16)
 * switched in as the only open form. The tests check that show opens a dialog on top, that
 * closeForm removes a form by id and fires its flag 4 listener, that back pops the top form except
 * the last one or one whose onBack returns true, and that an unknown name throws.
 */
package com.garrilio.lib.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.garrilio.lib.runtime.CommandHandler;
import com.garrilio.lib.runtime.Node;

import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class FormManagerTest {
    /**
     * One entry per onAttach call, in call order, as "name formId okCode".
     */
    private final List<String> attached = new ArrayList<>();
    private int closed;

    /** A form whose back key is taken, as the game form opens its pause menu. */
    static final class BackForm extends Form {
        BackForm() {
            super(null);
        }

        @Override
        public boolean onBack() {
            // Returning true takes the key, so back() leaves this form open; the second test
            // relies on it.
            return true;
        }
    }

    @Before
    public void load() {
        FormManager.handler = new CommandHandler() {
            @Override
            protected boolean handleUnknown(byte code) {
                return false;
            }

            @Override
            public void onAttach(Node form) {
                // Logging the "ok" child's code shows that each child got the code given in the
                // JSON (49, 13, 38).
                attached.add(form.name + " " + form.formId + " " + form.findChild("ok").code);
            }

            @Override
            public void onCommand(Object... arguments) {
            }

            @Override
            public Node createNode(Node parent, String name) {
                // Only the gameform entry, typed "Game", becomes a BackForm.
                return name.equals("Game") ? new BackForm() : null;
            }
        };
        FormManager.load(JSON.parseObject("{\"forms\":["
                + "{\"id\":16,\"name\":\"main\",\"children\":[{\"name\":\"ok\",\"code\":49}]},"
                + "{\"id\":1,\"name\":\"about\",\"children\":[{\"name\":\"ok\",\"code\":13}]},"
                + "{\"id\":11,\"name\":\"gameform\",\"type\":\"Game\",\"children\":[{\"name\":\"ok\",\"code\":38}]}]}"));
        // Every test starts with main as its single open form.
        FormManager.switchForm(null, "main", false);
    }

    @Test
    public void dialogsOpenOverTheFormAndCloseById() {
        // The listener always returns true; closed counts how often flag 4 fires.
        FormManager.show(null, "about").setFlagListener(4, () -> ++closed > 0);
        assertEquals(1, FormManager.currentForm().formId);
        // A child carries the id of the form it belongs to.
        assertEquals(1, FormManager.currentForm().findChild("ok").formId);

        FormManager.closeForm(1);
        assertEquals(1, closed);
        assertEquals(16, FormManager.currentForm().formId);
        // Main was attached by the switch in load, and about by show.
        assertEquals(List.of("main 16 49", "about 1 13"), attached);
    }

    @Test
    public void backClosesTheTopFormUnlessItIsTheLastOrTakesTheKey() {
        FormManager.show(null, "about");
        FormManager.back();
        assertEquals(16, FormManager.currentForm().formId);
        // With only main open, back does nothing.
        FormManager.back();
        assertEquals(16, FormManager.currentForm().formId);

        FormManager.switchForm(null, "gameform", false);
        assertTrue(FormManager.currentForm() instanceof BackForm);
        FormManager.show(null, "about");
        // After about closes, back reaches the BackForm, which takes the key, so gameform (11)
        // stays as the single open form.
        FormManager.closeForm(1);
        FormManager.back();
        assertEquals(11, FormManager.currentForm().formId);
        assertEquals(1, FormManager.openForms().length);
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownFormIsRefused() {
        FormManager.show(null, "nosuchform");
    }
}
