/*
 * Quartic ease-in: returns t^4, for example 0.0625 at t = 0.5.
 */
package aurelienribon.tweenengine.equations;

final class QuartIn extends Quart {
	@Override
	public final float compute(float t) {
		return t * t * t * t;
	}
	
	@Override
	public final java.lang.String toString() {
		return "Quart.IN" ;
	}
}
