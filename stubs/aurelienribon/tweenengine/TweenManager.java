// Stand-in for the Universal Tween Engine's TweenManager, written from the game's callers.
package aurelienribon.tweenengine;

import java.util.ArrayList;
import java.util.List;

public class TweenManager {
    private final List<Tween> tweens = new ArrayList<>();

    void add(Tween tween) {
        if (!tweens.contains(tween)) {
            tweens.add(tween);
        }
    }

    void remove(Tween tween) {
        tweens.remove(tween);
    }

    // Iterates over a copy: callbacks may start or kill tweens while the update runs.
    public void update(float seconds) {
        for (Tween tween : new ArrayList<>(tweens)) {
            tween.update(seconds);
            if (tween.isDone()) {
                tweens.remove(tween);
            }
        }
    }
}
