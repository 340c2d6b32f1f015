/*
 * Builds the "star" node from frame 0, sized to that atlas frame, then centres it on its prior
 * point.
 */
package com.cybetix.arcade;

import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Node;

public final class StarForm extends Node {
    public StarForm() {
        super(null);
        setComponent(com.garrilio.lib.runtime.Element.create("star", 0));
        try {
            com.garrilio.lib.graphics.Frame imageInfo = ((Animation) component).atlas.getFrame(
                    0, false);
            setSize(imageInfo.getWidth(), imageInfo.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Subtracting half the size centres it: a 40 by 40 star at (0, 0) ends at (-20, -20).
        x -= width / 2;
        y -= height / 2;
    }
}
