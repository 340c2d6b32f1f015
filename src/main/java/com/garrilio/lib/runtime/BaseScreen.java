/*
 * When engine flag 4 is set at init, opens a browser page formatted with the device's lowercase
 * language code; on exit, exits the app.
 */
package com.garrilio.lib.runtime;

import com.garrilio.lib.Constants;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.Engine;

import java.util.Locale;

public abstract class BaseScreen extends CommandHandler {
    @Override
    public void onInit() {
        if (Engine.hasFlag(4)) {
            com.garrilio.lib.util.Browser.open(String.format(Constants.LANGUAGE_FORMAT, Locale.getDefault().getLanguage().toLowerCase()));
        }
    }

    @Override
    public void onExit() {
        HlgeActivity.instance.exitApp();
    }
}
