package adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quanetia.cookielib.NumberUtils;

import java.lang.reflect.Type;

/**
 * Deserializer for long/Long types using the Gson serialisation framework. Numeric primitives
 * are returned directly; strings are parsed as longs, falling back to floats.
 */
public class LongAdapter implements JsonDeserializer<Long> {

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        // Numeric primitive: return its long value
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            // getAsLong truncates, so 7.8 gives 7.
            return json.getAsJsonPrimitive().getAsLong();
        }

        // String primitive: parse as long, else as float
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            final String value = json.getAsJsonPrimitive().getAsString();
            final long longValue = NumberUtils.parseLongOr(value, 0L);
            final float floatValue = NumberUtils.parseFloat(value);
            // 0 is the failure marker, so "0" and non-long text both take the float path: "12.9"
            // gives 12. Large decimal values lose precision through float.
            return longValue == 0L ? (long) floatValue : longValue;
        }

        // Arrays and objects give 0.
        return (long) 0;
    }
}
