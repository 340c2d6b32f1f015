package com.garrilio.lib.form;

import com.garrilio.lib.runtime.Node;

/**
 * A scroll list whose rows are pages, shown one at a time.
 */
public class PageList extends ScrollList {
	private int page;

	public PageList(Node parent, int capacity) {
		super(parent, capacity);
	}

	/**
	 * Only a call that passes the flag array reaches here; scrollTo(int) alone resolves to the
	 * pixel scroll.
	 */
	public void scrollTo(int index, boolean... animate) {
		page = Math.max(0, Math.min(index, children.size - 1));
		arrange(0);
		// With zero gap and rows as tall as the list, page i starts at i * height: page 2 of
		// 400-pixel pages sits at 800.
		scrollTo(page * height);
	}

	public int getCurrentPage() {
		return page;
	}
}
