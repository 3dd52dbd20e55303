/*
 * Gson deserializer that turns a JSON array into a CopyOnWriteArrayList. Each element is handed
 * back to the Gson context with the list's declared element type, and elements that come back null
 * are dropped. Input that is not an array gives a new empty list instead of an error.
 */
package adapters;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * List deserializer that can be used to parse lists using the Gson serialisation framework.
 */
public class CopyOnWriteListAdapter implements JsonDeserializer<CopyOnWriteArrayList<?>> {

    public CopyOnWriteListAdapter() { }

    @Override
    public CopyOnWriteArrayList<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // An object, primitive or JSON null gives a fresh mutable empty list, so callers can still
        // add to it.
        if( !json.isJsonArray() ) {
            return new CopyOnWriteArrayList<>();
        }
        JsonArray jsonArray = json.getAsJsonArray();
        // typeOfT must be parameterized: CopyOnWriteArrayList<Foo> gives Foo as the element type,
        // while a raw type fails this cast with ClassCastException.
        ParameterizedType pt = (ParameterizedType) typeOfT;
        final Type elementType = pt.getActualTypeArguments()[0];
        CopyOnWriteArrayList<Object> list = new CopyOnWriteArrayList<>();

        // Deal with each element in the array
        for (int i = 0; i < jsonArray.size(); ++i) {
            JsonElement element = jsonArray.get(i);
            Object child = context.deserialize(element, elementType);
            if (child != null) {
                list.add(child);
            }
        }

        return list;
    }
}
