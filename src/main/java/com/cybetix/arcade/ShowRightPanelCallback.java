package com.cybetix.arcade;

/**
 * Tween-end callback that shows the dog, tip and arrow for the first step of the level 3 help.
 */
final class ShowRightPanelCallback implements aurelienribon.tweenengine.TweenCallback
{
	ShowRightPanelCallback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void onEvent()
	{
		GameForm.helpDog.setVisible(true);
		// Centers the dog on (115, 455); the tip shares its spot with the first level 2 step.
		GameForm.helpDog.setPosition(115 - GameForm.helpDog.width/2, 455 - GameForm.helpDog.height/2);
		GameForm.helpTip.setVisible(true);
		GameForm.helpTip.setPosition(190, 510);
		GameForm.inputEnabled = true;
		GameForm.helpArrow.setVisible(true);
		GameForm.helpDismissing = false;
	}

	final GameForm game;
}
