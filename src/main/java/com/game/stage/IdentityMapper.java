/*
 * Scene object factory whose create hands back the object it was given, unchanged; it holds the
 * owning stage scene.
 */
package com.game.stage;

import com.garrilio.lib.scene.SceneObject;
import com.garrilio.lib.scene.SceneObjectFactory;

final class IdentityMapper implements SceneObjectFactory {
    final StageScene owner;

    IdentityMapper(StageScene stageScene) {
        this.owner = stageScene;
    }

    @Override
    public final SceneObject create(SceneObject sceneObject) {

        return sceneObject;
    }
}
