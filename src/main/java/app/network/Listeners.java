/*
 * Groups request callback interfaces that each extend RequestCallback. A listener can take the
 * whole result stream, status info, body chunks, or the status code with headers. Each callback
 * also receives a caller context object.
 */
package app.network;

import anetwork.channel.aidl.f_2;

import java.util.List;
import java.util.Map;

public class Listeners {

    public interface ResultListener extends RequestCallback {

        void onResult(f_2 stream, Object context);
    }

    /**
     * 数据回调
     */
    public interface DataListener extends RequestCallback {

        void onData(ResponseParts.StatusInfo response, Object context);
    }

    /**
     * Body回调
     */
    public interface BodyListener extends RequestCallback {

        void onBody(ResponseParts.DataChunk response, Object context);
    }

    /**
     * Header回调
     */
    public interface HeaderListener extends RequestCallback {

        boolean onHeaders(int statusCode, Map<String, List<String>> headers, Object context);
    }
}
