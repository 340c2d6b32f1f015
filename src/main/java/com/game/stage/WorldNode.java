/*
 * A world tile on the selection page. setup chooses its artwork frame and shows either the earned
 * stars over a fixed 270 or the stars needed to unlock it. copyFrom clones a template tile's label
 * children so one layout node can be reused for every world. A tap stores the chosen world in
 * Storage under worldString, re-reads the unlock array and plays a shrink-and-grow tween whose
 * callback gets "open" or "close".
 */
package com.game.stage;

import com.garrilio.lib.Engine;
import com.garrilio.lib.store.Storage;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.runtime.TextLabel;
import com.garrilio.lib.runtime.Element;
import com.game.scene.GameScene;

import java.util.HashMap;

public final class WorldNode extends Node {
    public static HashMap worldCache = new HashMap();
    public Node currentLabel;
    public Node maxLabel;
    public Node requireLabel;
    public byte worldIndex;
    public int starTotal = 0;
    public int levelTotal = 0;
    public int unlockedCount = 0;
    protected byte kind = 0;
    private int earnedStars = 0;
    private int requiredStars = 0;
    public boolean open = false;

    public WorldNode(Node parent) {
        super(parent);
    }

    /**
     * Scales the tile to 0.9 around its centre and tweens it back to full size over 0.5 s. When
     * the tween ends, WorldFadeInCallback runs with the given action.
     */
    private void playOpenTween(WorldNode node, String action) {
        node.setScale(node.width / 2, node.height / 2, 0.9F, 0.9F);
        aurelienribon.tweenengine.Tween.to(node, 1, 0.5F).ease(aurelienribon.tweenengine.equations.Back.IN)
                .target(1.0F, 1.0F).start(Engine.tweenManager).setCallback(new WorldFadeInCallback(this, node, action));
    }

    @Override
    public final void onInit() {
        this.maxLabel = this.findChild("max");
        this.currentLabel = this.findChild("current");
        this.requireLabel = this.findChild("require");
    }

    public final void setup(byte index, boolean unlocked, int stars, int required) {
        // The frame index is index + 11, so world 1 uses element 12 and world 5 uses 16.
        this.setComponent(Element.create("UI_xuanguan", index + 12 - 1));
        this.worldIndex = index;
        this.earnedStars = stars;
        this.requiredStars = required;
        this.open = unlocked;
        // Open and locked tiles send animation command 4 with argument 0 or 1 and show opposite
        // label sets, so a tile shows either its star progress or its requirement, never both.
        if (this.open) {
            ((Animation)this.component).sendCommand((byte)4, new short[]{(short)0});
            this.requireLabel.setVisible(false);
            this.maxLabel.setVisible(true);
            this.currentLabel.setVisible(true);
            ((TextLabel)this.currentLabel.component).setText(String.valueOf(this.earnedStars));
            ((TextLabel)this.maxLabel.component).setText(String.valueOf(270));
        } else {
            ((Animation)this.component).sendCommand((byte)4, new short[]{(short)1});
            this.maxLabel.setVisible(false);
            this.currentLabel.setVisible(false);
            this.requireLabel.setVisible(true);
            ((TextLabel)this.requireLabel.component).setText(String.valueOf(this.requiredStars));
        }

    }

    /**
     * Each label gets a new node with the source label's attributes, so the copy owns its own
     * labels. setup needs all three, so the source must have them. userData is shared by
     * reference.
     */
    public final void copyFrom(WorldNode source) {
        super.copyAttributes(source);
        if (source.currentLabel != null) {
            this.currentLabel = new Node(this);
            this.currentLabel.copyAttributes(source.currentLabel);
            this.addChild(this.currentLabel);
        }

        if (source.maxLabel != null) {
            this.maxLabel = new Node(this);
            this.maxLabel.copyAttributes(source.maxLabel);
            this.addChild(this.maxLabel);
        }

        if (source.requireLabel != null) {
            this.requireLabel = new Node(this);
            this.requireLabel.copyAttributes(source.requireLabel);
            this.addChild(this.requireLabel);
        }

        this.userData = source.userData;
    }

    @Override
    public final boolean onTouch(float touchX, float touchY) {
        // Coordinates are divided by the engine scale before the base handler sees them. Its
        // return value is ignored, and the tap is always consumed.
        super.onTouch(touchX / Engine.scaleX, touchY / Engine.scaleY);
        // Re-reading makes the open check below use the unlock array as last saved.
        if (Storage.has("puzzleWorldArr")) {
            GameScene.worldUnlocks = (int[])Storage.getObject("puzzleWorldArr");
        }

        // Worlds 1 to 5 store w1 to w5; any other index stores nothing.
        switch(this.worldIndex) {
            case 1:
                Storage.put("worldString", "w1");
                Storage.save();
                break;
            case 2:
                Storage.put("worldString", "w2");
                Storage.save();
                break;
            case 3:
                Storage.put("worldString", "w3");
                Storage.save();
                break;
            case 4:
                Storage.put("worldString", "w4");
                Storage.save();
                break;
            case 5:
                Storage.put("worldString", "w5");
                Storage.save();
        }

        // worldIndex starts at 1, so world 3 reads slot 2; only a value of exactly 1 counts as
        // open.
        if (GameScene.worldUnlocks[this.worldIndex - 1] == 1) {
            this.playOpenTween(this, "open");
        } else {
            this.playOpenTween(this, "close");
        }

        return true;
    }
}
