package com.garrilio.lib.runtime;

/**
 * Reads and writes the tweened values of a target; getValues returns how many floats it wrote.
 */
public interface TweenAccessor<T> {
    int getValues(T target, int tweenType, float[] returnValues);

    void setValues(T target, int tweenType, float[] newValues);
}
