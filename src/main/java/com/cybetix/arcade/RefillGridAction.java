/*
 * Listener that puts the boss view back to its idle animation. It then fills empty cells listed in
 * GameForm.bossNeighbors with new bubbles, adding each one to the grid and to the active list.
 * Afterwards it lets bubbles descend and re-enables input.
 */
package com.cybetix.arcade;

import android.graphics.Rect;

import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Listener;

/**
 * Refills empty grid cells from the bossNeighbors layout once the boss animation reaches event 2.
 */
final class RefillGridAction implements Listener {

    final BossRefillAction owner;

    RefillGridAction(BossRefillAction action) {
        this.owner = action;
    }

    @Override
    public final boolean execute() {
        // Element 0 with action 0 returns the boss to its resting animation before the refill.
        GameForm.bossBubble.view.setComponent(Element.create("bossFrog", 0));
        ((Animation) GameForm.bossBubble.view.component).setAction(
                (short) 0);

        // The grid is indexed as [gridX][gridY], and each neighbour's stored gridX and gridY
        // select its cell.
        PuzzleBubble[][] grid = GameForm.getGrid();
        // Math.random() is below 1, so this gives a colour from 0 to 6.
        int colorVal = (int) (Math.random() * 7);
        int skipCount = 0;
        boolean bossPlaced = false;

        // A neighbour is refilled only if its cell is currently null and its posY is at most 400.
        // Other neighbours are left as they are.
        for (int i = 0; i < GameForm.bossNeighbors.size(); i++) {
            if (grid[((PuzzleBubble) GameForm.bossNeighbors.elementAt(i)).gridX][((PuzzleBubble) GameForm.bossNeighbors.elementAt(i)).gridY] == null) {
                int px = (int) ((PuzzleBubble) GameForm.bossNeighbors.elementAt(i)).posX;
                int py = (int) ((PuzzleBubble) GameForm.bossNeighbors.elementAt(i)).posY;

                if (py <= 400) {
                    int gridPosX = ((PuzzleBubble) GameForm.bossNeighbors.elementAt(i)).gridX;
                    int gridPosY = ((PuzzleBubble) GameForm.bossNeighbors.elementAt(i)).gridY;
                    PuzzleBubble newBubble;

                    // Only the first empty neighbour in row 2 during an execution gets type 26.
                    // Later row-2 cells fall through to the colour logic.
                    if (gridPosY == 2 && !bossPlaced) {
                        bossPlaced = true;
                        newBubble = new PuzzleBubble(
                                new Rect(px, py, GameForm.bubbleSize + px, GameForm.bubbleSize + py),
                                26, PuzzleBubble.ballSelector, gridPosX, gridPosY);
                    } else {
                        // Row 3 always gets colour 0, and that value carries over to later cells
                        // until the next reroll. Other rows reroll on every second cell. Starting
                        // with colour A, the cells come out as A, B, B, C, C, and so on.
                        if (gridPosY == 3) {
                            colorVal = 0;
                        } else {
                            skipCount++;
                            if (skipCount >= 2) {
                                skipCount = 0;
                                colorVal = (int) (Math.random() * 7);
                            }
                        }

                        if (colorVal < 0) {
                            colorVal = 0;
                        }
                        newBubble = new PuzzleBubble(
                                new Rect(px, py, GameForm.bubbleSize + px, GameForm.bubbleSize + py),
                                colorVal, PuzzleBubble.ballSelector, gridPosX, gridPosY);
                    }

                    // The bubble must go both into the grid and into the active list. Its position
                    // and cell come from the neighbour entry it replaces.
                    grid[gridPosX][gridPosY] = newBubble;
                    GameForm.addToActive(newBubble);
                }
            }
        }

        // These flags are set once after the loop, even when no cell was refilled.
        GameForm.bubblesDescending = true;
        GameForm.inputEnabled = true;

        return true;
    }
}
