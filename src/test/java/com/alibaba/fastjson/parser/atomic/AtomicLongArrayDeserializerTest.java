/*
 * Checks that fastjson's AtomicLongArrayDeserializer turns a JSON array into an AtomicLongArray
 * with the same length and order, and turns JSON null into null.
 */
package com.alibaba.fastjson.parser.atomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.util.concurrent.atomic.AtomicLongArray;
import org.junit.Test;

public class AtomicLongArrayDeserializerTest {
    private static Object read(String json) {
        return AtomicLongArrayDeserializer.INSTANCE.deserialze(new DefaultJSONParser(json), AtomicLongArray.class, null);
    }

    @Test
    public void arrayKeepsLengthAndOrderAndNullGivesNull() {
        // 9000000000 lies beyond int range, so it must come back as a full long.
        AtomicLongArray array = (AtomicLongArray) read("[7,-2,9000000000]");
        assertEquals("[7, -2, 9000000000]", array.toString());
        assertNull(read("null"));
    }
}
