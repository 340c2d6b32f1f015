/*
 * Callback that CarouselView calls with the new page index whenever its current page changes.
 */
package com.game.stage;

public interface OnIndexChangedListener {

	void onIndexChanged(int newIndex);
}
