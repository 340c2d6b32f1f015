/*
 * Shop page form that builds a carousel of PropSellItem entries from the GameScene.shopContainer
 * template. onInit restores the saved page, reads each item's costCoin from the shop config and
 * the sold flags from storage. It then fills the carousel with pageCount copies and selects the
 * saved page. The tip nodes and the carousel are static so PropSellItem, PropSellTipCallback and
 * PageSaveListener can reach them.
 */
package com.game.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.scene.GameScene;
import com.garrilio.lib.form.Form;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.store.Storage;

import java.util.Vector;

public final class ShopPageForm extends Form {
    public static Node buyTipBg;
    public static Node buyTipBtn;
    public static Node closeTipBtn;
    public static int[] costCoins = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static int[] levelStars = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static Node pageLabel;
    public static CarouselView pageScroller;
    public static Vector pageItems = new Vector();
    public static int[] propSold = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static int savedPage = 0;
    public static String skinKey = "s1";
    public static int[] stageFlags = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    Node labelBg;
    public float[] anchor = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
    public static int pageCount = 12;

    public ShopPageForm(Node parent) {
        super(parent);
        GameScene.shopForm = this;
    }

    @Override
    protected final void onInit() {
        super.onInit();
        // The template's position is saved before the template is detached and moved.
        this.anchor[0] = GameScene.shopContainer.x;
        this.anchor[1] = GameScene.shopContainer.y;
        buyTipBg = findChild("buytipbg");
        buyTipBtn = buyTipBg.findChild("buytipbtn");
        closeTipBtn = buyTipBg.findChild("closetipbtn");
        if (Storage.has("pageSaveCount")) {
            savedPage = Storage.getInt("pageSaveCount");
        }
        pageItems.clear();
        ConfigTables.loadShopItems("shop");
        pageLabel = findChild("pagelabel");
        ((Animation) pageLabel.component).sendCommand((byte) 4, new short[]{(short) savedPage});
        // Config items are numbered from 1, so slot i holds item i + 1's costCoin. Only the first
        // pageCount slots are filled.
        for (int i = 0; i < pageCount; i++) {
            GameScene.shopItemConfig = (com.alibaba.fastjson.JSONObject) ConfigTables.getShopItem(i + 1);
            costCoins[i] = GameScene.shopItemConfig.getIntValue("costCoin");
        }
        if (Storage.has("isPropSellArr")) {
            propSold = (int[]) Storage.getObject("isPropSellArr");
        }
        this.labelBg = findChild("labelbg");
        PropSellItem template = GameScene.shopContainer;
        if (template != null) {
            template.setPosition(this.anchor[0], this.anchor[1]);
            removeChild(template);
            pageScroller = new CarouselView();
            pageScroller.placeAt(this.labelBg);
            this.labelBg.setVisible(false);
            // Converts the template position to carousel-relative. Example: a template at 200, 300
            // with the carousel at 50, 100 ends at 150, 200, a position each copy inherits.
            template.setPosition(template.x - pageScroller.x, template.y - pageScroller.y);
            for (int page = 0; page < pageCount; page++) {
                PropSellItem item = new PropSellItem(null);
                item.copyFrom(template);
                // setPropInfo must follow copyFrom, since it writes to the label nodes that
                // copyFrom creates.
                item.setPropInfo(page + 1, costCoins[page], propSold[page]);
                pageScroller.addChild(item);
                pageItems.add(item);
            }
            addChild(pageScroller);
            // buildItems runs after all items are added, and setIndex then restores the saved
            // page.
            pageScroller.buildItems();
            pageScroller.setIndex((short) savedPage);
        }
    }

    @Override
    public final void draw(SpriteBatch batch, float offsetX, float offsetY) {
        super.draw(batch, offsetX, offsetY);
        // A fresh PageSaveListener is attached on each frame, so page changes update savedPage
        // once this form has drawn.
        pageScroller.listener = new PageSaveListener(this);
    }
}
