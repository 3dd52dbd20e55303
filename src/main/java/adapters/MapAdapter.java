/*
 * Gson deserializer that copies the top-level members of a JSON object into a new HashMap keyed by
 * member name.
 */
package adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Deserializer for Map types using the Gson serialisation framework.
 */
public class MapAdapter implements JsonDeserializer<Map<String, Object>> {
    @Override
    public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Map<String, Object> map = new HashMap<>();
        // getAsJsonObject throws IllegalStateException for arrays, primitives and JSON null, so
        // only objects are accepted.
        Set<Map.Entry<String, JsonElement>> entrySet = json.getAsJsonObject().entrySet();
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            // Values are stored as raw JsonElement trees, not converted through the context, so
            // callers must unwrap them.
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }
}
