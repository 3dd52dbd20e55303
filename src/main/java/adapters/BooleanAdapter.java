package adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quanetia.cookielib.NumberUtils;

import java.lang.reflect.Type;

/**
 * Deserializer that can be used to parse boolean types using the Gson serialisation framework.
 */
public class BooleanAdapter implements JsonDeserializer<Boolean> {

    public BooleanAdapter() {
    }

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Boolean field
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean()) {
            return Boolean.valueOf(json.getAsBoolean());
        }

        // Numeric field: positive values are true
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            // The number is truncated to int first, so 0.5 gives false and 2 gives true.
            return Boolean.valueOf(json.getAsInt() > 0);
        }

        // String field: "true"/"false" in any case, or a positive integer
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            final String value = json.getAsString();
            final int intValue = NumberUtils.parseIntOr(value, 0);
            // "false" in any case always wins. Otherwise "TRUE" or text like "3" gives true, and
            // text that parseIntOr does not read as a positive int gives false.
            return Boolean.valueOf(!"false".equalsIgnoreCase(value) &&
                    ("true".equalsIgnoreCase(value) || intValue > 0));
        }

        // Arrays and objects give FALSE rather than an exception.
        return Boolean.FALSE;
    }
}
