/*
 * Groups four listener interfaces, each extending Listener: one for header arrival, one for body
 * data, one for the final result and one for errors. Each callback also receives an untyped
 * context object. onHeader takes the status code with headers as a list of values per name.
 */
package app.network;

import anetwork.channel.aidl.e_2;

import java.util.List;
import java.util.Map;

public class Callbacks {
    public static interface DataCallback extends Listener {
        void onData(ResultTypes.BodyChunk chunk, Object context);
    }

    public static interface HeaderCallback extends Listener {
        /**
         * Unlike the other callbacks, this one returns a boolean to its caller.
         */
        boolean onHeader(int statusCode, Map<String, List<String>> headers, Object context);
    }

    public static interface ResponseCallback extends Listener {
        void onResponse(ResultTypes.ResultInfo result, Object ctx);
    }

    public static interface ErrorCallback extends Listener {
        void onError(e_2 in, Object ctx);
    }
}
