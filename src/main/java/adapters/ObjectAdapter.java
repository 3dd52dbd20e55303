/*
 * Gson deserializer that creates an instance of the requested LoadingViewState type by reflection
 * and fills it from a JSON object through CookieUtils.populateFromJson.
 */
package adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quanetia.cookielib.CookieUtils;

import java.lang.reflect.Type;

/**
 * Deserializer for Object types (NB!) using the Gson serialisation framework.
 */
public class ObjectAdapter implements JsonDeserializer<LoadingViewState> {

    @Override
    public LoadingViewState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        LoadingViewState _object;
        try {
            // newInstance needs an accessible no-argument constructor; on failure the stack trace
            // is printed and null is returned.
            _object = (LoadingViewState) CookieUtils.toRawClass(typeOfT).newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            return null;
        }

        if (json.isJsonObject()) {
            CookieUtils.populateFromJson(_object, json.getAsJsonObject());
        }

        // The instance is built before this check, so JSON null still returns null. Arrays and
        // other primitives return the unpopulated instance.
        if (json.isJsonNull()) {
            _object = null;
        }
        return _object;
    }
}
