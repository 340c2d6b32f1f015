// Stand-in for the Universal Tween Engine's obfuscated tween-end callback, written from the
// game's callers.
package aurelienribon.tweenengine;

public interface k {
    void a();
}
