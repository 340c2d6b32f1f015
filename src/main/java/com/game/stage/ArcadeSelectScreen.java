/*
 * Arcade level-select form. onInit loads or creates the four 90-entry arcade arrays in Storage,
 * builds 90 LevelButtons in a ScrollList from the "arcadeBar" template, scrolls to the saved
 * arcade level and slides the buttons in. Each draw advances coins along the static cells route,
 * driven by the idle and scrolling flags, then draws the form. It also moves the buoy by the
 * list's scroll index and draws the NumberLabel effects and FloatingNumber items, dropping each
 * one once its alpha falls to 0.01.
 */
package com.game.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.form.ScrollList;
import com.cybetix.game.data.ArcadeStage;
import com.cybetix.arcade.CoinSprite;
import com.cybetix.arcade.NumberLabel;
import com.garrilio.lib.Engine;
import com.garrilio.lib.form.Form;
import com.garrilio.lib.store.Storage;
import com.garrilio.lib.runtime.Node;

import java.util.Vector;

public final class ArcadeSelectScreen extends Form {

	private ScrollList levelList;

	private Node labelBg;
	private Node buoy;

	/**
	 * Route of cells the coins follow; draw compares each coin's pathIndex with its size and
	 * clears it when the last coin is removed.
	 */
	public static Vector cells = new Vector();
	
	/**
	 * While false, draw moves coins along the route and removes those near the end; it returns to
	 * true once no coin is left.
	 */
	public static boolean idle = true;

	/**
	 * While false, draw spawns and advances coins; it becomes true when the oldest coin nears the
	 * end of the route or when every coin is gone.
	 */
	public static boolean scrolling = true;

	/**
	 * Coins currently on the route, newest at index 0.
	 */
	private static Vector activeCells = new Vector();

	/**
	 * Step passed to moveAlongRoute and the spacing for spawning: a new coin is added once the
	 * newest has pathIndex of at least 18.
	 */
	public static int rowSize = 18;

	public static float touchX = 0;

	public static float touchY = 0;

	public static CoinSprite currentCoin;

	public static Vector effects = new Vector();

	public static Vector flyingItems = new Vector();

	private static int nextId = 1;

	public ArcadeSelectScreen(Node parent) {
		super(parent);
	}

	@Override
	protected final void onInit() {
		super.onInit();

		ArcadeStage.levelButtons.clear();

		// Each arcade array is loaded when present, otherwise created with 90 zeros and put into
		// Storage so later loads find it.
		if (Storage.has("arcadeBestScoreArr")) {
			ArcadeStage.arcadeBestScores = (int[]) Storage
					.getObject("arcadeBestScoreArr");
		} else {
			ArcadeStage.arcadeBestScores = new int[90];
			for (int i = 0; i < 90; i++) {
				ArcadeStage.arcadeBestScores[i] = 0;
			}
			Storage.put("arcadeBestScoreArr",
					ArcadeStage.arcadeBestScores);
			Storage.save();
		}

		if (Storage.has("arcadeScoreArr")) {
			ArcadeStage.arcadeScores = (int[]) Storage
					.getObject("arcadeScoreArr");
		} else {
			ArcadeStage.arcadeScores = new int[90];
			for (int i = 0; i < 90; i++) {
				ArcadeStage.arcadeScores[i] = 0;
			}
			Storage.put("arcadeScoreArr",
					ArcadeStage.arcadeScores);
		}

		if (Storage.has("arcadeStarArr")) {
			ArcadeStage.arcadeStars = (int[]) Storage.getObject("arcadeStarArr");
		} else {
			ArcadeStage.arcadeStars = new int[90];
			for (int i = 0; i < 90; i++) {
				ArcadeStage.arcadeStars[i] = 0;
			}
			Storage.put("arcadeStarArr", ArcadeStage.arcadeStars);
		}

		if (Storage.has("arcadeUnlockLevelArr")) {
			ArcadeStage.arcadeUnlockLevels = (int[]) Storage
					.getObject("arcadeUnlockLevelArr");
		} else {
			ArcadeStage.arcadeUnlockLevels = new int[90];

			// A new unlock array opens level 1 with value 1 and gives level 2 value 2; all other
			// levels stay 0.
			ArcadeStage.arcadeUnlockLevels[0] = 1;
			ArcadeStage.arcadeUnlockLevels[1] = 2;
			Storage.put("arcadeUnlockLevelArr",
					ArcadeStage.arcadeUnlockLevels);
		}

		// The "arcadeBar" child serves as level 1's button and as the template copied for levels 2
		// to 90.
		LevelButton template = (LevelButton) this
				.findChild("arcadeBar");
		template.setup((byte) 1, true, (byte) ArcadeStage.arcadeStars[0],
				ArcadeStage.arcadeScores[0],
				ArcadeStage.arcadeBestScores[0]);

		this.removeChild(template);

		this.levelList = new ScrollList(this, 90);

		labelBg = this.findChild("arcadelabelbg");
		buoy = this.findChild("buoyfloat");

		levelList.placeAt(labelBg);
		labelBg.setVisible(false);

		levelList.addChild(template);
		ArcadeStage.levelButtons.addElement(template);

		// Button i gets level number i + 1 and is shifted by i template heights. Only value 1
		// counts as unlocked, so a level with value 2 is set up as locked.
		for (int i = 1; i < 90; i++) {
			LevelButton button = new LevelButton(this);
			button.copyFrom(template);
			button.setup((byte) (i + 1),
					ArcadeStage.arcadeUnlockLevels[i] == 1, (byte) ArcadeStage.arcadeStars[i],
					ArcadeStage.arcadeScores[i],
					ArcadeStage.arcadeBestScores[i]);

			button.shiftY(template.height * i);

			levelList.addChild(button);

			ArcadeStage.levelButtons.addElement(button);
		}

		addChild(this.levelList);

		levelList.arrange(10);

		// Without a saved level, stageId keeps its previous static value, which starts at 0.
		if (Storage.has("arcadeLevel")) {
			ArcadeStage.stageId = Storage
					.getInt("arcadeLevel");
		}

		// The list scrolls one button height per level before the saved one; level 5 with 80-unit
		// buttons gives scrollTo(−320).
		if (ArcadeStage.levelButtons != null && ArcadeStage.levelButtons.size() > 0) {
			levelList
					.scrollTo(-((LevelButton) ArcadeStage.levelButtons
							.firstElement()).height
							* (ArcadeStage.stageId - 1));
		}

		// slide every button in from 600 units to the left
		if (ArcadeStage.levelButtons.size() > 0) {
			for (int i = 0; i < ArcadeStage.levelButtons.size(); i++) {
				((LevelButton) ArcadeStage.levelButtons
						.elementAt(i)).setPosition(
						((LevelButton) ArcadeStage.levelButtons.elementAt(i)).x - 600,
						((LevelButton) ArcadeStage.levelButtons.elementAt(i)).y);
				// The target reads x after the −600 shift, so adding 600 returns each button to
				// its laid-out x over 1.5 s with Elastic.OUT.
				aurelienribon.tweenengine.Tween.to(ArcadeStage.levelButtons.elementAt(i), 0, 1.5f)
						.ease(aurelienribon.tweenengine.equations.Elastic.OUT)
						.target(((LevelButton) ArcadeStage.levelButtons
								.elementAt(i)).x + 600,
								((LevelButton) ArcadeStage.levelButtons
										.elementAt(i)).y).start(Engine.tweenManager);
			}
		}
	}

	@Override
	public final void draw(SpriteBatch spriteBatch, float offsetX, float offsetY) {

		if (!ArcadeSelectScreen.idle) {
			// Iterating backwards lets removeElementAt run without skipping a coin.
			for (int i = activeCells.size() - 1; i >= 0; i--) {

				// A coin is removed once its pathIndex exceeds cells.size() − 2·rowSize − 1; with
				// 100 cells that means above 63.
				if (((CoinSprite) activeCells.elementAt(i)).pathIndex > cells
								.size()
								- rowSize * 2 - 1) {

					activeCells.removeElementAt(i);

					if (activeCells.size() <= 0) {

						ArcadeSelectScreen.scrolling = true;
						ArcadeSelectScreen.idle = true;
						activeCells.clear();
						cells.clear();
					}
				} else if (((CoinSprite) activeCells.elementAt(i)).pathIndex < cells
								.size()
								- rowSize) {

					((CoinSprite) activeCells.elementAt(i)).moveAlongRoute(
							ArcadeSelectScreen.rowSize, true);

				}
			}
		}

		if (!ArcadeSelectScreen.scrolling) {

			// The target coin count is the number of rows in cells, replaced by 8 when it is over
			// 10 and raised to 1 when it is zero; 180 cells give 10, and 198 cells give 8.
			int visibleRows = cells.size() / rowSize;

			if (visibleRows > 10) {
				visibleRows = 8;
			}
			if (visibleRows <= 0)
				visibleRows = 1;

			if (activeCells.size() < visibleRows) {

				for (int i = 0; i < activeCells.size(); i++) {
					((CoinSprite) activeCells.elementAt(i)).moveAlongRoute(
							ArcadeSelectScreen.rowSize, true);
				}

				// An empty list gets its first cell; elementAt(0) is read only once one is
				// here.
				if (activeCells.isEmpty() || activeCells.elementAt(0) != null
						&& ((CoinSprite) activeCells.elementAt(0)).pathIndex >= rowSize) {
					ArcadeSelectScreen.currentCoin = new CoinSprite(-1, -1);
					ArcadeSelectScreen.currentCoin.moveAlongRoute(1, false);

					activeCells.insertElementAt(ArcadeSelectScreen.currentCoin, 0);
				}
			} else {

				for (int i = 0; i <= activeCells.size() - 1; i++) {
					((CoinSprite) activeCells.elementAt(i)).moveAlongRoute(rowSize,
							true);
				}

				// When the oldest coin reaches cells.size() − 2·rowSize + 1 (145 for 180 cells),
				// spawning stops and only the removal pass runs.
				if (activeCells.lastElement() != null
						&& ((CoinSprite) activeCells.lastElement()).pathIndex >= cells
								.size() - rowSize * 2 + 1) {
					ArcadeSelectScreen.idle = false;
					ArcadeSelectScreen.scrolling = true;
				}
			}

		}

		// The form's children are drawn first, so coins, effects and flying items appear over
		// them.
		super.draw(spriteBatch, offsetX, offsetY);

		// move the scroll indicator along the label background
		if (levelList != null) {
			// At index 8 the buoy sits at labelBg.y + 5, at 90 at labelBg.height + 60, and
			// otherwise at labelBg.y + labelBg.height·index/95. For example, y 100, height 190 and
			// index 20 give 140. Below 8 the buoy is not moved.
			int scrollIndex = levelList.getScrollIndex();
			if (scrollIndex >= 8) {
				float y = 0;

				if (scrollIndex == 8) {
					y = labelBg.y + 5;
				} else {
					if (scrollIndex == 90) {
						y = labelBg.height + 60;
					} else {
						y = labelBg.y
								+ labelBg.height
								/ 95f * scrollIndex;
					}
				}

				if (!(y > labelBg.height + 60)) {
					buoy.setPosition(buoy.x, y);
				}
			}
		}

		if (activeCells != null) {
			if (activeCells.size() > 0) {
				for (int i = 0; i < activeCells.size(); i++) {
					((CoinSprite) activeCells.elementAt(i))
							.draw(spriteBatch);
				}
			}
		}

		if (effects.size() > 0) {

			for (int i = 0; i < effects.size(); i++) {
				if (effects.elementAt(i) != null) {
					((NumberLabel) effects.elementAt(i)).draw(spriteBatch);
					// After a removal by index the index steps back, so the element that moves into
					// the slot is drawn this frame too.
					if (((NumberLabel) effects.elementAt(i))
							.getAlpha() <= 0.01f) {
						effects.removeElementAt(i);
						i--;
					}
				}
			}

		}

		if (flyingItems.size() > 0) {

			for (int i = 0; i < flyingItems.size(); i++) {
				FloatingNumber number = (FloatingNumber) flyingItems
						.elementAt(i);
				if (number != null) {
					number.draw(spriteBatch);

					if (number.getAlpha() <= 0.01f) {
						// Here i is not stepped back, so an item that shifts into slot i is drawn
						// on the next frame.
						flyingItems.removeElement(number);
					}
				}
			}

		}
	}

}
