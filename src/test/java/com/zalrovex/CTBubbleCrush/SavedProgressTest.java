package com.zalrovex.CTBubbleCrush;

import static com.zalrovex.CTBubbleCrush.GameDriver.frame;
import static com.zalrovex.CTBubbleCrush.GameDriver.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.game.scene.GameScene;
import com.game.stage.StageScene;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.TextLabel;
import com.garrilio.lib.scene.MapCamera;
import com.garrilio.lib.scene.SceneObject;
import com.garrilio.lib.util.Audio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 16: gold, lives, open levels, stars, props and the sound switches after a restart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the map's tiles make the legacy canvas' draw log grow without end
public class SavedProgressTest {
    /** stageitem action offset of each look variant (a stage node's params[2]), as StageScene.applyItemState has it. */
    private static final int[] VARIANT_OFFSET = {0, 40, 18, 49, 9};
    private final GameDriver game = new GameDriver(false);

    @Test
    public void progressChangedByPlaySurvivesRestart() {
        // Through the game's own store before start, where play would take too long: 1000 gold, 12 lives
        // (spaceTimer = now, so none regenerate), level 1 won with 3 stars and level 2 the next one.
        int[][] levels = new int[StageScene.LEVEL_COUNT][StageScene.LEVEL_FIELDS];
        // 5 = 3 stars + 2.
        levels[0] = new int[] {5, 4000, 4000, 3, 1}; // unlocked = stars + 2, score, best, stars, done
        levels[1][StageScene.FIELD_OPEN] = 1;
        // store(gold, lives, key, value, ...); spaceTimer is in seconds, hence currentTimeMillis /
        // 1000.
        store(1000, 12, "spaceTimer", System.currentTimeMillis() / 1000L, "levelStateArr", levels);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // lets the music play

        game.start();
        game.until(() -> game.form() == 16);
        assertEquals("menu_main.ogg", Audio.currentMusic());
        game.frames(2500);
        game.tap("mainMusic");
        game.tap("mainSound");
        // Turning the music off also stops the menu track, so no music is current.
        assertFalse(Audio.musicEnabled);
        assertFalse(Audio.soundEnabled);
        assertNull(Audio.currentMusic());
        game.tap("puzzle");
        // The hero walks on to level 2, which the game opens and saves; then the stage shop and the gift offer.
        game.until(() -> game.form() == 10);
        game.tap("firstgiftclose");
        game.until(() -> game.form() == 24);
        game.tap("item1"); // level 2's first prop is locked: buy 5 for 200 gold
        game.until(() -> game.form() == 5);
        game.frames(2000);
        game.tap("buyspecialyes");
        game.until(() -> game.form() == 24);
        assertEquals("5", ((TextLabel) game.node("item1", "num1").component).text);
        game.tap("stageback");
        game.until(() -> game.form() == 21);
        game.frames(1000);

        // A restart in the same process: Audio's switches carry over, which the next asserts rely
        // on.
        game.restart();
        game.until(() -> game.form() == 16);
        // The switches are kept by Audio only, in memory (GameScene saves nothing for them): in the same
        // process the menu shows them off and no menu music starts.
        assertEquals(1, frame(game.node("mainMusic")));
        assertEquals(1, frame(game.node("mainSound")));
        assertNull(Audio.currentMusic());
        game.frames(2500);
        game.tap("puzzle");
        // Also waits for the walk to end, so every node shows its final look.
        game.until(() -> game.form() == 21 && !StageScene.isEntering);
        game.frames(1000);
        // 1000 - 200 for the five props = 800.
        assertEquals("800", ((TextLabel) GameScene.selectCoin.component).text);
        assertEquals("12", ((TextLabel) GameScene.lifeBar.lifeLabel.component).text);
        assertEquals(5, look(0)); // won, 3 stars
        assertEquals(1, look(1)); // open
        assertEquals(0, look(2)); // locked

        SceneObject level1 = (SceneObject) StageScene.stageNodes.elementAt(0);
        game.tap(level1.x - MapCamera.getInstance().x + level1.width / 2f, level1.y - MapCamera.getInstance().y + level1.height / 2f);
        game.until(() -> game.form() == 24);
        assertEquals(3, frame(game.node("star")));
        assertEquals(3, frame(game.node("item1"))); // an owned prop starts switched on
        assertEquals("5", ((TextLabel) game.node("item1", "num1").component).text);
        assertEquals(1, frame(game.node("item2"))); // still locked
        game.stop();
    }

    /** The stageitem state a level's node shows on the map: 0 locked, 1 open, 2 + stars won. */
    private static int look(int level) {
        SceneObject node = (SceneObject) StageScene.stageNodes.elementAt(level);
        // A node of variant 1 showing action 45 gives 45 - 40 = 5: won with 3 stars.
        return ((Animation) node.component).getAction() - VARIANT_OFFSET[node.params[2]];
    }
}
