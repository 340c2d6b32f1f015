/*
 * Fills a bar and a number label from 0 to 100. onInit finds the "bar" and "num" children, sets
 * the bar to its start position and registers this node as a timer listener. Each tick of that
 * timer raises the count by one, up to 100, moves the bar and updates the label text. draw clips
 * only the bar to this node's bounds, shifted 8 to the right, then draws the node's own component
 * unclipped.
 */
package com.game.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.Engine;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.runtime.TextLabel;
import com.toolkit.app.core.util.timer.ITimerCallback;
import com.toolkit.app.core.util.timer.TimerManager;

/**
 * A bar with a number that counts up from 0 to 100 on a timer.
 */
public final class CountUpBar extends Node implements ITimerCallback {
    private Node bar, numLabel;
    private short timerId = -1;
    private int count = 0;
    private float step = 0;

    public CountUpBar(Node parent) {
        super(parent);
    }

    /**
     * Moves the bar so that it is shifted by the given amount.
     *
     * @param shift the shift of the bar
     */
    private void setBarPosition(float shift) {
        bar.setPosition(shift - bar.width / 2, bar.height / 2 + 4);
    }

    @Override
    protected final void onInit() {
        bar = findChild("bar");
        numLabel = findChild("num");
        setBarPosition(0);
        count = 0;
        // One step is a hundredth of the bar width, so a count of 100 moves the bar by its full
        // width; with width 200, count 30 gives a shift of 60.
        step = bar.width / 100f;
        timerId = TimerManager.addEventListener(this, 100, (byte) 0x02, 0, null);
    }

    @Override
    public final void draw(SpriteBatch spriteBatch) {
        if (bar != null) {
            Engine.beginClip(spriteBatch, x + 8, y, width, height);
            bar.draw(spriteBatch, bar.x, bar.y);
            Engine.endClip(spriteBatch);
        }

        component.draw(spriteBatch, x, y);
    }

    @Override
    public final void onTimesUp(short id, Object data, int lastTimes) {
        // Ticks from any other timer id are ignored.
        if (timerId == id) {
            count += 1;
            if (count >= 100) {
                count = 100;
            }
            setBarPosition(step * (float) count);
            ((TextLabel) numLabel.component).setText(String.valueOf(count));
        }
    }
}
