// Stand-in for the Universal Tween Engine's Tween: a one-shot tween of 1 to 4 values driven by a
// registered TweenAccessor, written from the game's callers.
package aurelienribon.tweenengine;

import aurelienribon.tweenengine.equations.Quad;
import com.garrilio.lib.runtime.TweenAccessor;

import java.util.HashMap;
import java.util.Map;

/**
 * Eases up to four values, read through the target's registered accessor on the first update,
 * toward the set targets, then writes the targets and runs the callback; unlike the library, there
 * is no delay or repeat.
 */
public class Tween {
    private static final Map<Class<?>, TweenAccessor<?>> accessors = new HashMap<>();

    private final Object target;
    private final int type;
    private final float duration;
    private final float[] startValues = new float[4];
    private final float[] targetValues = new float[4];
    private final float[] buffer = new float[4];
    private TweenEquation equation = Quad.INOUT;
    private TweenCallback callback;
    private TweenAccessor<Object> accessor;
    private TweenManager manager;
    private int count;
    private float elapsed;
    private boolean initialized;
    private boolean finished;
    private boolean killed;

    private Tween(Object target, int type, float duration) {
        this.target = target;
        this.type = type;
        this.duration = duration;
    }

    public static void registerAccessor(Class<?> cls, TweenAccessor<?> accessor) {
        accessors.put(cls, accessor);
    }

    public static Tween to(Object target, int type, float duration) {
        return new Tween(target, type, duration);
    }

    public Tween target(float v0, float v1) {
        targetValues[0] = v0;
        targetValues[1] = v1;
        return this;
    }

    public Tween target(float v) {
        targetValues[0] = v;
        return this;
    }

    public Tween ease(TweenEquation equation) {
        this.equation = equation;
        return this;
    }

    public Tween start(TweenManager m) {
        manager = m;
        m.add(this);
        return this;
    }

    public Tween setCallback(TweenCallback cb) {
        callback = cb;
        return this;
    }

    public Tween kill() {
        killed = true;
        if (manager != null) {
            manager.remove(this);
        }
        return this;
    }

    boolean isDone() {
        return finished || killed;
    }

    @SuppressWarnings("unchecked")
    void update(float delta) {
        if (isDone()) {
            return;
        }
        if (!initialized && target != null) {
            accessor = (TweenAccessor<Object>) findAccessor(target.getClass());
            if (accessor == null) {
                killed = true;
                // The library throws when the tween is started instead, and also takes a target
                // that is itself an accessor.
                throw new IllegalStateException("No TweenAccessor registered for " + target.getClass().getName());
            }
            count = accessor.getValues(target, type, startValues);
            initialized = true;
        }
        elapsed += delta;
        float t = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
        // A tween without a target only waits, then runs its callback.
        if (t >= 1) {
            if (accessor != null) {
                accessor.setValues(target, type, targetValues);
            }
            finished = true;
            if (callback != null) {
                callback.onEvent();
            }
            return;
        }
        if (accessor == null) {
            return;
        }
        float f = equation.compute(t);
        for (int i = 0; i < count; i++) {
            buffer[i] = startValues[i] + (targetValues[i] - startValues[i]) * f;
        }
        accessor.setValues(target, type, buffer);
    }

    private static TweenAccessor<?> findAccessor(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            TweenAccessor<?> found = accessors.get(c);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
