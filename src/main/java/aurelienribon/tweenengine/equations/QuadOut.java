/*
 * Quadratic ease-out: returns −t(t − 2) = 2t − t², for example 0.75 at t = 0.5.
 */
package aurelienribon.tweenengine.equations;

final class QuadOut extends Quad {
    @Override
    public final float compute(float t) {
        return -t * (t - 2);
    }

    @Override
    public final java.lang.String toString() {
        return "Quad.OUT";
    }
}
