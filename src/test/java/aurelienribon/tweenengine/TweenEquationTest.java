/*
 * Checks that tweens driven by TweenManager.update move an Actor along the Quart and Elastic
 * ease-out curves, land exactly on their targets at the end, and fire the completion callback
 * once.
 */
package aurelienribon.tweenengine;

import static org.junit.Assert.assertEquals;

import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.equations.Quart;
import com.garrilio.lib.runtime.Actor;

import org.junit.Test;

public class TweenEquationTest {
    private final TweenManager manager = new TweenManager();
    private final Actor actor = new Actor();
    private int ends;

    @Test
    public void quartOutMovesAnActorAlongItsCurveAndEndsOnTheTarget() {
        Tween.to(actor, 0, 1f).ease(Quart.OUT).target(100f, 40f).start(manager).setCallback(() -> ends++);
        manager.update(0.25f);
        // Quart.OUT at a quarter of the time: 1 - (1 - 0.25)^4 = 0.68359375 of the way.
        assertEquals(68.359375f, actor.x, 1e-3f);
        // The same fraction of y's target: 40 * 0.68359375 = 27.34375.
        assertEquals(27.34375f, actor.y, 1e-3f);
        assertEquals(0, ends);
        manager.update(0.75f);
        assertEquals(100f, actor.x, 0f);
        assertEquals(40f, actor.y, 0f);
        assertEquals(1, ends);
        // An update past the end does not fire the callback again.
        manager.update(0.5f);
        assertEquals(1, ends);
    }

    @Test
    public void elasticOutOvershootsTheAlphaThenSettles() {
        Tween.to(actor, 3, 2f).target(0.5f).ease(Elastic.OUT).start(manager).setCallback(() -> ends++);
        manager.update(1f);
        // Elastic.OUT at half time: 2^-5 * sin((0.5 - 0.075) * 2pi / 0.3) + 1 = 1.015625.
        assertEquals(1f - 0.5f * 1.015625f, actor.getAlpha(), 1e-4f);
        manager.update(1f);
        assertEquals(0.5f, actor.getAlpha(), 0f);
        assertEquals(1, ends);
    }
}
