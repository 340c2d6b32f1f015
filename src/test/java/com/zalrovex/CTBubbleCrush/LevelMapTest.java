package com.zalrovex.CTBubbleCrush;

import static com.zalrovex.CTBubbleCrush.GameDriver.frame;
import static com.zalrovex.CTBubbleCrush.GameDriver.store;
import static com.zalrovex.CTBubbleCrush.GameDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.game.stage.StageScene;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.scene.MapCamera;
import com.garrilio.lib.scene.SceneObject;
import com.garrilio.lib.store.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 3: the level map shows the saved levels, gold and lives; an open level opens the stage shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy canvas slows down on the map's many tiles
public class LevelMapTest {
    /** stageitem action offset of each look variant (a map node's params[2]); the state is added to it. */
    private static final int[] VARIANT_OFFSET = {0, 40, 18, 49, 9};

    private final GameDriver game = new GameDriver(false);

    @Test
    public void mapShowsSavedLevelsAndOpenLevelOpensStageShopLockedDoesNothing() {
        // Saved progress that would take several won levels to reach: level 1 won with 2 stars,
        // level 2 with 3 stars, level 3 open; 350 gold.
        int[][] levels = new int[60][5];
        // Each row: state first (4 is won with 2 stars on shownState's 0..5 scale), stars in field
        // 3, and 1 last, as in every open level.
        levels[0] = new int[] {4, 900, 1100, 2, 1};
        levels[1] = new int[] {5, 1500, 1500, 3, 1};
        levels[2] = new int[] {1, 0, 0, 0, 1};
        // Rows for levels 4 to 60 stay all zeros: locked.
        store(350, 15, "firstEnterGame", false, "levelStateArr", levels);

        game.start();
        game.frames(3000);
        game.tap("puzzle");
        game.frames(1500);
        assertEquals(21, game.form());
        game.frames(4500);
        if (game.form() == 10) { // the first-gift offer, declined
            game.tap("firstgiftclose");
            game.frames(1500);
        }
        assertEquals(21, game.form());

        // GIFT opens the first-gift offer; CLOSE closes it.
        game.tap("giftbtn");
        assertEquals(10, game.form());
        // Waits out the offer's slide-in so CLOSE is hit.
        game.frames(2100);
        game.tap("firstgiftclose");
        game.frames(1500);
        assertEquals(21, game.form());

        assertEquals("level 1: won, 2 stars", 4, shownState(level(1)));
        assertEquals("level 2: won, 3 stars", 5, shownState(level(2)));
        assertEquals("level 3: open", 1, shownState(level(3)));
        assertEquals("level 4: locked", 0, shownState(level(4)));
        assertEquals("level 5: locked", 0, shownState(level(5)));
        Node map = FormManager.currentForm();
        assertEquals("350", text(map.findChild("cionbar").findChild("selectCoin")));
        Node lifeBar = map.findChild("lifeBar");
        assertEquals("15", text(lifeBar.findChild("leftLife")));
        // Frame 1 of the bar means full; LivesTest sees frame 0 while a countdown runs.
        assertEquals("full lives bar", 1, frame(lifeBar));
        assertFalse(lifeBar.findChild("timeMinute").isVisible());

        // A drag straight down the map that ends over an open level scrolls the map and does not choose it.
        MapCamera camera = MapCamera.getInstance();
        // 20 units inside level 3's node from its top-left corner, in screen units after the
        // camera.
        float x = level(3).x - camera.x + 20, y = level(3).y - camera.y + 20;
        // The drag ends on the open level yet must scroll, not choose, so puzzleLevel stays unset.
        game.drag(x, y, x, y + 60);
        game.frames(1500);
        assertEquals(21, game.form());
        // puzzleLevel is written only when a level is chosen.
        assertFalse(Storage.has("puzzleLevel"));

        // A locked level does nothing.
        game.tapLevel(4);
        game.frames(1500);
        assertEquals(21, game.form());
        assertFalse(Storage.has("puzzleLevel"));

        // An open level is chosen and opens the stage shop.
        game.tapLevel(3);
        game.frames(1500);
        assertEquals(24, game.form());
        assertEquals(3, Storage.getInt("puzzleLevel"));
        assertEquals("3", text(game.node("levelNum")));
        game.stop();
    }

    private static SceneObject level(int number) {
        for (Object o : StageScene.stageNodes) {
            SceneObject s = (SceneObject) o;
            if (s.params[1] == number) {
                return s;
            }
        }
        throw new AssertionError("no map node for level " + number);
    }

    /** 0 locked, 1 open, 2..5 won with 0..3 stars, from the stageitem action the node shows. */
    private static int shownState(SceneObject s) {
        // Variant 1, for example, shows action 40 when locked and 45 when won with 3 stars.
        return ((Animation) s.component).getAction() - VARIANT_OFFSET[s.params[2]];
    }
}
