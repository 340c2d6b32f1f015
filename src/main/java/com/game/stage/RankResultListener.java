/*
 * Receives ranking rows for the current level, marks the stage in AppActivity.stageFlags and
 * publishes the rows through HighScoreForm's static rankData. If rows arrive, up to the first ten
 * are copied into the level's slot of cachedRanks and saved through Storage. If the result is null
 * or empty, the form's own rankEntries are used instead. Either way the form then shows ranks for
 * the two items given at construction.
 */
package com.game.stage;

import android.util.Log;

import com.zalrovex.CTBubbleCrush.AppActivity;
import com.garrilio.lib.store.Storage;
import com.platform.api.online.util.rank.RankUtil;
import com.game.scene.GameScene;

import java.util.HashMap;

final class RankResultListener implements RankUtil.IRankResultListener {
    final HighScoreForm form;
    final LevelRankItem primaryItem;
    final LevelRankItem secondaryItem;

    RankResultListener(HighScoreForm form, LevelRankItem primaryItem, LevelRankItem secondaryItem) {
        this.form = form;
        this.primaryItem = primaryItem;
        this.secondaryItem = secondaryItem;
    }

    @Override
    public final void onResult(HashMap... results) {
        // The slot is stageId - 1 plus the form's serverOffset, so stageId 3 with offset 0 sets
        // slot 2. This runs before the null check, so a failed or empty result still marks the
        // stage.
        AppActivity.stageFlags[GameScene.stageId - 1 + this.form.serverOffset] = 1;
        Log.e("tag", "\u8bf7\u6c42\u670d\u52a1\u5668       111111111111111111111");
        HighScoreForm.rankData = results;
        if (results != null && HighScoreForm.rankData.length > 0) {
            // Cache at most the top ten entries
            int count = 10;
            // With 4 rows count becomes 4; with 25 rows it stays 10.
            if (HighScoreForm.rankData.length <= 10) {
                count = HighScoreForm.rankData.length;
            }

            for(int index = 0; index < count; ++index) {
                // Each row is a map whose name, country and value entries fill slots 0, 1 and 2 of
                // the level's row; a non-String value makes the cast throw ClassCastException.
                HighScoreForm.cachedRanks[GameScene.levelId - 1][index][0] = (String)HighScoreForm.rankData[index].get("name");
                HighScoreForm.cachedRanks[GameScene.levelId - 1][index][1] = (String)HighScoreForm.rankData[index].get("country");
                HighScoreForm.cachedRanks[GameScene.levelId - 1][index][2] = (String)HighScoreForm.rankData[index].get("value");
            }

            Storage.put("rankDataCacheArrClassic", HighScoreForm.cachedRanks);
            Storage.save();
            this.form.showRanks(this.primaryItem, this.secondaryItem);
        } else {
            HighScoreForm.rankData = this.form.rankEntries;
            this.form.showRanks(this.primaryItem, this.secondaryItem);
        }

    }
}
