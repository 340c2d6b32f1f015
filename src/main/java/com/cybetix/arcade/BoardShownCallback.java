/*
 * Ends the tween that ShowBoardCallback starts on helpStage1. It shows helpTip at (170, 370) and
 * helpDog centered on (88, 312), then re-enables input and clears helpDismissing.
 */
package com.cybetix.arcade;

final class BoardShownCallback implements aurelienribon.tweenengine.TweenCallback
{
	BoardShownCallback(ShowBoardCallback pParent)
	{
		parent = pParent;

	}

	public final void onEvent()
	{
		GameForm.helpTip.setVisible(true);
		GameForm.helpDog.setVisible(true);
		GameForm.helpTip.setPosition(170, 370);
		GameForm.helpDog.setPosition(88 - GameForm.helpDog.width/2, 312 - GameForm.helpDog.height/2);
		GameForm.inputEnabled = true;
		GameForm.helpDismissing = false;
	}

	final ShowBoardCallback parent;
}
