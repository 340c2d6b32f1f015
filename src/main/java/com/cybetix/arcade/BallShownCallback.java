/*
 * Ends the tween that ShowBallCallback starts on helpStage4. It shows helpDog centered on (440,
 * 438), helpLabel at (350, 500) and helpHand, then re-enables input and clears helpDismissing.
 */
package com.cybetix.arcade;

final class BallShownCallback implements aurelienribon.tweenengine.TweenCallback
{
	BallShownCallback(ShowBallCallback pParent)
	{
		parent = pParent;
	}

	public final void onEvent()
	{
		GameForm.helpDog.setVisible(true);
		GameForm.helpDog.setPosition(440 - GameForm.helpDog.width/2, 438 - GameForm.helpDog.height/2);
		GameForm.helpLabel.setVisible(true);
		GameForm.helpLabel.setPosition(350, 500);
		GameForm.inputEnabled = true;
		GameForm.helpHand.setVisible(true);
		GameForm.helpDismissing = false;
	}

	final ShowBallCallback parent;
}
