/*
 * Splits a lottery value between two bars: below the full mark the empty bar slides up in
 * proportion, and at or above it the full bar replaces it. onInit must run before setValue, since
 * it finds both children and sets the scale. setValue also swaps GameScene's empty and full
 * lottery buttons to match. draw clips both bars to this node's bounds and then draws the node's
 * own component over them, unclipped.
 */
package com.game.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.scene.GameScene;
import com.garrilio.lib.Engine;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Node;

/**
 * A bar that fills up with the lottery value; a value of 200 fills it.
 */
public final class LotteryBar extends Node {

    public Node fullBar, emptyBar;
    public float scale;//empty bar height per value unit
    private float progress = 0; //value scaled to the bar height

    /**
     * Instantiates a new lottery bar group.
     *
     * @param parent the parent of this group
     */
    public LotteryBar(Node parent) {
        super(parent);
    }

    @Override
    protected final void onInit() {
        fullBar = findChild("lotteryBarFull");
        emptyBar = findChild("lotteryBarEmpty");

        // Starts the empty bar one full-bar height lower than its laid-out position.
        emptyBar.setPosition(emptyBar.x, emptyBar.y + fullBar.height);
        // With an empty-bar height of 100, each value point is 0.5 units, so 200 reaches the full
        // height.
        this.scale = emptyBar.height / 200f;
        fullBar.setVisible(false);
    }

    public final void setValue(int value) {
        progress = value * scale;
        // Any value of 200 or more takes this branch, so larger values show the same full state.
        if (progress >= emptyBar.height) {
            fullBar.setVisible(true);
            emptyBar.setPosition(7, 9);
            emptyBar.setVisible(false);
            GameScene.lotteryEmptyBtn.setVisible(false);
            GameScene.lotteryFullBtn.setVisible(true);
        } else {
            fullBar.setVisible(false);
            emptyBar.setVisible(true);
            GameScene.lotteryEmptyBtn.setVisible(true);
            GameScene.lotteryFullBtn.setVisible(false);
            // The unfilled part pushes the bar down: height 100 and value 120 give progress 60 and
            // y = 9 + 40 = 49.
            emptyBar.setPosition(7, 9 + emptyBar.height - progress);
            ((Animation) emptyBar.component).sendCommand((byte) 4, new short[]{0});
        }
    }

    @Override
    public final void draw(SpriteBatch spriteBatch, float offsetX, float offsetY) {

        // Clipping hides whatever part of the shifted empty bar lies outside this node.
        Engine.beginClip(spriteBatch, x, y, width, height);

        if (emptyBar != null && emptyBar.isVisible()) {

            emptyBar.draw(spriteBatch);
        }

        if (fullBar != null && fullBar.isVisible()) {

            fullBar.draw(spriteBatch);
        }

        Engine.endClip(spriteBatch);

        component.draw(spriteBatch, x, y);

    }
}
