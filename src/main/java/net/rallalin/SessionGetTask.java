/*
 * Callback for an asynchronous session lookup started by a NetworkTask. Either outcome records the
 * connection wait time in the statistic and then hands the request to NetworkTask.execute for the
 * owner. On success the delivered session is used and the request is flagged as sent over spdy. On
 * failure NetworkTask.getSession is asked for a replacement session first.
 */
package net.rallalin;

import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.SessionGetCallback;
import anet.channel.request.Request;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;

public class SessionGetTask implements SessionGetCallback {
    /**
     * The NetworkTask that asked for the session
     */
    public final NetworkTask owner;

    public final RequestStatistic statistic;
    public final long connStartTime;
    public final Request request;
    public final SessionCenter sessionCenter;
    public final HttpUrl url;
    public final boolean allowRetry;

    public SessionGetTask(NetworkTask owner, RequestStatistic statistic, long connStartTime, Request request, SessionCenter sessionCenter, HttpUrl url, boolean allowRetry){
        this.owner = owner;

        this.statistic = statistic;
        this.connStartTime = connStartTime;
        this.request = request;
        this.sessionCenter = sessionCenter;
        this.url = url;
        this.allowRetry = allowRetry;
    }

    @Override
    public void onSessionGetFail() {
        ALog.e("anet.NetworkTask", "onSessionGetFail", owner.task.tag, "url", statistic.url);
        // Wait time is measured from connStartTime, taken before the lookup began; for example, a
        // start at 1000 ms and a failure at 1250 ms gives 250.
        statistic.connWaitTime = System.currentTimeMillis() - connStartTime;

        // Passes null where a session would otherwise go and forwards allowRetry, so the fallback
        // choice is left to getSession.
        Session bestSession = NetworkTask.getSession(owner, null, sessionCenter, url, allowRetry);
        NetworkTask.execute(owner, bestSession, request);
    }

    @Override
    public void onSessionGetSuccess(Session session) {
        ALog.i("anet.NetworkTask", "onSessionGetSuccess", owner.task.tag, "Session", session);
        statistic.connWaitTime = System.currentTimeMillis() - connStartTime;
        statistic.spdyRequestSend = true;
        NetworkTask.execute(owner, session, request);
    }
}
