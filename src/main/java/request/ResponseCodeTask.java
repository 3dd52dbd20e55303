/*
 * Sends the status code and header map, wrapped together in a ParcelableHeader, to the callback's
 * throw_ method. Repeater.onResponseCode creates it, and it runs through Repeater.dispatch.
 */
package request;

import android.os.RemoteException;

import anetwork.channel.aidl.ParcelableHeader;

import java.util.Map;

public class ResponseCodeTask implements Runnable {
    public final anetwork.channel.aidl.f callback;
    public final int statusCode;
    public final Map headers;

    public final Repeater repeater;

    public ResponseCodeTask(Repeater repeater, anetwork.channel.aidl.f callback, int statusCode, Map headers) {
        this.repeater = repeater;
        this.callback = callback;
        this.statusCode = statusCode;
        this.headers = headers;
    }

    @Override
    public void run() {
        try {
            // A RemoteException is dropped, so a failed delivery never reaches the dispatching
            // thread.
            callback.throw_(statusCode, new ParcelableHeader(statusCode, headers));
        } catch (RemoteException e) {
            // do nothing
        }

    }
}
