// Stand-in for the Universal Tween Engine's Linear equation, written from the game's callers.
package aurelienribon.tweenengine.equations;

import aurelienribon.tweenengine.l;

public final class Linear {
    public static final l INOUT = new l() {
        @Override
        public float a(float t) {
            return t;
        }

        @Override
        public String toString() {
            return "Linear.INOUT";
        }
    };

    private Linear() {
    }
}
