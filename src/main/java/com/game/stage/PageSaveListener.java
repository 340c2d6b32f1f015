/*
 * Carousel index listener: stores each new page index in ShopPageForm.savedPage and, when the page
 * label exists, shows that index through the label's animation command 4.
 */
package com.game.stage;

import android.util.Log;

import com.garrilio.lib.runtime.Animation;

final class PageSaveListener implements OnIndexChangedListener {
    final ShopPageForm page;

    PageSaveListener(ShopPageForm shopPageForm) {
        this.page = shopPageForm;
    }

    @Override
    public final void onIndexChanged(int i) {
        ShopPageForm.savedPage = i;
        Log.e("tag", "      pageSaveCount     === " + ShopPageForm.savedPage);
        if (ShopPageForm.pageLabel != null) {
            ((Animation) ShopPageForm.pageLabel.component).sendCommand((byte) 4, new short[]{(short) ShopPageForm.savedPage});
        }
    }
}
