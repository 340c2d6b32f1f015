package com.zalrovex.CTBubbleCrush;

import static com.zalrovex.CTBubbleCrush.GameDriver.frame;
import static com.zalrovex.CTBubbleCrush.GameDriver.store;
import static com.zalrovex.CTBubbleCrush.GameDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.store.Storage;

import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 13: lives come back over time, also while the game is closed, up to the cap; none left refuses play. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy canvas slows down on the map's many tiles
public class LivesTest {
    private final GameDriver game = new GameDriver(false);

    @Test
    public void livesComeBackWhileClosedAndByCountdownUpToCapNoneLeftRefusesPlay() {
        // Saved when the player closed the game 90 minutes ago with 12 of 15 lives and 20:59 left
        // on the countdown (one life per 35 minutes): 90 minutes are two whole periods and the 20
        // minutes left, so 14 lives and under a minute to go.
        long now = Calendar.getInstance().getTimeInMillis() / 1000L;
        // 20:59 brings the 13th life and 35:00 more the 14th; the remaining 34:01 of the next 35
        // minutes leaves 0:59.
        store(0, 12, "lifeMinute", 20, "lifeSecond", 59, "spaceTimer", now - 90 * 60, "firstEnterGame", false);

        game.start();
        game.toMap();
        Node lifeBar = FormManager.openForms()[0].findChild("lifeBar");
        assertEquals("two lives came back while closed", "14", text(lifeBar.findChild("leftLife")));
        assertEquals("counting down", 0, frame(lifeBar));
        assertEquals("under a minute to the next life", "00", text(lifeBar.findChild("timeMinute")));
        // Read, not taken as 59, since time passes between the save and the start.
        int seconds = Integer.parseInt(text(lifeBar.findChild("timeSecond")));

        // The countdown runs out: one more life, which fills the bar, and the countdown hides.
        game.frames((seconds + 2) * 1000L);
        assertEquals("15", text(lifeBar.findChild("leftLife")));
        assertEquals("full bar", 1, frame(lifeBar));
        assertFalse(lifeBar.findChild("timeMinute").isVisible());

        // Leaving the map saves the lives.
        game.tap("puzselectback");
        assertEquals(16, game.form());
        // Storage is the game's copy in memory, checked once the back tap has left the map.
        assertEquals(15, Storage.getInt("gameLife"));

        // No lives left (saved before the game starts again): a level cannot be played.
        Storage.put("gameLife", 0);
        Storage.save();
        game.restart();
        game.toMap();
        assertEquals("0", text(FormManager.openForms()[0].findChild("lifeBar").findChild("leftLife")));
        game.tapLevel(1);
        game.frames(500);
        assertEquals("out-of-life form", 17, game.form());
        assertEquals("Insufficient HP!", ShadowToast.getTextOfLatestToast());
        // The key must not exist at all when the choice is refused.
        assertFalse("the level is not chosen", Storage.has("puzzleLevel"));
        game.frames(2000);
        game.tap("outoflifeclose");
        game.frames(1200);
        assertEquals(21, game.form());
        // Closing the out-of-life form gives no life.
        assertEquals(0, Storage.getInt("gameLife"));
        game.stop();
    }
}
