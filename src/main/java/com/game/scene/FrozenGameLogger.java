/*
 * Scene whose init and exit hooks each log a formatted timestamp through Debug. Each hook is gated
 * by its own engine flag: 4 for init and 8 for exit.
 */
package com.game.scene;

import com.garrilio.lib.Engine;
import com.garrilio.lib.Constants;
import com.garrilio.lib.util.Clock;
import com.garrilio.lib.util.Debug;

public class FrozenGameLogger extends GameScene
{

    public FrozenGameLogger()
    {
    }

    @Override
    public final void onInit()
    {
        if(Engine.hasFlag(4))
            Debug.log(String.format(Constants.initFormat, new Object[] {
                Clock.now()
            }));
    }

    @Override
    public final void onExit()
    {
        if(Engine.hasFlag(8))
            Debug.log(String.format(Constants.exitFormat, new Object[] {
                Clock.now()
            }));
    }
}
