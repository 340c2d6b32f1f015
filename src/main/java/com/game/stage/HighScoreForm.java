package com.game.stage;

import aurelienribon.tweenengine.g;
import com.badlogic.gdx.graphics.g2d.j;
import com.game.scene.GameScene;
import com.game.core.GameProgress;
import com.cybetix.arcade.LoadingEffect;
import com.zalrovex.CTBubbleCrush.AppActivity;
import com.zalrovex.CTBubbleCrush.GameConstants;
import com.garrilio.lib.GameContext;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.form.Form;
import com.garrilio.lib.form.ScrollList;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.storage.Storage;
import com.pay.sdk.core.api.Facade;
import com.rank.sdk.core.api.util.HttpUtils;

import java.util.HashMap;
import java.util.Vector;

/**
 * High score form that lists up to ten ranks from the network, the local cache or placeholder
 * entries.
 */
public final class HighScoreForm extends Form {
    /**
     * Indexed as [stage][rank][field], holding 90 stages, 10 ranks and 3 fields per rank.
     */
    static String[][][] cachedRanks = new String[90][10][3];
    public static HashMap[] rankData;
    public static Vector rankItems = new Vector();
    public static Vector tweens = new Vector();
    public LoadingEffect fadeTween;
    public HashMap[] rankEntries;
    private Node highLabel;
    private ScrollList rankList;
    int serverOffset = 0;

    public HighScoreForm(Node dVar) {
        super(dVar);
    }

    /**
     * Fills the form from cache rows for the current stage: row 0 goes on the top item and the
     * rest go into a scroll list.
     */
    private void showRanksFromCache(String[][][] strArr, LevelRankItem levelRankItem, LevelRankItem rank) {
        // stageId is one-based, so it is read as stageId - 1 below.
        int rankCount = GameScene.stageId;
        int entries = 0;
        // Counts the filled rows; a null name field marks an empty row.
        for (int k = 0; k < 10; k++) {
            if (strArr[rankCount - 1][k][0] != null) {
                entries++;
            }
        }
        // With a single entry only the top item is shown and the template row is removed.
        if (entries == 1) {
            levelRankItem.setSecondaryData(strArr[rankCount - 1][0][1], strArr[rankCount - 1][0][0], strArr[rankCount - 1][0][2]);
            rankItems.add(levelRankItem);
            addChild(levelRankItem);
            removeChild(rank);
        } else {
            // With fewer than ten entries the list size shrinks to entries - 1, so 4 entries give
            // 3 list rows. At ten entries the limit stays at the 9 set in init.
            if (entries < 10) {
                GameConstants.comboThreshold = entries - 1;
            }
            levelRankItem.setSecondaryData(strArr[rankCount - 1][0][1], strArr[rankCount - 1][0][0], strArr[rankCount - 1][0][2]);
            rankItems.add(levelRankItem);
            addChild(levelRankItem);
            removeChild(rank);
            this.rankList = new ScrollList(this, GameConstants.comboThreshold);
            this.rankList.matchBounds(this.highLabel);
            for (int i = 0; i < GameConstants.comboThreshold; i++) {
                LevelRankItem levelRankItem2 = new LevelRankItem(null);
                levelRankItem2.copyFrom(rank);
                // List row i shows rank i + 1, because row 0 is already on the top item.
                levelRankItem2.setData(i + 1, strArr[rankCount - 1][i + 1][1], strArr[rankCount - 1][i + 1][0], strArr[rankCount - 1][i + 1][2]);
                this.rankList.addChild(levelRankItem2);
                rankItems.add(levelRankItem2);
            }
            addChild(this.rankList);
            this.rankList.arrange(2);
        }
    }

    @Override
    protected final void onInit() {
        super.onInit();
        rankItems.clear();
        // Resets the shared list size to 9, the ten ranks minus the top one.
        GameConstants.comboThreshold = 9;
        this.rankEntries = new HashMap[10];
        String[] strArr = new String[]{"player", "player", "player", "player", "player"};
        String[] strArr2 = new String[]{"XX", "XX", "XX", "XX", "XX"};
        // Placeholder rows with zero scores, used when there is no network.
        for (int i = 0; i < 10; i++) {
            HashMap hashMap = new HashMap(3);
            hashMap.put("country", strArr2[i % 5]);
            hashMap.put("name", strArr[i % 5]);
            hashMap.put("value", String.valueOf(0));
            this.rankEntries[i] = hashMap;
        }
        this.fadeTween = new LoadingEffect();
        // Fades the loading effect to alpha 0 over 4 seconds; render drops it once it is nearly
        // invisible.
        g.a(this.fadeTween, 3, 4.0f).c(0.0f).a(GameContext.tweenManager);
        tweens.add(this.fadeTween);
        LevelRankItem levelRankItem = (LevelRankItem) findChild("highscorebtn_1");
        LevelRankItem levelRankItem2 = (LevelRankItem) findChild("highscorebtn");
        this.highLabel = findChild("highlabel");
        this.highLabel.setVisible(false);
        GameProgress.loadArcadeLevel();
        // A stored cache replaces the in-memory table before it is read.
        if (Storage.hasObject("rankDataCacheArrClassic")) {
            GameScene.cellTextF = (String[][][]) Storage.loadObject("rankDataCacheArrClassic");
        }
        cachedRanks = GameScene.cellTextF;
        if (HttpUtils.isNetworkAvailable(HlgeActivity.instance)) {
            // The per-stage flags are offset by 450 in AppActivity.stageFlags.
            this.serverOffset = 450;
            // The cache is used only if its first row exists and the stage flag is set; otherwise
            // the server is queried for ranks 0 to 9.
            if (cachedRanks[GameScene.stageId - 1][0][0] != null && AppActivity.stageFlags[(GameScene.stageId - 1) + this.serverOffset] == 1) {
                showRanksFromCache(cachedRanks, levelRankItem, levelRankItem2);
                return;
            } else {
                Facade.Instance().getLevelRank("Classic", 0, 9, GameScene.stageId, false, new RankResultListener(this, levelRankItem, levelRankItem2));
                return;
            }
        }
        // Offline path: restart the runnable, then show the placeholders.
        HlgeActivity.instance.runOnUiThread(new RestartRunnable(this));
        rankData = this.rankEntries;
        showRanks(levelRankItem, levelRankItem2);
    }

    /**
     * Same layout as showRanksFromCache, but reading rankData maps with the country, name and
     * value keys.
     */
    public final void showRanks(LevelRankItem levelRankItem, LevelRankItem rank) {
        if (rankData.length == 1) {
            levelRankItem.setSecondaryData((String) rankData[0].get("country"), (String) rankData[0].get("name"), (String) rankData[0].get("value"));
            rankItems.add(levelRankItem);
            addChild(levelRankItem);
            removeChild(rank);
        } else {
            // rankData must hold at least comboThreshold + 1 entries, or the loop overruns.
            if (rankData.length < 10) {
                GameConstants.comboThreshold = rankData.length - 1;
            }
            levelRankItem.setSecondaryData((String) rankData[0].get("country"), (String) rankData[0].get("name"), (String) rankData[0].get("value"));
            rankItems.add(levelRankItem);
            addChild(levelRankItem);
            removeChild(rank);
            this.rankList = new ScrollList(this, GameConstants.comboThreshold);
            this.rankList.matchBounds(this.highLabel);
            for (int i = 0; i < GameConstants.comboThreshold; i++) {
                LevelRankItem levelRankItem2 = new LevelRankItem(null);
                levelRankItem2.copyFrom(rank);
                levelRankItem2.setData(i + 1, (String) rankData[i + 1].get("country"), (String) rankData[i + 1].get("name"), (String) rankData[i + 1].get("value"));
                this.rankList.addChild(levelRankItem2);
                rankItems.add(levelRankItem2);
            }
            addChild(this.rankList);
            this.rankList.arrange(2);
        }
    }

    @Override
    public final void draw(j batch, float f, float f2) {
        super.draw(batch, f, f2);
        if (tweens.size() > 0) {
            // Removing an element while counting up skips the one that follows it this frame; it
            // is handled on the next frame.
            for (int i = 0; i < tweens.size(); i++) {
                LoadingEffect tween = (LoadingEffect) tweens.elementAt(i);
                if (tween != null) {
                    tween.draw(batch);
                    if (tween.getAlpha() <= 0.001f) {
                        tweens.removeElement(tween);
                    }
                }
            }
        }
    }
}
