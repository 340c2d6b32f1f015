// Stand-in for the Universal Tween Engine's Quad equations under their readable names, written
// from the game's callers.
package aurelienribon.tweenengine.equations;

import aurelienribon.tweenengine.l;

public final class Quad {
    public static final l IN = aurelienribon.tweenengine.a.i.a;
    public static final l OUT = aurelienribon.tweenengine.a.i.b;
    public static final l INOUT = aurelienribon.tweenengine.a.i.c;

    private Quad() {
    }
}
