package adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Deserializer for String types using the Gson serialisation framework.
 * String primitives give their value, null gives an empty string, anything else its JSON text.
 */
public class StringAdapter implements JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        String _string = null;
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            _string = json.getAsString();
        } else if (json.isJsonNull()) {
            _string = "";
        } else {
            // Numbers and booleans come back as their JSON text, so 12 gives "12". Arrays and
            // objects give their serialized JSON.
            _string = json.toString();
        }
        return _string;
    }
}
