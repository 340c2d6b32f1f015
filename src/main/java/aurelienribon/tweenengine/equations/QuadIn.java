/*
 * Quadratic ease-in: returns t², for example 0.25 at t = 0.5.
 */
package aurelienribon.tweenengine.equations;

final class QuadIn extends Quad {
    @Override
    public final float compute(float t) {
        return t * t;
    }

    @Override
    public final java.lang.String toString() {
        return "Quad.IN";
    }
}
