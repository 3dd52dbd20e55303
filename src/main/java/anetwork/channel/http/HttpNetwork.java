/*
 * Network class that only passes the given Android context and the integer 0 up to the g_2
 * constructor.
 */
package anetwork.channel.http;

import android.content.Context;

import anetwork.channel.aidl.adapter.g_2;

public class HttpNetwork extends g_2 {

    protected static final String try_ = "anet.HttpNetwork";

    /* constructors */
    public HttpNetwork(Context context) {
        super(context,0);
    }

}
