/*
 * Turns a JSON array into an AtomicLongArray, or a JSON null into null. It first lets the parser
 * build a generic JSONArray and then converts each element to long. One shared instance is exposed
 * through INSTANCE.
 */
package com.alibaba.fastjson.parser.atomic;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicLongArrayDeserializer
    implements ObjectDeserializer
{

    public AtomicLongArrayDeserializer()
    {
    }

    @Override
    public final int getFastMatchToken()
    {
        return JSONToken.LBRACKET;
    }

    @Override
    public final Object deserialze(DefaultJSONParser parser, Type type, Object obj)
    {
        if(parser.getLexer().token() == JSONToken.NULL)
        {
            // Consumes the null literal before returning, so the parser moves on to the token that
            // follows.
            parser.getLexer().nextToken(JSONToken.COMMA);
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        parser.parseArray(jsonArray);
        // The array is sized from the parsed list and each slot is filled through getLong; for
        // example, [1, 2] yields two slots holding 1 and 2.
        AtomicLongArray array = new AtomicLongArray(jsonArray.size());
        for(int i = 0; i < jsonArray.size(); i++)
            array.set(i, jsonArray.getLong(i));

        return array;
    }

    public static final AtomicLongArrayDeserializer INSTANCE = new AtomicLongArrayDeserializer();

}
