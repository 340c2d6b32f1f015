/*
 * Handles the buttons of the failed-level dialog and the shop's back button by switching or
 * closing forms. The restart path first reloads the level through GameProgress, and the use-key
 * path first changes the saved level state in StageScene.
 */
package com.game.scene;

import aurelienribon.tweenengine.TweenCallback;
import com.game.core.GameProgress;
import com.game.stage.StageScene;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.store.Storage;

// failed-level dialog and shop back button actions.
final class FailedMenuCallback implements TweenCallback	{
	final GameScene owner;
	final String action;

	FailedMenuCallback(final GameScene owner, final String action)	{
		this.owner = owner;
		this.action = action;
	}

	@Override
	public final void onEvent()	{
		if (action.equals("failedmenu"))	{
			FormManager.switchForm("SelectForm", "select", false, new Object[0]);
		} else if (action.equals("shopback"))	{
			FormManager.closeForm(22);
		} else if (action.equals("failedrestart"))	{
			// The level is reloaded before the lives check; with no lives left the player goes to
			// the select form instead of the game.
			GameProgress.loadPuzzleLevel();
			if (GameProgress.lives > 0)	{
				FormManager.switchForm("FrozenGame", "gameform", false, new Object[0]);
			} else	{
				FormManager.switchForm("SelectForm", "select", false, new Object[0]);
			}
		} else if (action.equals("failedusekey"))	{
			// levelId is 1-based: the current level's row, levelId - 1, gets state 2 and the next
			// row, levelId, is opened, then the array is saved.
			StageScene.levelStates[GameScene.levelId - 1][StageScene.FIELD_STATE] = 2;
			StageScene.levelStates[GameScene.levelId][StageScene.FIELD_OPEN] = 1;
			Storage.put("levelStateArr", StageScene.levelStates);
			Storage.save();
			FormManager.switchForm("SelectForm", "select", false, new Object[0]);
		}
	}
}
