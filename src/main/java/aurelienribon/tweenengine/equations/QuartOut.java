/*
 * Quartic ease-out: returns 1 − (t−1)^4, for example 0.9375 at t = 0.5.
 */
package aurelienribon.tweenengine.equations;

final class QuartOut extends Quart {
	@Override
	public final float compute(float t) {
		return -((t -= 1) * t * t * t -1);
	}

	@Override
	public final java.lang.String toString() {
		return "Quart.OUT" ;
	}
}
