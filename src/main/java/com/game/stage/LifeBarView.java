/*
 * Shows the player's lives and the countdown to the next life, keeping the counters in
 * GameProgress's static fields. onInit reloads lives and limits, credits the time passed since the
 * stored spaceTimer, then either shows the full state or starts a one-second timer. Each tick of
 * onTimesUp counts minutes and seconds down and adds a life when the count runs out, stopping once
 * lives reach lifeMax. refreshLifeLabel redraws the count and switches to the full state when
 * lives reach the cap.
 */
package com.game.stage;

import android.util.Log;

import com.game.scene.GameScene;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.core.GameProgress;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.TextLabel;
import com.garrilio.lib.store.Storage;
import com.toolkit.app.core.util.timer.ITimerCallback;
import com.toolkit.app.core.util.timer.TimerManager;

import java.util.Calendar;

public final class LifeBarView extends Node implements ITimerCallback {

	public Node lifeLabel;

	private Node minuteLabel;

	private Node secondLabel;

	/**
	 * Static, so all instances share one countdown timer; -1 means none is running.
	 */
	public static short timerId = -1;

	public LifeBarView(Node parent) {
		super(parent);
	}

	// Adds the lives regained while the game was closed and starts the countdown.
	@Override
	protected final void onInit() {
		GameProgress.loadLives();
		lifeLabel = findChild("leftLife");
		minuteLabel = findChild("timeMinute");
		secondLabel = findChild("timeSecond");

		// Stored values, when present, replace the GameProgress settings for the cap and the
		// countdown.
		if (Storage.has("lifeMax")) {
			GameProgress.lifeMax = Storage
					.getInt("lifeMax");
		}
		if (Storage.has("lifeMinuteMax")) {
			GameProgress.lifeMinuteMax = Storage
					.getInt("lifeMinuteMax");
		}
		if (Storage.has("lifeMinute")) {
			GameProgress.lifeMinute = Storage
					.getInt("lifeMinute");
		}
		if (Storage.has("lifeSecond")) {
			GameProgress.lifeSecond = Storage
					.getInt("lifeSecond");
		}

		long nowSecond = Calendar.getInstance().getTimeInMillis() / 1000L;
		Log.e("tag", "spaceTime    LifeBar  ======= " + nowSecond);
		GameProgress.loadSpaceTimer();
		long elapsedSeconds = nowSecond - GameProgress.spaceTimer;
		long addMinute = 0L;
		long addLife = 0L;
		long addSecond = 0L;
		// Splits the elapsed time into whole lives, leftover minutes and leftover seconds: with
		// lifeMinuteMax 30, 4000 s is 66 min, giving 2 lives, 6 minutes and 40 seconds.
		// lifeMinuteMax must be nonzero here.
		if (elapsedSeconds > 0L) {
			long elapsedMinutes = elapsedSeconds / 60L;
			Log.e("tag", " ss   addMinute1==== " + elapsedMinutes);
			addLife = elapsedMinutes / GameProgress.lifeMinuteMax;
			Log.e("tag", " ss  addlife ==== " + addLife);
			addMinute = elapsedMinutes % GameProgress.lifeMinuteMax;
			Log.e("tag", " ss  addminute ==== " + addMinute);
			addSecond = elapsedSeconds % 60L;
			Log.e("tag", " sss  addSecond ==== " + addSecond);
		}

		Log.e("tag", "Player.gameLife === :" + GameProgress.lives);
		// Credited lives are capped at lifeMax.
		if (addLife > 0L && GameProgress.lives < GameProgress.lifeMax) {
			Log.e("tag", "Player.gameLife !!!!!!!!!!=== :" + GameProgress.lives);
			GameProgress.lives += (int) addLife;
			if (GameProgress.lives > GameProgress.lifeMax)
				GameProgress.lives = GameProgress.lifeMax;
			refreshLifeLabel();
		}

		((TextLabel) lifeLabel.component).setText(String
				.valueOf(GameProgress.lives));
		GameScene.refreshLifeLabels();
		// This node's animation gets index 1 in the full state and 0 otherwise, and the countdown
		// labels are hidden or shown to match.
		if (GameProgress.lives >= GameProgress.lifeMax) {
			((Animation) component).sendCommand((byte) 4, new short[] { (short) 1 });
			minuteLabel.setVisible(false);
			secondLabel.setVisible(false);
			((TextLabel) lifeLabel.component).setText(String
					.valueOf(GameProgress.lives));
		} else {
			((Animation) component).sendCommand((byte) 4, new short[] { (short) 0 });
			minuteLabel.setVisible(true);
			secondLabel.setVisible(true);

			// Takes the leftover seconds off with a borrow: lifeSecond 10 minus 40 becomes 59 - 30
			// = 29 and costs one minute. When the minute count is 1 or less, the borrow instead
			// completes a life and restarts the minutes at lifeMinuteMax - 1.
			if (GameProgress.lifeSecond <= addSecond) {
				GameProgress.lifeSecond = 59 - (int) (addSecond - GameProgress.lifeSecond);
				if (GameProgress.lifeMinute > 1) {
					if (GameProgress.lifeMinute > GameProgress.lifeMinuteMax)
						GameProgress.lifeMinute = GameProgress.lifeMinuteMax;
					GameProgress.lifeMinute--;
				} else {
					GameProgress.lifeMinute = GameProgress.lifeMinuteMax - 1;
					GameProgress.lives++;
					((TextLabel) lifeLabel.component).setText(String
							.valueOf(GameProgress.lives));
					refreshLifeLabel();
				}
			} else {
				GameProgress.lifeSecond -= addSecond;
			}

			// The same borrow for minutes: lifeMinute 4 minus 6, with lifeMinuteMax 30, adds a
			// life and leaves 30 - 1 - 2 = 27.
			if (GameProgress.lifeMinute < addMinute) {
				GameProgress.lives++;
				((TextLabel) lifeLabel.component).setText(String
						.valueOf(GameProgress.lives));
				refreshLifeLabel();
				GameProgress.lifeMinute = (int) (GameProgress.lifeMinuteMax
						- 1 - (addMinute - GameProgress.lifeMinute));
			} else {
				if (GameProgress.lifeMinute > GameProgress.lifeMinuteMax) {
					GameProgress.lifeMinute = GameProgress.lifeMinuteMax;
				}
				GameProgress.lifeMinute -= addMinute;
			}

			// Pads to two digits, so 7 shows as "07".
			if (GameProgress.lifeMinute < 10) {
				((TextLabel) minuteLabel.component).setText("0"
						+ GameProgress.lifeMinute);
			} else {
				((TextLabel) minuteLabel.component).setText(String
						.valueOf(GameProgress.lifeMinute));
			}

			if (GameProgress.lifeSecond < 10) {
				((TextLabel) secondLabel.component).setText("0"
						+ GameProgress.lifeSecond);
			} else {
				((TextLabel) secondLabel.component).setText(String
						.valueOf(GameProgress.lifeSecond));
			}
			// Stops any earlier timer first so this view keeps a single timer; the new one fires
			// every 1000 ms and reports to onTimesUp.
			if (timerId != -1) {
				TimerManager.stop(timerId);
				timerId = -1;
			}
			timerId = TimerManager.addEventListener(this, 1000,
					(byte) 2, 0, null);
		}
		GameScene.refreshLifeLabels();
	}

	@Override
	public final void draw(SpriteBatch batch) {
		super.draw(batch);
	}

	/**
	 * Only switches into the full state; it never shows the countdown labels again, which onInit
	 * does.
	 */
	public final void refreshLifeLabel() {
		if (Storage.has("lifeMax")) {
			GameProgress.lifeMax = Storage
					.getInt("lifeMax");
		}

		if (lifeLabel != null && lifeLabel.component != null) {
			if (GameProgress.lives >= GameProgress.lifeMax) {
				((Animation) component).sendCommand((byte) 4, new short[] {1 });
				minuteLabel.setVisible(false);
				secondLabel.setVisible(false);
			}
			((TextLabel) lifeLabel.component).setText(String
					.valueOf(GameProgress.lives));
		}
	}

	// Counts down one second per tick and adds a life when the countdown runs out.
	@Override
	public final void onTimesUp(short id, Object data, int timerCount) {
		// Ticks from other timers are ignored.
		if (id == timerId) {
			// At 0 seconds the count wraps to 59 and borrows a minute. At 0:00, a full bar stops
			// the timer and zeroes the count; otherwise a life is added and the count restarts at
			// lifeMinuteMax - 1:59, for example 29:59 when the maximum is 30.
			if (GameProgress.lifeSecond <= 0) {
				GameProgress.lifeSecond = 59;
				if (GameProgress.lifeMinute <= 0) {
					if (GameProgress.lives >= GameProgress.lifeMax) {
						TimerManager.stop(timerId);
						timerId = -1;
						GameProgress.lifeMinute = 0;
						GameProgress.lifeSecond = 0;
					} else {
						GameProgress.lives++;
						((TextLabel) lifeLabel.component)
								.setText(String.valueOf(GameProgress.lives));
						refreshLifeLabel();
						GameProgress.lifeMinute = GameProgress.lifeMinuteMax - 1;
					}
				} else {
					if (GameProgress.lifeMinute > GameProgress.lifeMinuteMax) {
						GameProgress.lifeMinute = GameProgress.lifeMinuteMax;
					}
					GameProgress.lifeMinute--;
				}
			} else {
				GameProgress.lifeSecond--;
			}

			// Keeps the displayed minutes from going above lifeMinuteMax.
			if (GameProgress.lifeMinute > GameProgress.lifeMinuteMax) {
				GameProgress.lifeMinute = GameProgress.lifeMinuteMax;
			}

			if (GameProgress.lifeMinute < 10) {
				if (minuteLabel.component != null)
					((TextLabel) minuteLabel.component)
							.setText("0"
									+ GameProgress.lifeMinute);
			} else {
				if (minuteLabel.component != null)
					((TextLabel) minuteLabel.component)
							.setText(String
									.valueOf(GameProgress.lifeMinute));
			}

			if (GameProgress.lifeSecond < 10) {
				if (secondLabel.component != null)
					((TextLabel) secondLabel.component).setText("0" + GameProgress.lifeSecond);
			} else {
				if (secondLabel.component != null)
					((TextLabel) secondLabel.component)
							.setText(String.valueOf(GameProgress.lifeSecond));
			}
		}
	}
}
