/*
 * Node showing frame 9 of "UI_number", sized from that frame and shifted so its starting position
 * becomes its centre.
 */
package com.cybetix.arcade;

import com.garrilio.lib.graphics.Frame;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Node;

public final class NumberLabel extends Node {

    public NumberLabel() {
        super(null);
        setComponent(Element.create("UI_number", 9));

        try {
            Frame loadData = ((Animation) this.component).atlas.getFrame(9, false);
            this.setSize(loadData.getWidth(), loadData.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shifts left and up by half the size. For example, a width of 40 moves x by -20.
        this.x -= (float) (this.width / 2);
        this.y -= (float) (this.height / 2);
    }
}
