/*
 * Builds a ball node from a grid position and a numeric type, and sizes it from its animation's
 * first atlas frame. A static helper tests whether a point lies in a rectangle. setType later
 * switches the shown animation action to match the type.
 */
package com.cybetix.arcade;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.graphics.Frame;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Node;

public final class BallSprite extends Node {

    public int type;

    public BallSprite(int x, int y, int type) {
        super(null);
        this.x = x;
        this.y = y;
        this.type = type;

        // Type 80 uses frame 0 of the "bossFrog" element; every other type picks that type's frame
        // of "balls".
        if (this.type == 80) {
            setComponent(Element.create("bossFrog", 0));
        } else {
            setComponent(Element.create("balls", type));
        }

        // If the frame lookup throws, the trace is printed and the node keeps whatever size it
        // had, so construction still succeeds.
        try {
            Frame loadData = ((Animation) this.component).atlas.getFrame(0, false);
            this.setSize(loadData.getWidth(), loadData.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Edges count as inside. For example, with rectX 10 and w 20, x values 10 through 30 pass and
     * 31 fails.
     */
    public static boolean contains(int x, int y, float rectX, float rectY, float w, float h) {
        return !(x < rectX) && !(x > rectX + w) && !(y < rectY) && !(y > rectY + h);
    }

    /**
     * Stores the type and also sets the animation action to that number, so the field and the
     * visible action stay in step.
     */
    public final void setType(int type) {
        this.type = type;
        ((Animation) this.component).setAction((short) this.type);
    }

    public final void setBounds(int x, int y, int w, int h) {
        this.width = w;
        this.height = h;
        this.setRect((float) x, (float) y, w, h);
    }

    public final void drawAt(SpriteBatch batch, float x, float y) {
        this.draw(batch, x, y);
    }
}
