package com.cybetix.arcade;

import com.garrilio.lib.scene.AnimationFactory;
import com.garrilio.lib.scene.Node;

/**
 * Arrow showing frame 2. It has no explicit size or position.
 */
public final class ArrowSprite extends Node {

    public boolean highlighted = false;

    public ArrowSprite() {
        super(null);
        attachChild(AnimationFactory.create("arrow", 2));
    }
}
