package com.cybetix.arcade;

import com.garrilio.lib.anim.FrameBounds;
import com.garrilio.lib.scene.AnimationFactory;
import com.garrilio.lib.scene.Controller;
import com.garrilio.lib.scene.Node;

/**
 * Panel showing UI_gameform frame 56 but sized from frame 0. It starts at y 1000, which is off
 * screen for the 720 range used elsewhere.
 */
public final class GameFormPanel extends Node {

    public GameFormPanel() {
        super(null);
        attachChild(AnimationFactory.create("UI_gameform", 56));

        try {
            FrameBounds loadData = ((Controller) this.controller).loader.getFrame(0, false);
            this.setSize(loadData.getWidth(), loadData.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.posX = 100.0f;
        this.posY = 1000.0f;
    }
}
