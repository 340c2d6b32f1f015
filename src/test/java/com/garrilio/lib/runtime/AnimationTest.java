package com.garrilio.lib.runtime;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.Engine;
import com.garrilio.lib.HlgeActivity;
import com.zalrovex.CTBubbleCrush.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An animation played once tells its holder when it is done (flag 2); command 4 holds a frame. */
@RunWith(RobolectricTestRunner.class)
public class AnimationTest {
    private final SpriteBatch batch = new SpriteBatch(null);
    private final Node holder = new Node(null);
    private int fired;

    @Test
    public void playsOnceThenFiresFlag2OnceAndHoldsAFrame() {
        HlgeActivity.instance = Robolectric.buildActivity(HlgeActivity.class).create().get(); // for the assets
        // Frames are counted from the time the command is sent, 10 s.
        Engine.time = 10f;
        // The map's unlock burst (LevelCompleteCallback): "particle" action 2, three frames of 100 ms.
        Animation burst = Element.create("particle", 2);
        holder.setComponent(burst);
        burst.sendCommand((byte) 2, new short[] {1});
        holder.setFlagListener(2, () -> ++fired > 0);

        // 0.15 s in gives frame 1, with frames 0 to 2 at 100 ms each.
        drawAt(10.15f);
        assertEquals(1, GameDriver.frame(holder));
        drawAt(10.25f);
        assertEquals(2, GameDriver.frame(holder));
        assertEquals(0, fired);
        // 10.35 is 0.35 s in, past the 0.3 s action, so flag 2 fires once.
        drawAt(10.35f); // past the 300 ms of the action
        assertEquals(1, fired);
        assertEquals(2, GameDriver.frame(holder)); // ends on its last frame
        // Firing released the flag, so it is set again to show that nothing more fires.
        holder.setFlagListener(2, () -> ++fired > 0); // listen again: a finished animation stays quiet
        drawAt(11f);
        drawAt(12f);
        assertEquals(1, fired);
        assertEquals(2, GameDriver.frame(holder));

        burst.sendCommand((byte) 4, new short[] {1}); // hold frame 1
        drawAt(13f);
        // More than a second later, the held frame is still 1.
        drawAt(14.05f);
        assertEquals(1, GameDriver.frame(holder));
        assertEquals(1, fired);
    }

    private void drawAt(float time) {
        Engine.time = time;
        holder.draw(batch);
    }
}
