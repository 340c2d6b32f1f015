// Stand-in: the two-method deserializer interface that AtomicLongArrayDeserializer implements.
// fastjson 1.2.83's own parser.deserializer.ObjectDeserializer spells its method deserialze, so it
// cannot be reused here.
package com.alibaba.fastjson.parser.atomic;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

public interface ObjectDeserializer {
    int getFastMatchToken();

    Object deserialize(DefaultJSONParser parser, Type type, Object fieldName);
}
