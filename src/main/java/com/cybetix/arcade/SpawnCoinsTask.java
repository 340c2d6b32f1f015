/*
 * Listener built with a GameForm and a GameFormPanel; on execute it acts on the panel and
 * GameForm's shared state, unlocks touch, and returns true.
 */
package com.cybetix.arcade;

import com.game.core.GameProgress;
import com.game.scene.GameScene;
import com.garrilio.lib.runtime.Listener;

final class SpawnCoinsTask implements Listener {
	final GameForm owner;
	final GameFormPanel actor;

	SpawnCoinsTask(GameForm pOwner, GameFormPanel pActor) {
		owner = pOwner;
		actor = pActor;
	}

	/* 隐藏面板，放出飞向金币栏的金币，并刷新金币数 */
	@Override
	public final boolean execute() {
		actor.setAlpha(0.0f);
		GameForm.touchLocked = false;
		for (int i = 0; i < 15; i++) {
			CoinSprite coinParticle = new CoinSprite();
			// Offsets are (8 - i) * 2 on both axes from the panel centre: i = 0 gives +16, i = 8
			// gives 0, and i = 14 gives -12, so the 15 coins lie along a diagonal.
			coinParticle.setPosition(actor
					.x
					+ actor.width / 2 + (8 - i)
					* 2, actor.y + actor.height / 2 + (8 - i) * 2);
			// Each coin flies toward the gold label and is tracked in flyingCoins.
			coinParticle.flyTo(coinParticle, GameScene.puzzleGoldNum);
			GameForm.flyingCoins.add(coinParticle);
		}
		if (GameScene.puzzleGoldNum != null && GameScene.puzzleGoldNum.component != null) {
			((com.garrilio.lib.runtime.TextLabel) GameScene.puzzleGoldNum.component).setText(String
					.valueOf(GameProgress.gold));
		}
		return true;
	}
}
