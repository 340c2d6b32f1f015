/*
 * Level tile on the arcade select screen. setup fills its level, score, best-score and star labels
 * and picks its animation action from the stored per-level unlock array, with built-in defaults
 * when none is stored. A touch reads the same array: for a playable level it saves the level under
 * arcadeLevel and starts a tween chain through BounceCallback, MoveUpCallback, MoveDownCallback
 * and FadeInCallback. A locked level posts LevelNeedKeysRunnable instead. copyFrom builds a tile
 * from a template with its own label nodes.
 */
package com.game.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.cybetix.game.data.ArcadeStage;
import com.game.core.SoundEffects;
import com.garrilio.lib.Engine;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.effect.ScaleTween;
import com.garrilio.lib.store.Storage;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.TextLabel;
import com.garrilio.lib.runtime.Node;

import java.util.HashMap;

public final class LevelButton extends Node {

	public static HashMap levelCache = new HashMap();

	/**
	 * The level is 1-based, because setup and onTouch index arcadeUnlockLevels with level - 1, so
	 * it must be at least 1 and within the array.
	 */
	public byte level;

	public Node starLabel;
	public Node levelLabel;
	public Node scoreLabel;
	public Node bestScoreLabel;

	/**
	 * Guards startAnimation so repeated touches during the tween chain start only one chain.
	 */
	boolean animating = false;

	protected byte state = 0;

	public boolean selected = false;

	public boolean flagged = false;

	public LevelButton(Node parent) {
		super(parent);
	}

	/**
	 * Runs only once per button until OpenScreenCallback clears animating; index is carried through the
	 * callback chain and picks the action at the end (0 stage shop, 1 coin tip).
	 */
	private void startAnimation(LevelButton item, final int index) {

		if (!animating) {
			animating = true;
			// The flag is set before the null check, so a null item still blocks later calls.
			if (item == null) {
				return;
			}
			item.setAlpha(1f);
			item.setPosition(item.x, item.y);
			item.setScale(item.width * 0.5f, item.height * 0.5f, 0.1f, 1f);

			// Labels are hidden now and faded back in by FadeInCallback.
			item.levelLabel.setAlpha(0f);
			item.scoreLabel.setAlpha(0f);
			item.bestScoreLabel.setAlpha(0f);
			item.starLabel.setAlpha(0f);

			BounceCallback cb = new BounceCallback(this, item, index);

			// The first tween scales the button toward 0.4; BounceCallback then brings it back to
			// 1 and continues the chain.
			ScaleTween.to(item, 0.4f, 0.2f).setCallback(cb);
		}
	}

	@Override
	public final void onInit() {
		// Children are found by name; copyFrom instead fills these same fields with fresh copies
		// of a source button's children.
		this.levelLabel = findChild("level");
		this.scoreLabel = findChild("score");
		this.bestScoreLabel = findChild("bestscore");
		this.starLabel = findChild("star");
	}

	/**
	 * The unlocked flag only sets selected and whether the level number shows; the button art
	 * comes from storage, where state 0 gives action 4, state 1 gives 6 and state 2 gives 8.
	 */
	public final void setup(byte level, boolean unlocked, byte starCount,
			int score, int bestScore) {
		this.level = level;
		((TextLabel) this.levelLabel.component).setText(String.valueOf(level));
		((TextLabel) this.scoreLabel.component).setText(String.valueOf(score));
		((TextLabel) this.bestScoreLabel.component).setText(String.valueOf(bestScore));

		this.selected = unlocked;
		if (this.starLabel != null) {
			this.starLabel.setVisible(true);
		}
		if (this.levelLabel != null) {
			this.levelLabel.setVisible(unlocked);
		}
		if (this.scoreLabel != null) {
			this.scoreLabel.setVisible(true);
		}
		if (this.bestScoreLabel != null) {
			this.bestScoreLabel.setVisible(true);
		}

		// the stored unlock state of the level picks the button's action
		if (Storage.has("arcadeUnlockLevelArr")) {
			// The array is reloaded on every setup, replacing the shared ArcadeStage field; a
			// state outside 0 to 2 leaves the current action unchanged.
			ArcadeStage.arcadeUnlockLevels = (int[]) Storage.getObject("arcadeUnlockLevelArr");
			if (ArcadeStage.arcadeUnlockLevels[this.level - 1] == 0) {
				((Animation) this.component).setAction((short) 4);
			}
			if (ArcadeStage.arcadeUnlockLevels[this.level - 1] == 1) {
				((Animation) this.component).setAction((short) 6);
			}
			if (ArcadeStage.arcadeUnlockLevels[this.level - 1] == 2) {
				((Animation) this.component).setAction((short) 8);
			}
		} else {
			// With no stored array, level 1 acts as state 1 and level 2 as state 2, matching the
			// defaults ArcadeSelectScreen writes.
			if (this.level == 1) {
				((Animation) this.component).setAction((short) 6);
			} else if (this.level == 2) {
				((Animation) this.component).setAction((short) 8);
			} else {
				((Animation) this.component).setAction((short) 4);
			}
		}

		// starCount is sent as the frame with command 4, the same command HelpScreen uses to pick
		// a HelpItem frame.
		if (this.starLabel != null) {
			((Animation) this.starLabel.component).sendCommand((byte) 4, new short[] { (short) starCount });
		}

	}

	public final void shiftY(float yOffset) {
		this.x += 0;
		this.y += yOffset;
	}

	/**
	 * Each label that exists on the source is rebuilt as a new child of this button, so the copy's
	 * labels move with it and are separate nodes from the source's.
	 */
	public final void copyFrom(LevelButton btn) {
		super.copyAttributes(btn);

		if (btn.starLabel != null) {
			this.starLabel = new Node(this);
			this.starLabel.copyAttributes(btn.starLabel);
			addChild(this.starLabel);
		}

		if (btn.levelLabel != null) {
			this.levelLabel = new Node(this);
			this.levelLabel.copyAttributes(btn.levelLabel);
			addChild(this.levelLabel);
		}

		if (btn.scoreLabel != null) {
			this.scoreLabel = new Node(this);
			this.scoreLabel.copyAttributes(btn.scoreLabel);
			addChild(this.scoreLabel);
		}

		if (btn.bestScoreLabel != null) {
			this.bestScoreLabel = new Node(this);
			this.bestScoreLabel.copyAttributes(btn.bestScoreLabel);
			addChild(this.bestScoreLabel);
		}

		this.userData = btn.userData;

	}

	@Override
	public final void draw(SpriteBatch spriteBatch) {
		super.draw(spriteBatch);
	}

	/**
	 * Stores touch x divided by Engine.scaleX and the raw y for ArcadeSelectScreen, then acts on
	 * the level's unlock state: state 1 starts the chain with index 0, state 2 with index 1, and
	 * anything else shows the needs-keys runnable. It returns true in every case.
	 */
	@Override
	public final boolean onTouch(float x, float y) {
		super.onTouch(x, y);

		ArcadeSelectScreen.touchX = x / Engine.scaleX;
		ArcadeSelectScreen.touchY = y;

		if (Storage.has("arcadeUnlockLevelArr")) {
			ArcadeStage.arcadeUnlockLevels = (int[]) Storage
					.getObject("arcadeUnlockLevelArr");
			if (ArcadeStage.arcadeUnlockLevels[this.level - 1] == 1) {

				// The level is flushed before the animation so OpenScreenCallback can read it back as
				// the stage id.
				Storage.put("arcadeLevel", this.level);
				Storage.save();
				startAnimation(this, 0);

				SoundEffects.releaseAll();
			} else if (ArcadeStage.arcadeUnlockLevels[this.level - 1] == 2) {

				Storage.put("arcadeLevel", this.level);
				Storage.save();
				startAnimation(this, 1);

				SoundEffects.releaseAll();
			} else {
				// runOnUiThread hands the runnable to the activity's UI thread instead of running
				// it inline here.
				HlgeActivity.instance.runOnUiThread(new LevelNeedKeysRunnable(this));
			}
		} else {
			// These are the same defaults as in setup: level 1 plays as state 1, level 2 as state
			// 2, and every other level is locked.
			if (this.level == 1) {
				Storage.put("arcadeLevel", this.level);
				Storage.save();
				startAnimation(this, 0);
			} else if (this.level == 2) {
				Storage.put("arcadeLevel", this.level);
				Storage.save();
				startAnimation(this, 1);
			} else {
				HlgeActivity.instance.runOnUiThread(new LevelNeedKeysRunnable(this));
			}
		}

		return true;
	}

}
