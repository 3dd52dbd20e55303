/*
 * Offers three ways to run a Request2: open a session, block until a Response is ready, or start
 * it asynchronously with an Android Handler and a Listener and get back a Future.
 */
package app.network;

import android.os.Handler;

import anetwork.channel.aidl.a_2;

import java.util.concurrent.Future;

public interface RequestSender {
    a_2 openSession(Request2 request, Object context);
    Response sendSync(Request2 request, Object context);
    Future<Response> sendAsync(Request2 request, Object context, Handler handler, Listener listener);
}
