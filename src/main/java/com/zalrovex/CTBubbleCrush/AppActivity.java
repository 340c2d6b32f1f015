/*
 * Main Android activity of the bubble game: it starts the engine in portrait mode, seeds first-run
 * save data and reacts to purchase results. Billing calls go through Facade. The success, cancel
 * and failure callbacks switch on an integer code and change shared static game state in
 * GameProgress, GameForm, GameScene and ShopPageForm. Most grants first reload the value or array
 * from Storage, change it, then write it back and save, so the stored copy stays the base for
 * later grants. Shop purchases, back-key handling and localized toasts are also here, with the
 * text chosen by the static language field.
 */
package com.zalrovex.CTBubbleCrush;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.game.scene.FrozenGameLogger;
import com.game.scene.GameScene;
import com.davidlee.flurryanalytics.FlurryHelper;
import com.game.core.GameProgress;
import com.cybetix.arcade.GameForm;
import com.game.stage.PropSellItem;
import com.game.stage.ShopPageForm;
import com.game.stage.StageScene;
import com.garrilio.lib.Engine;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.store.Storage;
import com.garrilio.lib.util.Debug;
import com.garrilio.lib.runtime.TextLabel;
import com.pay.sdk.core.api.Facade;
import com.toolkit.app.core.util.timer.TimerManager;

public class AppActivity extends HlgeActivity {

	/**
	 * Counts back presses on form 8. It is reset only when the back key is pressed on form 16.
	 */
	public int backPressCount = 0;
	/**
	 * Any value other than "en" selects the Chinese toast texts.
	 */
	public static String language = GameConfig.CONF_DEFAULT_LANG;
	public static int stageFlags[] = new int[540];
	/**
	 * Replaced in onCreate by the stored gameOnce flag when that key exists.
	 */
	boolean firstRun = true;

	public final void showDataFailToast() {
		Toast.makeText(this, "Fail to get data!", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Each purchase method starts billing for one fixed item index.
	 */
	public static void purchaseItem0() {
		Facade.Instance().doBilling(0);
	}

	public static void purchaseItem1() {
		Facade.Instance().doBilling(1);
	}

	public static void purchaseItem3() {
		Facade.Instance().doBilling(3);
	}

	public static void purchaseItem5() {
		Facade.Instance().doBilling(5);
	}

	public static void purchaseItem6() {
		Facade.Instance().doBilling(6);
	}

	/**
	 * Adds ten shots, raises the grid in "DOWN" mode and grants one of the prop in slot 0,
	 * persisting the slot array before input flags are refreshed.
	 */
	public static void grantReward() {
		// Ten shots are added, and the on-screen counter is updated only if its label exists.
		GameForm.shotsLeft = GameForm.shotsLeft + 10;
		if (GameScene.limitShootLabel != null) {
			((TextLabel) (GameScene.limitShootLabel.component)).setText(String.valueOf(GameForm.shotsLeft));
		}
		if (GameForm.gameType.equals("DOWN")) {
			GameForm.raiseGrid();
		}
		// The saved counts are reloaded first, so the increment applies to the persisted array
		// rather than to an in-memory copy that may be out of date.
		if (Storage.has("gamePropSaveArr")) {
			GameProgress.gamePropCounts = (int[]) Storage.getObject("gamePropSaveArr");
		}
		GameProgress.gamePropCounts[0] = GameProgress.gamePropCounts[0] + 1;
		Storage.put("gamePropSaveArr", GameProgress.gamePropCounts);
		Storage.save();

		GameForm.newRecord = false;

		GameScene.updateInputFlags();
	}

	/**
	 * Applies a shop purchase: it deducts the coin cost, marks the prop as sold in storage and on
	 * the shop page, then applies the prop's effect by index.
	 */
	public final void buyProp(int propIndex) {
		// The cost is read from costCoins at the same index, and the new balance is saved at once.
		GameProgress.gold -= ShopPageForm.costCoins[propIndex];
		GameProgress.saveGold(GameProgress.gold);

		// The sold flags are reloaded before one is set, so earlier sales stay recorded.
		if (Storage.has("isPropSellArr")) {
			ShopPageForm.propSold = (int[]) Storage.getObject("isPropSellArr");
		}
		ShopPageForm.propSold[propIndex] = 1;
		if (ShopPageForm.pageItems.elementAt(propIndex) != null
				&& ((PropSellItem) (ShopPageForm.pageItems.elementAt(propIndex))).selloutLabel != null) {
			((PropSellItem) (ShopPageForm.pageItems.elementAt(propIndex))).selloutLabel.setVisible(true);
		}
		Storage.put("isPropSellArr", ShopPageForm.propSold);
		Storage.save();

		GameScene.refreshCoinLabels();
		// Indexes 0 to 3 raise lifeMax by 2, 3, 4 or 10. Indexes 4 to 6 lower lifeMinuteMax by 2,
		// 4 or 16. Indexes 7 to 9 raise the permanent extra shot count by 2, 5 or 8. Each case
		// reads the stored value first, so on a fresh save seeded with lifeMinuteMax 35, buying
		// index 5 stores 31.
		switch (propIndex) {
		case 0:
			if (Storage.has("lifeMax")) {
				GameProgress.lifeMax = Storage.getInt("lifeMax");
			}
			GameProgress.lifeMax = GameProgress.lifeMax + 2;
			Storage.put("lifeMax", GameProgress.lifeMax);
			Storage.save();
			break;
		case 1:
			if (Storage.has("lifeMax")) {
				GameProgress.lifeMax = Storage.getInt("lifeMax");
			}
			GameProgress.lifeMax = GameProgress.lifeMax + 3;
			Storage.put("lifeMax", GameProgress.lifeMax);
			Storage.save();
			break;
		case 2:
			if (Storage.has("lifeMax")) {
				GameProgress.lifeMax = Storage.getInt("lifeMax");
			}
			GameProgress.lifeMax = GameProgress.lifeMax + 4;
			Storage.put("lifeMax", GameProgress.lifeMax);
			Storage.save();
			break;
		case 3:
			if (Storage.has("lifeMax")) {
				GameProgress.lifeMax = Storage.getInt("lifeMax");
			}
			GameProgress.lifeMax = GameProgress.lifeMax + 10;
			Storage.put("lifeMax", GameProgress.lifeMax);
			Storage.save();
			break;
		case 4:
			if (Storage.has("lifeMinuteMax")) {
				GameProgress.lifeMinuteMax = Storage.getInt("lifeMinuteMax");
			}
			GameProgress.lifeMinuteMax = GameProgress.lifeMinuteMax - 2;
			Storage.put("lifeMinuteMax", GameProgress.lifeMinuteMax);
			Storage.save();
			// Called after the new interval is stored, so lives are updated using the new value.
			GameProgress.updateLives();
			break;
		case 5:
			if (Storage.has("lifeMinuteMax")) {
				GameProgress.lifeMinuteMax = Storage.getInt("lifeMinuteMax");
			}
			GameProgress.lifeMinuteMax = GameProgress.lifeMinuteMax - 4;
			Storage.put("lifeMinuteMax", GameProgress.lifeMinuteMax);
			Storage.save();
			GameProgress.updateLives();
			break;
		case 6:
			if (Storage.has("lifeMinuteMax")) {
				GameProgress.lifeMinuteMax = Storage.getInt("lifeMinuteMax");
			}
			GameProgress.lifeMinuteMax = GameProgress.lifeMinuteMax - 16;
			Storage.put("lifeMinuteMax", GameProgress.lifeMinuteMax);
			Storage.save();
			GameProgress.updateLives();
			break;
		case 7:
			if (Storage.has("startShootBallCountForever")) {
				GameScene.extraShootCount = Storage.getInt("startShootBallCountForever");
			}
			GameScene.extraShootCount += 2;

			Storage.put("startShootBallCountForever", GameScene.extraShootCount);
			Storage.save();
			break;
		case 8:
			if (Storage.has("startShootBallCountForever")) {
				GameScene.extraShootCount = Storage.getInt("startShootBallCountForever");
			}
			GameScene.extraShootCount += 5;

			Storage.put("startShootBallCountForever", GameScene.extraShootCount);
			Storage.save();
			break;
		case 9:
			if (Storage.has("startShootBallCountForever")) {
				GameScene.extraShootCount = Storage.getInt("startShootBallCountForever");
			}
			GameScene.extraShootCount += 8;

			Storage.put("startShootBallCountForever", GameScene.extraShootCount);
			Storage.save();
			break;
		case 11: {
			Debug.log("coin not enough");
		}
			break;
		// Index 12 starts billing for item 1 instead of applying a local effect.
		case 12:
			Facade.Instance().doBilling(1);
			break;
		default:
			break;
		}
		// There is only a Chinese confirmation, so when language is "en" no toast appears.
		if (!language.equals("en"))
			Toast.makeText(this, "恭喜！购买道具成功！", Toast.LENGTH_SHORT).show();

	}

	public static void showNeedKeysToast() {
		if (!language.equals("en"))
			Toast.makeText(HlgeActivity.instance, " 需要20把钥匙清除路障 ! ", Toast.LENGTH_LONG).show();
		else
			Toast.makeText(HlgeActivity.instance, " Need 20 keys to remove roadblocks ! ", Toast.LENGTH_LONG).show();
	}

	public static void showInsufficientHpToast() {
		// Opens the out-of-life form before showing the toast.
		FormManager.show(null, "outoflife");
		if (!language.equals("en"))
			Toast.makeText(HlgeActivity.instance, "生命值不足!", Toast.LENGTH_LONG).show();
		else
			Toast.makeText(HlgeActivity.instance, "Insufficient HP!", Toast.LENGTH_LONG).show();
	}

	public static void showInsufficientGoldToast() {
		if (!language.equals("en"))
			Toast.makeText(HlgeActivity.instance, "金币不足!", Toast.LENGTH_LONG).show();
		else
			Toast.makeText(HlgeActivity.instance, "Insufficient Gold Coins!", Toast.LENGTH_LONG).show();
	}

	/**
	 * On form 16, quitting is handed to Facade. On form 8, the first press only shows a hint toast
	 * and returns, and later presses reach FormManager.back(). Presses on any other form also go
	 * to FormManager.back().
	 */
	@Override
	public void onBackPressed() {

		if (FormManager.currentForm().formId == 16) {
			Facade.Instance().onQuit();
			backPressCount = 0;
		} else {
			if (FormManager.currentForm().formId == 8) {
				backPressCount++;
				if (backPressCount == 1) {
					if (!language.equals("en"))
						Toast.makeText(HlgeActivity.instance, " 再按一遍返回键退出游戏! ", Toast.LENGTH_SHORT).show();
					else
						Toast.makeText(HlgeActivity.instance, " Press the return key again to exit the game! ",
								Toast.LENGTH_SHORT).show();
					return;
				} else if (backPressCount < 2) {
					return;
				}
			}
			FormManager.back();
		}
	}

	@Override
	public void onSuccess(int iCode, Object... objArr) {
		// Code 0 checks rail progress, and 1 adds 30 lives. Code 2 adds one of each prop plus 7000
		// gold, and 3 adds six of each prop. Code 4 grants the reward. Codes 5 and 6 add ten to
		// the first column of each stage shop row, and 7 to 10 each add five of one prop.
		switch(iCode) {
		case 0:
			StageScene.checkRailProgress();
			break;
		case 1: {
			GameProgress.lives = GameProgress.lives + 30;
			if (GameScene.lifeBar != null) {
				// The popup is anchored to the life bar, so it is skipped when the bar does not
				// exist.
				StageScene.showAmountPopup(30, 0, GameScene.lifeBar);
			}
			GameScene.refreshLifeLabels();
			break;
		}
		case 2: {
			if (Storage.has("gamePropSaveArr")) {
				GameProgress.gamePropCounts = (int[]) Storage.getObject("gamePropSaveArr");
			}
			for (int j = 0; j < GameProgress.gamePropCounts.length; j++) {
				GameProgress.gamePropCounts[j] = GameProgress.gamePropCounts[j] + 1;
			}
			Storage.put("gamePropSaveArr", GameProgress.gamePropCounts);
			Storage.save();
			GameProgress.gold = GameProgress.gold + 7000;
			if (GameScene.coinBar != null) {
				StageScene.showAmountPopup(7000, 0, GameScene.coinBar);
			}
			GameScene.refreshCoinLabels();
			break;
		}
		case 3: {
			if (Storage.has("gamePropSaveArr")) {
				GameProgress.gamePropCounts = (int[]) Storage.getObject("gamePropSaveArr");
			}
			for (int j = 0; j < GameProgress.gamePropCounts.length; j++) {
				GameProgress.gamePropCounts[j] = GameProgress.gamePropCounts[j] + 6;
			}
			Storage.put("gamePropSaveArr", GameProgress.gamePropCounts);
			Storage.save();
			GameScene.updateInputFlags();
			break;
		}
		case 4:
			grantReward();
			break;
		case 5: {
			// The stored stage shop counts are loaded first, so the +10 builds on them.
			GameProgress.loadStageShopProps();
			for (int i = 0; i < GameProgress.stageShopPropCounts.length; i++) {
				GameProgress.stageShopPropCounts[i][0] = GameProgress.stageShopPropCounts[i][0] + 10;
			}
			if (Storage.has("gamePropSaveArr")) {
				GameProgress.gamePropCounts = (int[]) Storage.getObject("gamePropSaveArr");
			}
			for (int j = 0; j < GameProgress.gamePropCounts.length; j++) {
				GameProgress.gamePropCounts[j] = GameProgress.gamePropCounts[j] + 10;
			}
			Storage.put("gamePropSaveArr", GameProgress.gamePropCounts);
			Storage.put("stageShopPropCountArr", GameProgress.stageShopPropCounts);
			Storage.save();
			if (GameScene.giftBtn != null) {
				GameScene.giftBtn.setVisible(false);
			}

			// Records that the first-purchase gift has been bought; its button is hidden just
			// above.
			Storage.put("firstBuyGift", true);
			Storage.save();
		}
			break;
		case 6:
			GameProgress.loadStageShopProps();
			for (int i = 0; i < GameProgress.stageShopPropCounts.length; i++) {
				GameProgress.stageShopPropCounts[i][0] = GameProgress.stageShopPropCounts[i][0] + 10;
			}
			Storage.put("stageShopPropCountArr", GameProgress.stageShopPropCounts);
			Storage.save();
			break;
		// codes 7 to 10 each add five of the prop at index (code - 7)
		case 7:
		case 8:
		case 9:
		case 10:
			if (Storage.has("gamePropSaveArr")) {
				GameProgress.gamePropCounts = (int[]) Storage.getObject("gamePropSaveArr");
			}
			// For code 9 the index is 2, so prop 2 gains five.
			GameProgress.gamePropCounts[ iCode - 7 ] = GameProgress.gamePropCounts[
			                                                                                iCode - 7] + 5;

			// The props are applied to the scene before the counts are saved and the input flags
			// refreshed.
			GameScene.applyGameProps();

			Storage.put("gamePropSaveArr",GameProgress.gamePropCounts);
			Storage.save();
			GameScene.updateInputFlags();

			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCancel(int iCode, Object... objArr) {
		// A cancel restores input only for codes 3 and 7 to 10, and code 3 leaves the flags alone
		// while form 25 or 9 is showing. Code 4, which on success grants the extra shots, instead
		// ends the round as failed.
		switch(iCode) {
		case 7:
		case 8:
		case 9:
		case 10: {
			
			GameScene.updateInputFlags();
		}
			break;
		case 3: 
				if (FormManager.currentForm().formId != 25 && FormManager.currentForm().formId != 9) {
					GameScene.updateInputFlags();
				}

			break;
		case 4:
			// Clears the board, drops the compressor and stops the idle timer, where -1 marks that
			// no timer is running, before the failed screen is shown.
			GameForm.activeBubbles.clear();
			GameForm.compressor = null;
			TimerManager.stop(GameForm.idleTimerId);
			GameForm.idleTimerId = -1;

			GameForm.newRecord = false;
			GameForm.showFailed();
			break;
		}
	}

	@Override
	public void onFailure(int iCode, Object... objArr) {
		// Handled exactly like a cancel for every code.
		switch(iCode) {
		case 7:
		case 8:
		case 9:
		case 10: {
			
			GameScene.updateInputFlags();
		}
			break;
		case 3: 
				if (FormManager.currentForm().formId != 25 && FormManager.currentForm().formId != 9) {
					GameScene.updateInputFlags();
				}

			break;
		case 4:
			GameForm.activeBubbles.clear();
			GameForm.compressor = null;
			TimerManager.stop(GameForm.idleTimerId);
			GameForm.idleTimerId = -1;

			GameForm.newRecord = false;
			GameForm.showFailed();
			break;
		}
	}

	/**
	 * Timeouts are ignored.
	 */
	@Override
	public void onTimesOut(int iCode, Object... objArr) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The engine is started with the config class, logger class and sound loader before
		// orientation and storage are used.
		final SoundManifest loader = new SoundManifest();
		// no flags are passed, so the configuration flag stays false
		boolean[] flags = new boolean[0];
		com.badlogic.gdx.backends.android.AndroidApplicationConfiguration config=new com.badlogic.gdx.backends.android.AndroidApplicationConfiguration();
		config.useGL20=flags.length>0&&flags[0];
		initGame(GameConfig.class, FrozenGameLogger.class, loader, config);

		setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		Engine.setOrientation(1);
		
		Log.e("tag", "  langStr   :" + language);

		// A missing gameOnce key keeps firstRun true. After the first launch the key is stored as
		// false, so the seeding below runs only once: 0 gold, 15 lives, lifeMax 15 and
		// lifeMinuteMax 35.
		firstRun = Storage.has("gameOnce") ? Storage.getBoolean("gameOnce") : firstRun;
		if (firstRun) {
			firstRun = false;
			GameProgress.gold = 0;
			Storage.put("gameGold", 0);
			GameProgress.lives = 15;
			Storage.put("gameLife", 15);
			Storage.put("lifeMax", 15);
			Storage.put("lifeMinuteMax", 35);
			Storage.put("gameOnce", firstRun);
			Storage.put("billingActivatePoint", true);
			Storage.save();
		}
		

		FlurryHelper.flurryInit(this);
	}

	/**
	 * A positive code is treated as a coin amount. It is added to gold, saved and reloaded, the
	 * labels are refreshed, and a toast is posted on the UI thread. For 500, gold rises by 500.
	 * Zero or negative codes do nothing.
	 */
	@Override
	public void onResult(int iCode) {
		if(iCode > 0) {
			GameProgress.saveGold(GameProgress.gold = GameProgress.gold + iCode);
			GameProgress.loadGold();
			GameScene.refreshCoinLabels();
			
			runOnUiThread(new CountToastRunnable(this, iCode));
		}
	}	

}
