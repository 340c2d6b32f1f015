/*
 * Node showing a chosen "UI_gameform" frame, sized from that same frame and centred on the given
 * point. Public fields hold level, active state, variant, count, visibility and a table of limits.
 */
package com.cybetix.arcade;

import com.garrilio.lib.graphics.Frame;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Node;

public final class GameFormSprite extends Node {

    public int level = 0;
    public boolean active = false;
    public int variant = 0;
    public int count = 0;
    public boolean visible = true;
    /**
     * Three rows of five values. In each row the last two values are equal, for example 30 and 30
     * in the middle row.
     */
    public int[][] maxGrids = {{5, 10, 15, 20, 20}, {12, 18, 24, 30, 30}, {20, 27, 34, 41, 41}};

    public GameFormSprite(float centerX, float centerY, short frame, int variant) {
        super(null);
        this.variant = variant;
        setComponent(Element.create("UI_gameform", frame));

        try {
            Frame loadData = ((Animation) this.component).atlas.getFrame(frame, false);
            this.setSize(loadData.getWidth(), loadData.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Centres the node on the given point. For example, centerX 240 with width 100 puts x at
        // 190.
        this.x = (centerX - (float) (this.width / 2));
        this.y = (centerY - (float) (this.height / 2));
    }
}
