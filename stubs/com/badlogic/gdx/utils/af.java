// Stand-in for libGDX's JsonValue: a parsed JSON object or array.
package com.badlogic.gdx.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class af {
    private final Object value;

    af(Object value) {
        this.value = value;
    }

    /** The child with that name. */
    public af c(String name) {
        return new af(((JSONObject) value).opt(name));
    }

    /** The number of children. */
    public int c() {
        return value instanceof JSONArray ? ((JSONArray) value).length() : ((JSONObject) value).length();
    }

    /** The child at that index. */
    public af a(int index) {
        return new af(((JSONArray) value).opt(index));
    }

    /** The named child as a string. */
    public String d(String name) {
        return ((JSONObject) value).optString(name, null);
    }
}
