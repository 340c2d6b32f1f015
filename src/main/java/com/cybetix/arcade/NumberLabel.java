package com.cybetix.arcade;

import com.garrilio.lib.anim.FrameBounds;
import com.garrilio.lib.scene.AnimationFactory;
import com.garrilio.lib.scene.Controller;
import com.garrilio.lib.scene.Node;

/**
 * Number label built from UI_number frame 9, centered on its start position.
 */
public final class NumberLabel extends Node {

    public NumberLabel() {
        super(null);
        attachChild(AnimationFactory.create("UI_number", 9));

        try {
            // If the frame lookup fails, the size stays at its default, so the centering below
            // uses that size.
            FrameBounds loadData = ((Controller) this.controller).loader.getFrame(9, false);
            this.setSize(loadData.getWidth(), loadData.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shifts by half the size, which centers the label on the original position.
        this.posX -= (float) (this.width / 2);
        this.posY -= (float) (this.height / 2);
    }
}
