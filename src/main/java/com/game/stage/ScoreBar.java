/*
 * Draws a score bar whose child node "sbar" is clipped to this node's bounds and can slide
 * vertically. onInit places the child at a rest position taken from its own width and height,
 * shiftY lowers its y by an offset from that rest point, and resetPosition restores it.
 */
package com.game.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.Engine;
import com.garrilio.lib.runtime.Node;

public final class ScoreBar extends Node {
    private Node barNode;

    public ScoreBar(Node parent) {
        super(parent);
    }

    @Override
    protected final void onInit() {
        this.barNode = this.findChild("sbar");
        this.barNode.setPosition(this.barNode.width / 2 - 3, this.barNode.height + 9);
    }

    public final void shiftY(float offset) {
        this.barNode.setPosition(this.barNode.width / 2 - 3, this.barNode.height + 9 - offset);
    }

    @Override
    public final void draw(SpriteBatch batch, float offsetX, float offsetY) {
        Engine.beginClip(batch, this.x, this.y, this.width, this.height - 10);
        if (this.barNode != null) {
            this.barNode.draw(batch);
        }

        Engine.endClip(batch);
        // The node's own graphic is drawn after endClip, so it is not clipped and sits over the
        // bar.
        this.component.draw(batch, this.x, this.y);
    }

    public final void resetPosition() {
        this.barNode.setPosition(this.barNode.width / 2 - 3, this.barNode.height + 9);
    }
}
