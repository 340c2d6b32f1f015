/*
 * Listener that clears StageScene.hintSprite and then walks the rail nodes in order, repositioning
 * some of them.
 */
package com.game.stage;

import com.game.core.GameProgress;
import com.garrilio.lib.runtime.Listener;
import com.garrilio.lib.scene.SceneObject;

final class OffscreenSlideTask implements Listener {
    @Override
    public final boolean execute() {
        StageScene.hintSprite = null;
        for (int i = 0; i < StageScene.railNodes.size(); i++) {//shift flagged rail nodes 800 to the left
            final SceneObject cell = (SceneObject) StageScene.railNodes.elementAt(i);
            // Row i of railStates goes with node i of railNodes; nodes without a parent, or whose
            // flag is not 1, stay where they are.
            if (cell.parent != null && GameProgress.railStates[i][1] == 1) {
                cell.setPosition(cell.x - 800, cell.y);
            }
        }
        return true;
    }
}
