// Stand-in for libGDX's Array: an ordered list with a public size, as the engine's nodes keep
// their children.
package com.badlogic.gdx.utils;

import java.util.ArrayList;

public class Array<T> {
    private final ArrayList<T> items = new ArrayList<>();
    public int size;

    public void add(T item) {
        items.add(item);
        size = items.size();
    }

    public boolean removeValue(T item) {
        boolean removed = items.remove(item);
        size = items.size();
        return removed;
    }

    public T get(int index) {
        return items.get(index);
    }

    public T first() {
        return items.get(0);
    }

    public void clear() {
        items.clear();
        size = 0;
    }
}
