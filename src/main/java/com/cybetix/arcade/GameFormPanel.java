package com.cybetix.arcade;

import com.garrilio.lib.graphics.Frame;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Node;

/**
 * Panel showing UI_gameform frame 56, sized from that frame. It starts at y 1000, which is off
 * screen for the 720 range used elsewhere.
 */
public final class GameFormPanel extends Node {

    public GameFormPanel() {
        super(null);
        setComponent(Element.create("UI_gameform", 56));

        try {
            Frame loadData = ((Animation) this.component).atlas.getFrame(56, false);
            this.setSize(loadData.getWidth(), loadData.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.x = 100.0f;
        this.y = 1000.0f;
    }
}
