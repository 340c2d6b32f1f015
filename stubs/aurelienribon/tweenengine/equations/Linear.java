// Stand-in for the Universal Tween Engine's Linear equation, written from the game's callers.
package aurelienribon.tweenengine.equations;

import aurelienribon.tweenengine.TweenEquation;

public final class Linear {
    public static final TweenEquation INOUT = new TweenEquation() {
        @Override
        public float compute(float t) {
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
