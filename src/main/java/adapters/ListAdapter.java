/*
 * Gson deserializer that builds an ArrayList from a JSON array by passing each element to the Gson
 * context with the list's first type argument. Elements that deserialize to null are skipped, and
 * input that is not an array gives an empty list.
 */
package adapters;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List deserializer that can be used to parse lists using the Gson serialisation framework.
 */
public class ListAdapter implements JsonDeserializer<List<?>> {

    public ListAdapter() {
    }

    @Override
    public List<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Collections.emptyList() is immutable, so unlike the array path the caller cannot add to
        // a list returned here.
        if (!json.isJsonArray()) {
            return Collections.emptyList();
        }
        JsonArray jsonArray = json.getAsJsonArray();
        ParameterizedType pt = (ParameterizedType) typeOfT;
        final Type elementType = pt.getActualTypeArguments()[0];
        List<Object> list = new ArrayList<>();

        // Deal with each element in the array
        for (int i = 0; i < jsonArray.size(); ++i) {
            JsonElement element = jsonArray.get(i);
            Object child = context.deserialize(element, elementType);
            // Null results are skipped, so [1, null, 2] read as List<Integer> yields two elements,
            // and list indices no longer match array positions.
            if (child != null) {
                list.add(child);
            }
        }

        return list;
    }
}
