/*
 * Runs a request in three ways: returning an a_2, blocking for a Response, or returning a Future
 * with a Handler and a callback.
 */
package app.network;

import android.os.Handler;

import anetwork.channel.aidl.a_2;

import java.util.concurrent.Future;

public interface NetworkService {
    a_2 execute(Request request, Object handle);

    Response executeSync(Request request, Object handle);

    Future<Response> executeAsync(Request request, Object handle, Handler handler, RequestCallback callback);
}
