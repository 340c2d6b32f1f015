package com.cybetix.arcade;

/**
 * Level 1 to 3 help: tween-end callback that shows the dog, tip and next button, then re-enables input.
 */
final class ShowHelpCallback implements aurelienribon.tweenengine.TweenCallback
{
	ShowHelpCallback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void onEvent()
	{		
		GameForm.helpTip.setVisible(true);
		GameForm.helpDog.setVisible(true);		
		GameForm.inputEnabled = true;
		GameForm.helpNextButton.setVisible(true);
	}

	/**
	 * This is kept from the constructor but never read, because onEvent touches only static
	 * GameForm fields.
	 */
	final GameForm game;
}
