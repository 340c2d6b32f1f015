/*
 * Loads the shipped stage1_1 map from the app's assets through SceneManager and checks the map's
 * size, its tiles, and every object's params, position and animation.
 */
package com.garrilio.lib.scene;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.runtime.Animation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MapDataReader reads the shipped map scene stage1_1 (the level map) through SceneManager.loadScene. */
@RunWith(RobolectricTestRunner.class)
public class SceneLoadingTest {

    @Test
    public void readsTheShippedLevelMap() {
        HlgeActivity.instance = Robolectric.buildActivity(HlgeActivity.class).create().get(); // for the assets
        // The factory hands each slot back unchanged.
        SceneManager.setFactory(slot -> slot); // as the map's IdentityMapper does
        SceneManager.loadScene("stage1_1");
        Scene scene = SceneManager.getCurrentScene();

        assertEquals("stage1_1", scene.mapName);
        // 15 by 143 tiles of 32 px make a map of 480 by 4576 px.
        assertEquals(15, scene.tileMap.width);
        assertEquals(143, scene.tileMap.height);
        assertEquals(32, scene.tileMap.tileWidth);
        assertEquals(32, scene.tileMap.tileHeight);
        // Index 0 holds the hero and indexes 1 to 42 the levels in order.
        assertEquals(43, scene.objects.size()); // the hero and the 42 levels

        SceneObject hero = (SceneObject) scene.objects.get(0);
        assertArrayEquals(new short[] {1, 0, 0}, hero.params);
        // The hero sits near the bottom of the 4576 px map.
        assertEquals(208, (int) hero.x); // left of its bounds {208, 4232, 256, 4280}
        assertEquals(4232, (int) hero.y);
        assertEquals("hero", ((Animation) hero.component).atlas.name); // tile set 1
        assertEquals(1, ((Animation) hero.component).getAction());
        for (int level = 1; level <= 42; level++) {
            SceneObject stage = (SceneObject) scene.objects.get(level);
            // The third param cycles through 0 to 4; level 7, for example, gives {2, 7, 1}.
            assertArrayEquals(new short[] {2, (short) level, (short) ((level - 1) % 5)}, stage.params);
            assertEquals("stageitem", ((Animation) stage.component).atlas.name); // tile set 0
            assertEquals(0, ((Animation) stage.component).getAction());
        }
        SceneObject last = (SceneObject) scene.objects.get(42);
        // At y 212, level 42 lies near the top of the map, far above the hero.
        assertEquals(208, (int) last.x); // bounds {208, 212, 272, 276}
        assertEquals(212, (int) last.y);
    }
}
