// Stand-in for libGDX's JsonValue: a parsed JSON object or array.
package com.badlogic.gdx.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonValue {
    private final Object value;

    JsonValue(Object value) {
        this.value = value;
    }

    /** The child with that name. */
    public JsonValue get(String name) {
        return new JsonValue(((JSONObject) value).opt(name));
    }

    /** The number of children. */
    public int size() {
        return value instanceof JSONArray ? ((JSONArray) value).length() : ((JSONObject) value).length();
    }

    /** The child at that index. */
    public JsonValue get(int index) {
        return new JsonValue(((JSONArray) value).opt(index));
    }

    /** The named child as a string. */
    public String getString(String name) {
        return ((JSONObject) value).optString(name, null);
    }
}
