/*
 * Node showing frame 2 of the "arrow" element, with a public highlighted flag that starts false.
 */
package com.cybetix.arcade;

import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Node;

public final class ArrowSprite extends Node {

    public boolean highlighted = false;

    public ArrowSprite() {
        super(null);
        setComponent(Element.create("arrow", 2));
    }
}
