package com.cybetix.arcade;

/**
 * Tween-end callback that shows the dog, tip and hand for the first step of the level 2 help.
 */
final class ShowLevelSelectCallback implements aurelienribon.tweenengine.TweenCallback
{
	ShowLevelSelectCallback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void onEvent()
	{		
		GameForm.helpDog.setVisible(true);
		// Centers the dog on (135, 460).
		GameForm.helpDog.setPosition(135 - GameForm.helpDog.width/2, 460 - GameForm.helpDog.height/2);
		GameForm.helpTip.setVisible(true);
		GameForm.helpTip.setPosition(190, 510);
		GameForm.inputEnabled = true;
		GameForm.helpHand.setVisible(true);
		GameForm.helpDismissing = false;
	}

	final GameForm game;
}
