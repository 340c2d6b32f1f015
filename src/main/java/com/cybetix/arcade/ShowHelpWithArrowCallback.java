package com.cybetix.arcade;

/**
 * Level 4 help: tween-end callback that does the same as ShowHelpCallback, and also shows the arrow.
 */
final class ShowHelpWithArrowCallback implements aurelienribon.tweenengine.TweenCallback
{
	ShowHelpWithArrowCallback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void onEvent()
	{		
		GameForm.helpTip.setVisible(true);
		GameForm.helpDog.setVisible(true);	
		// Only this line differs from ShowHelpCallback; the other visibility changes and the input
		// flag match it.
		GameForm.helpArrow.setVisible(true);
		GameForm.inputEnabled = true;
		GameForm.helpNextButton.setVisible(true);
	}

	final GameForm game;
}
