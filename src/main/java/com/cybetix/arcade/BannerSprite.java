package com.cybetix.arcade;

import com.garrilio.lib.anim.FrameBounds;
import com.garrilio.lib.scene.AnimationFactory;
import com.garrilio.lib.scene.Controller;
import com.garrilio.lib.scene.Node;

/**
 * Banner from frame 0 of the named animation. It is shifted up by half its height.
 */
public final class BannerSprite extends Node {

    FrameBounds frame;

    public BannerSprite(String name) {
        super(null);
        attachChild(AnimationFactory.create(name, 0));

        try {
            this.frame = ((Controller) this.controller).loader.getFrame(0, false);
            this.setSize(this.frame.getWidth(), this.frame.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.posY -= (float) (this.height / 2);
    }

    public final void resetY() {
        // Moves the banner to x 0 with y taken from BallSelector.maxPicks.
        this.moveTo(0.0f, BallSelector.maxPicks);
    }
}
