/*
 * Builds a new JSONObject holding the keys of both inputs and leaves both inputs unmodified.
 */
package pay.sdk;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static JSONObject merge(JSONObject first, JSONObject second) {
        JSONObject merged = new JSONObject();

        try {
            // second is copied after first, so on a duplicate key put replaces the value and
            // second wins. Null inputs are skipped, and two nulls give an empty object.
            for (JSONObject object : new JSONObject[]{first, second}) {
                if (object != null) {
                    for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                        String key = it.next();
                        merged.put(key, object.get(key));
                    }
                }
            }
        } catch (JSONException e) {
            // On failure, the partly merged object is still returned.
            ErrorLogger.logThrowable(e);
        }

        return merged;
    }
}
