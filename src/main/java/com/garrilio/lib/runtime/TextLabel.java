package com.garrilio.lib.runtime;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A text element. Its markup starts with a spec in braces, then the initial text:
 * {f:font:size:#AARRGGBB:...} for a font of that size and colour, {i:animation:...} for an image
 * font, drawn here with the system font.
 */
public class TextLabel extends Element {
	private final String markup;
	private final int style;
	public String text = "";
	public float size = 26;
	public int color = 0xFFFFFFFF;

	public TextLabel(String markup) {
		this(markup, 0);
	}

	public TextLabel(String markup, int style) {
		this.markup = markup;
		this.style = style;
		// Without a leading {spec}, the whole markup is the text.
		text = markup;
		int end = markup.indexOf('}');
		if (markup.startsWith("{") && end > 0) {
			String[] spec = markup.substring(1, end).split(":");
			text = markup.substring(end + 1);
			if (spec[0].equals("f") && spec.length > 3) {
				// For example, "{f:sans:30:#FF00FF00}Hi" gives size 30, colour 0xFF00FF00 and text
				// "Hi".
				size = Float.parseFloat(spec[2]);
				// Parsed as a long and then cast, so colours above 0x7FFFFFFF keep their bits.
				// substring drops the '#'.
				color = (int) Long.parseLong(spec[3].substring(1), 16);
			}
		}
	}

	public void setText(String s) {
		text = s;
	}

	@Override
	protected void paint(SpriteBatch batch, float x, float y) {
		batch.drawText(text, x, y, size, color);
	}

	@Override
	public void attachChild(Element e) {
	}

	@Override
	public void handle(byte type, Object... params) {
	}

	@Override
	public Element copy() {
		// The label is rebuilt from the markup but keeps the current text.
		TextLabel t = new TextLabel(markup, style);
		t.text = text;
		return t;
	}

	@Override
	public void dispose() {
	}
}
