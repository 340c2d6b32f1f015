/*
 * A form whose onInit and draw simply defer to Form. It also holds two static vectors, entries and
 * pending, and a static 90 by 10 by 3 string table that starts all null.
 */
package com.game.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.form.Form;
import com.garrilio.lib.runtime.Node;

import java.util.Vector;

public final class SuccessScreen extends Form {
    public static Vector entries = new Vector();
    /**
     * Allocated once for the class and shared by all instances.
     */
    private static String[][][] rankCache = new String[90][10][3];
    public static Vector pending = new Vector();

    public SuccessScreen(Node parent) {
        super(parent);
    }

    @Override
    protected final void onInit() {
        super.onInit();
    }

    @Override
    public final void draw(SpriteBatch batch, float offsetX, float offsetY) {
        super.draw(batch, offsetX, offsetY);
    }
}
