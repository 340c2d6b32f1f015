/*
 * Builds the high-score table for the current stage: a top entry plus a scroll list of rows copied
 * from a template. With network, onInit shows the locally cached rank grid when it has data and
 * the stage's flag is set; otherwise it sends a level-rank request with a RankResultListener.
 * Without network, it posts a toast runnable and shows ten placeholder entries through showRanks.
 * GameConstants.rankListLength is shared static state that onInit resets and both fill methods may
 * lower.
 */
package com.game.stage;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.scene.GameScene;
import com.game.core.GameProgress;
import com.cybetix.arcade.LoadingEffect;
import com.zalrovex.CTBubbleCrush.AppActivity;
import com.zalrovex.CTBubbleCrush.GameConstants;
import com.garrilio.lib.Engine;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.form.Form;
import com.garrilio.lib.form.ScrollList;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.store.Storage;
import com.pay.sdk.core.api.Facade;
import com.rank.sdk.core.api.util.HttpUtils;

import java.util.HashMap;
import java.util.Vector;

public final class HighScoreForm extends Form {
    /**
     * Indexed [stage - 1][position][column]. In the order passed to setSecondaryData, column 1
     * fills the country slot, column 0 the name slot and column 2 the value slot.
     */
    static String[][][] cachedRanks = new String[90][10][3];
    public static HashMap[] rankData;
    public static Vector rankItems = new Vector();
    /**
     * Shared by every instance. draw renders each effect here and removes it once its alpha is at
     * or below 0.001.
     */
    public static Vector loadingEffects = new Vector();
    public LoadingEffect loadingEffect;
    public HashMap[] rankEntries;
    private Node highLabel;
    private ScrollList rankList;
    /**
     * Added to stageId - 1 when reading AppActivity.stageFlags. It is set to 450 only when the
     * network is available.
     */
    int serverOffset = 0;

    public HighScoreForm(Node parent) {
        super(parent);
    }

    /**
     * Counts non-null names among the stage's ten cached slots to size the table. Example: four
     * filled slots give rankListLength 3, so slot 0 fills topItem and slots 1 to 3 become rows.
     */
    private void showRanksFromCache(String[][][] ranks, LevelRankItem topItem, LevelRankItem rowTemplate) {
        int stage = GameScene.stageId;
        int entries = 0;
        for (int k = 0; k < 10; k++) {
            if (ranks[stage - 1][k][0] != null) {
                entries++;
            }
        }
        // A single entry needs no list, but the template is still removed so it is not drawn.
        if (entries == 1) {
            topItem.setSecondaryData(ranks[stage - 1][0][1], ranks[stage - 1][0][0], ranks[stage - 1][0][2]);
            rankItems.add(topItem);
            addChild(topItem);
            removeChild(rowTemplate);
        } else {
            if (entries < 10) {
                GameConstants.rankListLength = entries - 1;
            }
            topItem.setSecondaryData(ranks[stage - 1][0][1], ranks[stage - 1][0][0], ranks[stage - 1][0][2]);
            rankItems.add(topItem);
            addChild(topItem);
            removeChild(rowTemplate);
            this.rankList = new ScrollList(this, GameConstants.rankListLength);
            this.rankList.placeAt(this.highLabel);
            for (int i = 0; i < GameConstants.rankListLength; i++) {
                LevelRankItem row = new LevelRankItem(null);
                row.copyFrom(rowTemplate);
                row.setData(i + 1, ranks[stage - 1][i + 1][1], ranks[stage - 1][i + 1][0], ranks[stage - 1][i + 1][2]);
                this.rankList.addChild(row);
                rankItems.add(row);
            }
            addChild(this.rankList);
            this.rankList.arrange(2);
        }
    }

    @Override
    protected final void onInit() {
        super.onInit();
        rankItems.clear();
        // Reset on every init because the fill methods lower this shared static value.
        GameConstants.rankListLength = 9;
        this.rankEntries = new HashMap[10];
        String[] names = new String[]{"player", "player", "player", "player", "player"};
        String[] countries = new String[]{"XX", "XX", "XX", "XX", "XX"};
        // Placeholder data cycles through the five-entry arrays with i % 5, and every value is
        // "0".
        for (int i = 0; i < 10; i++) {
            HashMap hashMap = new HashMap(3);
            hashMap.put("country", countries[i % 5]);
            hashMap.put("name", names[i % 5]);
            hashMap.put("value", String.valueOf(0));
            this.rankEntries[i] = hashMap;
        }
        this.loadingEffect = new LoadingEffect();
        Tween.to(this.loadingEffect, 3, 4.0f).target(0.0f).start(Engine.tweenManager);
        loadingEffects.add(this.loadingEffect);
        LevelRankItem topItem = (LevelRankItem) findChild("highscorebtn_1");
        LevelRankItem rowTemplate = (LevelRankItem) findChild("highscorebtn");
        this.highLabel = findChild("highlabel");
        // Hidden because it serves only as the position the scroll list is placed at.
        this.highLabel.setVisible(false);
        GameProgress.loadArcadeLevel();
        // A stored copy replaces GameScene.rankCache. Without one, whatever GameScene.rankCache
        // already holds is used.
        if (Storage.has("rankDataCacheArrClassic")) {
            GameScene.rankCache = (String[][][]) Storage.getObject("rankDataCacheArrClassic");
        }
        cachedRanks = GameScene.rankCache;
        if (HttpUtils.isNetworkAvailable(HlgeActivity.instance)) {
            this.serverOffset = 450;
            // The cache is used only if the stage's top slot is filled and the flag at stageId - 1
            // + 450 equals 1.
            if (cachedRanks[GameScene.stageId - 1][0][0] != null && AppActivity.stageFlags[(GameScene.stageId - 1) + this.serverOffset] == 1) {
                showRanksFromCache(cachedRanks, topItem, rowTemplate);
                return;
            } else {
                // Requests ranks 0 to 9 for this stage. The listener is handed this form and both
                // items.
                Facade.Instance().getLevelRank("Classic", 0, 9, GameScene.stageId, false, new RankResultListener(this, topItem, rowTemplate));
                return;
            }
        }
        // With no network, the toast goes to the UI thread and the placeholder entries are shown
        // instead.
        HlgeActivity.instance.runOnUiThread(new DataFailToastRunnable(this));
        rankData = this.rankEntries;
        showRanks(topItem, rowTemplate);
    }

    public final void showRanks(LevelRankItem topItem, LevelRankItem rowTemplate) {
        // Same layout as showRanksFromCache, but it reads the HashMaps by key. Example: six
        // entries lower rankListLength to 5, giving rows 1 to 5 under the top item. Ten or more
        // entries keep the current value.
        if (rankData.length == 1) {
            topItem.setSecondaryData((String) rankData[0].get("country"), (String) rankData[0].get("name"), (String) rankData[0].get("value"));
            rankItems.add(topItem);
            addChild(topItem);
            removeChild(rowTemplate);
        } else {
            // rankData must hold at least rankListLength + 1 entries, or the loop overruns.
            if (rankData.length < 10) {
                GameConstants.rankListLength = rankData.length - 1;
            }
            topItem.setSecondaryData((String) rankData[0].get("country"), (String) rankData[0].get("name"), (String) rankData[0].get("value"));
            rankItems.add(topItem);
            addChild(topItem);
            removeChild(rowTemplate);
            this.rankList = new ScrollList(this, GameConstants.rankListLength);
            this.rankList.placeAt(this.highLabel);
            for (int i = 0; i < GameConstants.rankListLength; i++) {
                LevelRankItem row = new LevelRankItem(null);
                row.copyFrom(rowTemplate);
                row.setData(i + 1, (String) rankData[i + 1].get("country"), (String) rankData[i + 1].get("name"), (String) rankData[i + 1].get("value"));
                this.rankList.addChild(row);
                rankItems.add(row);
            }
            addChild(this.rankList);
            this.rankList.arrange(2);
        }
    }

    @Override
    public final void draw(SpriteBatch batch, float offsetX, float offsetY) {
        super.draw(batch, offsetX, offsetY);
        if (loadingEffects.size() > 0) {
            for (int i = 0; i < loadingEffects.size(); i++) {
                LoadingEffect effect = (LoadingEffect) loadingEffects.elementAt(i);
                if (effect != null) {
                    effect.draw(batch);
                    if (effect.getAlpha() <= 0.001f) {
                        loadingEffects.removeElement(effect);
                    }
                }
            }
        }
    }
}
