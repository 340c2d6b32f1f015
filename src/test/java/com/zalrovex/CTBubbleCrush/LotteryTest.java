package com.zalrovex.CTBubbleCrush;

import static com.zalrovex.CTBubbleCrush.GameDriver.frame;
import static com.zalrovex.CTBubbleCrush.GameDriver.store;
import static com.zalrovex.CTBubbleCrush.GameDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.store.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 14: the lottery wheel spins for the daily free spin or for 200 gold; the prize shown is given and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy canvas slows down on the map's many tiles
public class LotteryTest {
    /** What each prize frame of getItem (its image names it) gives. */
    private static final int[] AMOUNT = {1, 10, 3, 10, 3, 3, 10, 1, 5, 20, 10, 1};

    private final GameDriver game = new GameDriver(false);
    private Node map;

    @Test
    public void freeSpinThenGoldSpinGivePrizesNoSpinWithoutEither() {
        // 250 gold, which a new game does not have, and 200 lottery points, which make one more free spin.
        store(250, 15, "firstEnterGame", false, "accScore", 200);

        game.start();
        game.toMap(); // the first-gift offer, if it shows, is declined
        map = FormManager.currentForm();
        assertEquals("the first day gives a free spin", 1, Storage.getInt("lotteryNum"));

        game.tap("lotteryBtnFull");
        assertEquals(15, game.form());
        assertEquals("the spin from points is saved", 2, Storage.getInt("lotteryNum"));
        game.frames(4500); // the wheel's intro
        assertTrue(game.node("spinbtn").isVisible());
        assertFalse(game.node("spinCostbtn").isVisible());
        assertFalse(game.node("nospin").isVisible());
        assertEquals("2", text(game.node("leftTime")));

        // A free spin is spent and saved at once, and costs no gold; spins won are used the same way.
        long[] before = tapSpin();
        assertEquals(1, Storage.getInt("lotteryNum"));
        assertEquals(250, Storage.getInt("gameGold"));
        prizeGiven(before);
        // A prize can be a free spin (frame 7); those are used up before the paid spin is tested.
        while (freeSpins() > 0) {
            prizeGiven(tapSpin());
        }

        // Without a free spin, a spin costs 200 gold.
        before = tapSpin();
        // 250 - 200 = 50.
        assertEquals(50, Storage.getInt("gameGold"));
        // The map's coin bar under the wheel follows at once.
        assertEquals("50", text(map.findChild("cionbar").findChild("selectCoin")));
        prizeGiven(before);
        while (freeSpins() > 0) {
            prizeGiven(tapSpin());
        }

        // No free spin and under 200 gold: the spin is refused, nothing is taken or given.
        game.tap("spinbtn");
        // Long enough for a full spin and its prize, had the spin run.
        game.frames(12000);
        // The tip stays off screen (x < 0) unless a prize shows; shown, it sits at x 40.
        assertTrue("no prize shown", game.node("itemTip").x < 0);
        assertEquals(50, Storage.getInt("gameGold"));
        assertEquals(0, Storage.getInt("lotteryNum"));

        // Closing the wheel saves the lives won.
        game.tap("closebtn");
        game.frames(1000);
        assertEquals(21, game.form());
        // Lives won show on the map but are saved only here.
        assertEquals(lives(), Storage.getInt("gameLife"));
        assertEquals(0, Storage.getInt("lotteryNum"));
        game.stop();
    }

    /** Taps the spin button; returns what each prize would add to, as it stands once the spin is paid. */
    private long[] tapSpin() {
        game.tap("spinbtn");
        long[] before = new long[AMOUNT.length];
        for (int i = 0; i < AMOUNT.length; i++) {
            // Every prize's count is read, since where the wheel stops is not known yet.
            before[i] = prize(i);
        }
        return before;
    }

    /** Waits for the wheel to stop, checks that the prize it shows is given, then closes the prize tip. */
    private void prizeGiven(long[] before) {
        game.frames(11000); // the wheel turns, stops at the prize and shows it
        Node tip = game.node("itemTip");
        assertEquals("prize shown", 40f, tip.x, 1f);
        int shown = frame(tip.findChild("getItem"));
        // Frame 9, for example, adds 20 to the stage shop's first prop count.
        assertEquals("prize " + shown + " given", before[shown] + AMOUNT[shown], prize(shown));
        game.tap("itemTip", "tipCloseBtn");
        game.frames(700);
    }

    /** The saved count (for lives, the shown count: they are saved when the wheel closes) the prize of that frame adds to. */
    private long prize(int frame) {
        switch (frame) {
            case 0:
                return Storage.getInt("unlockLevelKeyCount");
            case 1:
            case 2:
                // No array saved yet counts as 0. Frames 1 and 2 add to prop 0, frames 3 and 4 to
                // prop 2.
                return Storage.has("gamePropSaveArr") ? ((int[]) Storage.getObject("gamePropSaveArr"))[0] : 0;
            case 3:
            case 4:
                return Storage.has("gamePropSaveArr") ? ((int[]) Storage.getObject("gamePropSaveArr"))[2] : 0;
            case 6:
            case 9:
                return Storage.has("stageShopPropCountArr") ? ((int[][]) Storage.getObject("stageShopPropCountArr"))[0][0] : 0;
            case 7:
                return Storage.getInt("lotteryNum");
            case 11:
                return Storage.getInt("unlockSceneRailKeyCount");
            default:
                // Frames 5, 8 and 10 give lives.
                return lives();
        }
    }

    private int freeSpins() {
        return Integer.parseInt(text(game.node("leftTime")));
    }

    private int lives() {
        return Integer.parseInt(text(map.findChild("lifeBar").findChild("leftLife")));
    }
}
