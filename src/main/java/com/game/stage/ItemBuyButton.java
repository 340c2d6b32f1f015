/*
 * Button node whose init zeroes GameScene's four shared fields stateA to stateD and finds its
 * getBtn and itemPrice children. Callers reach the first child through the public getButton field.
 */
package com.game.stage;

import com.game.scene.GameScene;
import com.garrilio.lib.runtime.Node;

public final class ItemBuyButton extends Node {
    public Node getButton;
    private Node itemPriceLabel;
    public int count = 0;
    public boolean enabled = false;
    private int slot = 0;

    public ItemBuyButton(Node parent) {
        super(parent);
    }

    @Override
    protected final void onInit() {
        super.onInit();
        GameScene.stateA = 0;
        GameScene.stateB = 0;
        GameScene.stateC = 0;
        GameScene.stateD = 0;
        this.getButton = findChild("getBtn");
        this.itemPriceLabel = findChild("itemPrice");
    }
}
