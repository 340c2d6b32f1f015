/*
 * Builds a scrolling help screen. On init it takes the helpBar node as a template and fills a
 * 14-row ScrollList with HelpItem copies, each showing its own frame, at the label's place. Each
 * draw then moves the slip node between the label's top and label height plus 80, following the
 * list's scroll index.
 */
package com.game.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.form.ScrollList;
import com.garrilio.lib.form.Form;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Node;

import java.util.Vector;

public final class HelpScreen extends Form {

	private Node slip;

	private Node label;

	private Vector items = new Vector();

	private ScrollList list;

	public HelpScreen(Node parent) {
		super(parent);
	}

	@Override
	protected final void onInit() {
		super.onInit();

		HelpItem template = (HelpItem) this.findChild("helpBar");
		// The template is removed and never re-added; the list holds 14 copies of it.
		this.removeChild(template);

		this.list = new ScrollList(this, 14);

		this.label = this.findChild("label");
		this.slip = this.findChild("slip");
		// The slip starts level with the label's top, and draw does not move it until the scroll
		// index reaches 4.
		this.slip.setPosition(this.slip.x, this.label.y);

		this.list.placeAt(this.label);
		this.label.setVisible(false);

		for (int i = 0; i < 14; i++) {
			HelpItem helpItem = new HelpItem(this);
			helpItem.copyFrom(template);
			// Indexes run 1 to 14, so frames shown are 0 to 13.
			helpItem.index = (byte) (i + 1);
			((Animation) helpItem.component).sendCommand((byte) 4, new short[]{(short)(helpItem.index - 1)});
			this.list.addChild(helpItem);
			this.items.addElement(helpItem);
		}

		addChild(this.list);

		this.list.arrange(10);

	}

	@Override
	public final void draw(SpriteBatch spriteBatch, float offsetX, float offsetY) {
		super.draw(spriteBatch, offsetX, offsetY);

		// move the slip along the label as the list scrolls
		if (this.list != null) {
			int scrollIndex = this.list.getScrollIndex();
			if (scrollIndex >= 4) {
				float y = 0;

				if (scrollIndex == 4) {
					y = this.label.y + 5;
				} else {
					if (scrollIndex >= 13) {
						y = this.label.height + 80;
					} else {
						// Between indexes 5 and 12 the slip steps in fourteenths of the label
						// height; for example, index 7 on a 140-high label gives label.y + 70.
						y = this.label.y + this.label.height / (14f) * scrollIndex;
					}
				}

				// This only rejects values past label height + 80; the index 13 case is exactly
				// equal to that, so it still passes.
				if (!(y > this.label.height + 80)) {
					this.slip.setPosition(this.slip.x, y);
				}
			}
		}
	}

}
