package com.cybetix.arcade;

import com.badlogic.gdx.graphics.g2d.j;
import com.garrilio.lib.anim.FrameBounds;
import com.garrilio.lib.scene.AnimationFactory;
import com.garrilio.lib.scene.Controller;
import com.garrilio.lib.scene.Node;

/**
 * Ball sprite. Type 80 uses the bossFrog animation, other types pick that frame of "balls".
 */
public final class BallSprite extends Node {

    public int type;

    public BallSprite(int x, int y, int type) {
        super(null);
        this.posX = x;
        this.posY = y;
        this.type = type;

        if (this.type == 80) {
            attachChild(AnimationFactory.create("bossFrog", 0));
        } else {
            attachChild(AnimationFactory.create("balls", type));
        }

        try {
            // Sizes from frame 0 even when the type selects another frame.
            FrameBounds loadData = ((Controller) this.controller).loader.getFrame(0, false);
            this.setSize(loadData.getWidth(), loadData.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean contains(int x, int y, float rectX, float rectY, float w, float h) {
        // Edges count as inside. For example, x = rectX + w still hits.
        return !(x < rectX) && !(x > rectX + w) && !(y < rectY) && !(y > rectY + h);
    }

    public final void setType(int type) {
        this.type = type;
        ((Controller) this.controller).setFrame((short) this.type);
    }

    public final void setBounds(int x, int y, int w, int h) {
        this.width = w;
        this.height = h;
        // Sets width and height before setRect.
        this.setRect((float) x, (float) y, w, h);
    }

    public final void drawAt(j batch, float x, float y) {
        this.drawTinted(batch, x, y);
    }
}
