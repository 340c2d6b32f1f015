/*
 * One prop entry in the shop carousel. setPropInfo shows its frame, price and sold-out state, and
 * copyFrom clones a template. A touch on an unsold prop selects it and starts the buy-tip
 * animation. ShopPageForm builds each entry with copyFrom followed by setPropInfo.
 */
package com.game.stage;

import android.util.Log;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.scene.GameScene;
import com.garrilio.lib.Engine;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.runtime.TextLabel;
import com.garrilio.lib.store.Storage;

public final class PropSellItem extends Node {
    public Node coinLabel;
    public int propIndex = 0;
    public Node selloutLabel;
    public boolean sold = false;
    private int price = 0;

    public PropSellItem(Node parent) {
        super(parent);
    }

    @Override
    public final void onInit() {
        this.coinLabel = findChild("coinCount");
        this.selloutLabel = findChild("sellout");
    }

    /**
     * index is the one-based prop index and picks frame index - 1; soldFlag 0 hides the sold-out
     * label.
     */
    public final void setPropInfo(int index, int price, int soldFlag) {
        this.propIndex = index;
        this.price = price;
        if (soldFlag == 0) {
            this.selloutLabel.setVisible(false);
        } else {
            this.selloutLabel.setVisible(true);
        }
        ((Animation) this.component).sendCommand((byte) 4, new short[]{(short) (index - 1)});
        ((TextLabel) this.coinLabel.component).setText(String.valueOf(price));
        // The price text is written, but the label is left hidden.
        this.coinLabel.setVisible(false);
    }

    /**
     * Gives the copy its own child nodes with the source labels' attributes, so setPropInfo on one
     * copy leaves the others unchanged. userData is shared by reference.
     */
    public final void copyFrom(PropSellItem source) {
        super.copyAttributes(source);
        if (source.coinLabel != null) {
            this.coinLabel = new Node(this);
            this.coinLabel.copyAttributes(source.coinLabel);
            addChild(this.coinLabel);
        }
        if (source.selloutLabel != null) {
            this.selloutLabel = new Node(this);
            this.selloutLabel.copyAttributes(source.selloutLabel);
            addChild(this.selloutLabel);
        }
        this.userData = source.userData;
    }

    @Override
    public final void draw(SpriteBatch batch) {
        super.draw(batch);
    }

    @Override
    public final boolean onTouch(float x, float y) {
        // Coordinates are divided by the engine scale before the base handler sees them. Its
        // result is ignored and true is returned, so every touch is consumed, even on sold props.
        super.onTouch(x / Engine.scaleX, y / Engine.scaleY);
        // Reloaded on each touch, so a stored isPropSellArr overrides the static copy.
        if (Storage.has("isPropSellArr")) {
            ShopPageForm.propSold = (int[]) Storage.getObject("isPropSellArr");
        }
        if (ShopPageForm.propSold[this.propIndex - 1] != 1) {
            // Example: propIndex 11 sets selectedShopId to 10, which PropSellTipCallback treats as
            // the coin tip.
            GameScene.selectedShopId = this.propIndex - 1;
            setScale(this.width / 2, this.height / 2, 1.3f, 1.3f);
            ((Animation) ShopPageForm.buyTipBg.component).sendCommand((byte) 4, new short[]{(short) (this.propIndex - 1)});
            // Jumps to 1.3, then tweens type 1 back to 1 over 0.5. The tip logic runs only when
            // that tween finishes.
            Tween.to(this, 1, 0.5f).target(1.0f, 1.0f).start(Engine.tweenManager).setCallback(new PropSellTipCallback(this));
            Log.i("tag", "rdddddd     false");
        }
        return true;
    }
}
