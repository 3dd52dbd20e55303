package adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quanetia.cookielib.NumberUtils;

import java.lang.reflect.Type;

/**
 * Deserializer that can be used to parse integers using the Gson serialisation framework.
 * Numeric primitives are returned directly; strings are parsed as integers, falling back to
 * floats.
 */
public class IntegerAdapter implements JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        // Numeric primitive: return its integer value
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            // getAsInt truncates, so 3.9 gives 3.
            return json.getAsJsonPrimitive().getAsInt();
        }

        // String primitive: parse as integer, else as float
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            final String value = json.getAsJsonPrimitive().getAsString();
            final int intValue = NumberUtils.parseIntOr(value, -1);
            final float floatValue = NumberUtils.parseFloat(value);
            // -1 is the parse-failure marker, so a string that does not parse as an int goes
            // through the float instead: "2.7" gives 2.
            return intValue == -1 ? (int) floatValue : intValue;
        }

        // Arrays and objects give -1.
        return -1;
    }

}
