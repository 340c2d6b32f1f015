package com.game.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.Engine;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Node;

/**
 * A three-part bar group; the first part is moved by the progress
 * and drawn clipped to the bounds of this group.
 */
public final class StarBarGroup extends Node {

    public Node bar1;

    public Node bar2;

    public Node bar3;

    public StarBarGroup(Node parent) {
        super(parent);
    }

    @Override
    protected final void onInit() {
        bar1 = findChild("sbar1");
        bar2 = findChild("sbar2");
        bar3 = findChild("sbar3");
        ((Animation) bar1.component).sendCommand((byte) 4, new short[]{ 0 });
        ((Animation) bar2.component).sendCommand((byte) 4, new short[]{ 1 });
        ((Animation) bar3.component).sendCommand((byte) 4, new short[]{ 2 });

        setProgress(0);
    }

    public final void setProgress(float progress) {
        // Example: with bar1 width 110, progress = 0 puts x at -110, and each unit of progress moves it one unit
        // right.
        bar1.setPosition(progress - bar1.width / 2 - 55, bar1.height / 2 + 4);
    }


    @Override
    public final void draw(SpriteBatch spriteBatch) {


        // Only bar1 is clipped to this group's bounds; bar2 and bar3 are not drawn here.
        Engine.beginClip(spriteBatch, x, y, width, height);

        if (bar1 != null) {

            bar1.draw(spriteBatch, bar1.x, bar1.y);
        }

        Engine.endClip(spriteBatch);

        component.draw(spriteBatch, x, y);

    }
}
