/*
 * Shows frame 0 of a named element as a banner, sized from that frame and raised by half its
 * height. resetY later moves it to the row given by BallSelector.bottomLineY.
 */
package com.cybetix.arcade;

import com.garrilio.lib.graphics.Frame;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Node;

public final class BannerSprite extends Node {

    Frame frame;

    public BannerSprite(String name) {
        super(null);
        setComponent(Element.create(name, 0));

        try {
            this.frame = ((Animation) this.component).atlas.getFrame(0, false);
            this.setSize(this.frame.getWidth(), this.frame.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Subtracting half the height treats the starting y as the banner's vertical centre.
        // resetY does not reapply this offset.
        this.y -= (float) (this.height / 2);
    }

    public final void resetY() {
        // Moves the banner to x 0 with y taken from BallSelector.bottomLineY.
        this.setPosition(0.0f, BallSelector.bottomLineY);
    }
}
