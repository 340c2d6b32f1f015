package com.cybetix.arcade;

/**
 * Level 4 help: tween-end callback that does the same as ShowGameCallback, and also shows the arrow.
 */
final class ShowGameDCallback implements aurelienribon.tweenengine.TweenCallback
{
	ShowGameDCallback(GameForm gameForm)
	{
		game = gameForm;
	}

	public final void onEvent()
	{		
		GameForm.helpTip.setVisible(true);
		GameForm.helpDog.setVisible(true);	
		GameForm.helpArrow.setVisible(true);
		GameForm.inputEnabled = true;
		GameForm.helpNextButton.setVisible(true);
	}

	final GameForm game;
}
