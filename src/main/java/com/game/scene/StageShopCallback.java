/*
 * Handles the stage shop's back and play buttons. Back tweens every stage node, the hero and each
 * rail node toward (1, 1), then closes the shop form. Play reloads the puzzle level and enters the
 * game only when lives remain.
 */
package com.game.scene;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.game.core.GameProgress;
import com.game.stage.StageScene;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.Engine;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.scene.SceneObject;

// stage shop "stageshopback" and "stageshopplay" button actions.
final class StageShopCallback implements TweenCallback	{
	final GameScene owner;
	final String action;

	StageShopCallback(final GameScene owner, final String action)	{
		this.owner = owner;
		this.action = action;
	}

	@Override
	public final void onEvent()	{
		if (action.equals("stageshopback"))	{
			for (int i = 0; i < StageScene.stageNodes.size(); i++)	{
				((SceneObject)StageScene.stageNodes.elementAt(i)).setOrigin(((SceneObject)StageScene.stageNodes.elementAt(i)).width / 2, ((SceneObject)StageScene.stageNodes.elementAt(i)).height / 2);
				Tween.to(StageScene.stageNodes.elementAt(i), 1, 0.5f).target(1.0f, 1.0f).start(Engine.tweenManager);
			}
			if (StageScene.hero != null)	{
				StageScene.hero.setOrigin(StageScene.hero.width / 2, StageScene.hero.height / 2);
				Tween.to(StageScene.hero, 1, 0.5f).target(1.0f, 1.0f).start(Engine.tweenManager);
			}
			for (int i = 0; i < StageScene.railNodes.size(); i++)	{
				final SceneObject n = (SceneObject)StageScene.railNodes.elementAt(i);
				// Rail entries may be null and are skipped, just as the hero is skipped when
				// absent.
				if (n != null)	{
					n.setOrigin(n.width / 2, n.height / 2);
					Tween.to(n, 1, 0.5f).target(1.0f, 1.0f).start(Engine.tweenManager);
				}
			}
			FormManager.closeForm(24);
		}
		else if (action.equals("stageshopplay"))	{
			GameProgress.loadPuzzleLevel();
			if (GameProgress.lives > 0)	{
				FormManager.switchForm("FrozenGame", "gameform", false, new Object[0]);
			} else	{
				// not enough lives
				HlgeActivity.instance.runOnUiThread(new StageShopNoLivesRunnable(this));
			}
		}
	}
}
