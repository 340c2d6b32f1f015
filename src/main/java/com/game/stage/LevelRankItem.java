/*
 * Fills a ranking row that has two sets of slots: the plain-named children and their "_1" twins,
 * each set with a level animation, a country animation, and name and score text. onInit has to run
 * first to look up the slots and send index 0 to each animation it finds. setData fills the first
 * set and setSecondaryData the second, and both call setCountryFlag to choose the country index.
 * copyFrom builds a row's first set as new nodes copied from another row.
 */
package com.game.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.TextLabel;

public final class LevelRankItem extends Node {

	private Node levelLabel;

	private Node country;

	private Node nameLabel;

	private Node scoreLabel;

	private Node levelLabel2;

	private Node country2;

	private Node nameLabel2;

	private Node scoreLabel2;

	private int rank = 0;

	private long elapsedTime = 0L;

	/**
	 * Both setters write these three fields, so they hold the values from whichever call came
	 * last.
	 */
	private String countryCode = "";

	private String playerName = "";

	private String scoreText = "";

	public LevelRankItem(Node parent) {
		super(parent);
	}

	// Shows the flag frame for the country code; unknown codes get the last frame.
	private void setCountryFlag(String code, boolean isItem2) {
		Node country;
		if (isItem2)
			country = this.country2;
		else
			country = this.country;
		// code must not be null. CN, TW and HK share index 0, and any code not listed gets 13:
		// "JP" gives 4, for example, while "IT" gives 13.
		if (code.equals("CN") || code.equals("TW") || code.equals("HK"))
		{
			((Animation) country.component).sendCommand((byte) 4, new short[] { 0 });
		} else if (code.equals("GB"))
		{
			((Animation) country.component).sendCommand((byte) 4, new short[] { 1 });
		} else if (code.equals("US"))
		{
			((Animation) country.component).sendCommand((byte) 4, new short[] { 2 });
		} else if (code.equals("ES"))
		{
			((Animation) country.component).sendCommand((byte) 4, new short[] { 3 });
		} else if (code.equals("JP"))
		{
			((Animation) country.component).sendCommand((byte) 4, new short[] { 4 });
		} else if (code.equals("PT"))
		{
			((Animation) country.component).sendCommand((byte) 4, new short[] { 5 });
		} else if (code.equals("KR"))
		{
			((Animation) country.component).sendCommand((byte) 4, new short[] { 6 });
		} else if (code.equals("FR"))
		{
			((Animation) country.component).sendCommand((byte) 4, new short[] { 7 });
		} else if (code.equals("DE"))
		{
			((Animation) country.component).sendCommand((byte) 4, new short[] { 8 });
		} else if (code.equals("TH"))
		{
			((Animation) country.component).sendCommand((byte) 4, new short[] { 9 });
		} else if (code.equals("AE"))
		{
			((Animation) country.component).sendCommand((byte) 4, new short[] { 10 });
		} else if (code.equals("RU"))
		{
			((Animation) country.component).sendCommand((byte) 4, new short[] { 11 });
		} else if (code.equals("IN"))
		{
			((Animation) country.component).sendCommand((byte) 4, new short[] { 12 });
		} else
		{
			((Animation) country.component).sendCommand((byte) 4, new short[] { 13 });
		}
	}

	@Override
	protected final void onInit() {
		levelLabel = findChild("levellabel");
		// A missing child is skipped here, but setData and setSecondaryData use their slots
		// without a check, so those slots must be found.
		if (levelLabel != null)
			((Animation) levelLabel.component).sendCommand((byte) 4, new short[] { 0 });

		country = findChild("country");
		if (country != null)
			((Animation) country.component).sendCommand((byte) 4, new short[] { 0 });

		nameLabel = findChild("name");
		scoreLabel = findChild("score");

		levelLabel2 = findChild("levellabel_1");
		if (levelLabel2 != null)
			((Animation) levelLabel2.component).sendCommand((byte) 4, new short[] { 0 });

		country2 = findChild("country_1");
		if (country2 != null)
			((Animation) country2.component).sendCommand((byte) 4, new short[] { 0 });

		nameLabel2 = findChild("name_1");
		scoreLabel2 = findChild("score_1");
	}

	public final void setData(int rank, String countryCode, String nickname,
			String score) {
		this.rank = rank;
		this.countryCode = countryCode;
		this.playerName = nickname;
		this.scoreText = score;
		((Animation) levelLabel.component).sendCommand((byte) 4, new short[] { (short) rank });
		setCountryFlag(this.countryCode, false);
		((TextLabel) nameLabel.component).setText(this.playerName);
		((TextLabel) scoreLabel.component).setText(String.valueOf(this.scoreText));
	}

	public final void copyFrom(LevelRankItem source) {
		super.copyAttributes(source);

		// Only the first set is copied. Each slot the source has becomes a new child node with the
		// source's attributes, and the name slot gets its own new text element. The second set is
		// not copied.
		if (source.levelLabel != null) {
			levelLabel = new Node(this);
			levelLabel.copyAttributes(source.levelLabel);
			addChild(levelLabel);
		}

		if (source.country != null) {
			country = new Node(this);
			country.copyAttributes(source.country);
			addChild(country);
		}

		if (source.nameLabel != null) {
			nameLabel = new Node(this);
			nameLabel.copyAttributes(source.nameLabel);
			nameLabel.setComponent(Element.createText("{f:0:30:#FF000000::2}"));
			addChild(nameLabel);
		}

		if (source.scoreLabel != null) {
			scoreLabel = new Node(this);
			scoreLabel.copyAttributes(source.scoreLabel);
			addChild(scoreLabel);
		}

		// userData now refers to the source's object; the object itself is not duplicated.
		userData = source.userData;
	}

	@Override
	public final void draw(SpriteBatch batch) {
		super.draw(batch);
	}

	public final void setSecondaryData(String countryCode, String nickname,
			String score) {
		this.countryCode = countryCode;
		this.playerName = nickname;
		this.scoreText = score;
		// This method takes no rank, so the second level animation is set to index 0.
		if (levelLabel2 != null)
			((Animation) levelLabel2.component).sendCommand((byte) 4, new short[] { 0 });

		setCountryFlag(this.countryCode, true);
		// A new text element replaces the name component on each call, before its text is set.
		nameLabel2.setComponent(Element.createText("{f:0:30:#FF000000::2}"));
		((TextLabel) nameLabel2.component).setText(this.playerName);
		((TextLabel) scoreLabel2.component).setText(String.valueOf(this.scoreText));
	}
}
