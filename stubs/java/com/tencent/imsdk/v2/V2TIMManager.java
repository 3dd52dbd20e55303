/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk), whose native libraries cannot load on
 * the JVM: only the members that the app calls. It carries messages through the IM channel of the
 * server stand-in (stubs/server/routes_services.py: im/login, im/poll, im/send, im/delete, im/revoke).
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The IM server's address is a setting: preferences "im_setting", key "server_url" (the server
 * stand-in's base, e.g. http://127.0.0.1:PORT/api/). After login the messages for the user are
 * polled every second; those queued before the login are kept as unread history, the later ones
 * are handed to the message listeners as new.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    public static final String SETTING = "im_setting";
    public static final String SETTING_SERVER_URL = "server_url";

    static final int ERR_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NETWORK = 9520;
    /** The server stand-in's answer to an unknown or expired userSig. */
    static final int ERR_USER_SIG_INVALID = 70001;
    static final long POLL_MS = 1000;

    private static final V2TIMManager instance = new V2TIMManager();

    final Handler main = new Handler(Looper.getMainLooper());
    final ExecutorService io = Executors.newSingleThreadExecutor(r -> daemon(r, "im-io"));
    private final ScheduledExecutorService pollExec = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "im-poll"));
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager(this);
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();

    private volatile Context context;
    private volatile String loginUser;
    private volatile String loginServer;
    private volatile String userSig;
    private volatile int loginStatus = V2TIM_STATUS_LOGOUT;
    private volatile long lastSeq;
    private volatile long timeOffsetSec;
    private volatile boolean connected = true;
    private ScheduledFuture<?> poller;

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return instance.messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return instance.conversationManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return instance.offlinePushManager;
    }

    /**
     * sdkAppID and config are ignored and true is returned every time, where the real SDK sets
     * itself up with them and can return false.
     */
    public boolean initSDK(Context ctx, int sdkAppID, V2TIMSDKConfig config) {
        context = ctx.getApplicationContext();
        return true;
    }

    public void unInitSDK() {
        stopPolling();
        loginStatus = V2TIM_STATUS_LOGOUT;
        context = null;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) sdkListeners.add(listener);
    }

    /** Kept, but the IM channel here carries one-to-one messages only: no group event comes. */
    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) groupListeners.add(listener);
    }

    public String getLoginUser() {
        return loginStatus == V2TIM_STATUS_LOGINED ? loginUser : null;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    /** Seconds, as the server counts them (from its replies' Date header). */
    public long getServerTime() {
        // Until a reply has carried a Date header the offset is 0, so this is the device's own
        // clock, where the real SDK takes the time from its server.
        return System.currentTimeMillis() / 1000 + timeOffsetSec;
    }

    String userSig() {
        return userSig;
    }

    public void login(String userID, String sig, V2TIMCallback callback) {
        if (context == null) {
            fail(callback, ERR_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (sig == null || sig.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "userSig is empty");
            return;
        }
        stopPolling();
        loginStatus = V2TIM_STATUS_LOGINING;
        String server = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE).getString(SETTING_SERVER_URL, null);
        io.execute(() -> {
            try {
                JSONObject body = new JSONObject().put("userSig", sig).put("userID", userID == null ? "" : userID);
                JSONObject me = (JSONObject) call("POST", "im/login", body);
                String user = userID == null || userID.isEmpty() ? me.getString("userID") : userID;
                long loginSeq = me.optLong("seq");
                JSONArray pending = (JSONArray) call("GET", "im/poll", new JSONObject().put("userSig", sig).put("since", 0));
                List<V2TIMMessage> offline = new ArrayList<>();
                List<V2TIMMessage> fresh = new ArrayList<>();
                long seq = 0;
                for (int i = 0; i < pending.length(); i++) {
                    JSONObject o = pending.getJSONObject(i);
                    seq = Math.max(seq, o.getLong("seq"));
                    // a revoke notice: the revoked message has already left the queue
                    if (o.optBoolean("revoke")) continue;
                    V2TIMMessage msg = fromServer(o);
                    (msg.seq <= loginSeq ? offline : fresh).add(msg);
                }
                long since = seq;
                main.post(() -> {
                    // another user, or another server whose message ids start over: what was seen is forgotten
                    if (!user.equals(loginUser) || !Objects.equals(server, loginServer)) messageManager.reset();
                    loginUser = user;
                    loginServer = server;
                    userSig = sig;
                    lastSeq = since;
                    loginStatus = V2TIM_STATUS_LOGINED;
                    connected = true;
                    messageManager.received(offline, false);
                    if (callback != null) callback.onSuccess();
                    messageManager.received(fresh, true);
                    startPolling();
                });
            } catch (ImError | JSONException e) {
                int code = e instanceof ImError ? ((ImError) e).code : ERR_NETWORK;
                main.post(() -> {
                    loginStatus = V2TIM_STATUS_LOGOUT;
                    if (callback != null) callback.onError(code, e.getMessage());
                });
            }
        });
    }

    /**
     * Nothing is sent to the server and the callback always succeeds; loginUser and loginServer
     * stay set, so logging the same user back in to the same server keeps the history, where the
     * real SDK logs out with its server.
     */
    public void logout(V2TIMCallback callback) {
        stopPolling();
        loginStatus = V2TIM_STATUS_LOGOUT;
        userSig = null;
        main.post(() -> {
            if (callback != null) callback.onSuccess();
        });
    }

    /** Profiles are kept here, on this device: the IM channel carries none. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (loginStatus != V2TIM_STATUS_LOGINED) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMUserFullInfo> infos = new ArrayList<>();
        synchronized (profiles) {
            for (String id : userIDList) {
                V2TIMUserFullInfo info = profiles.get(id);
                // A user with no profile set on this device gets a null nickname rather than an
                // error, where the real SDK fetches profiles from its server.
                infos.add(new V2TIMUserFullInfo(id, info == null ? null : info.getNickname()));
            }
        }
        main.post(() -> callback.onSuccess(infos));
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginStatus != V2TIM_STATUS_LOGINED) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // Only the nickname of info is kept, where the real SDK also stores the other profile
        // fields that are set, such as the face URL.
        V2TIMUserFullInfo self = new V2TIMUserFullInfo(loginUser, info.getNickname());
        synchronized (profiles) {
            profiles.put(loginUser, self);
        }
        main.post(() -> {
            if (callback != null) callback.onSuccess();
            for (V2TIMSDKListener l : sdkListeners) l.onSelfInfoUpdated(self);
        });
    }

    private synchronized void startPolling() {
        stopPolling();
        // New messages come only by asking im/poll one POLL_MS after the previous poll ends, so
        // they can show up about a second late, where the real SDK has its server push them.
        poller = pollExec.scheduleWithFixedDelay(this::poll, POLL_MS, POLL_MS, TimeUnit.MILLISECONDS);
    }

    private synchronized void stopPolling() {
        if (poller != null) poller.cancel(false);
        poller = null;
    }

    private void poll() {
        String sig = userSig;
        if (loginStatus != V2TIM_STATUS_LOGINED || sig == null) return;
        try {
            JSONArray list = (JSONArray) call("GET", "im/poll", new JSONObject().put("userSig", sig).put("since", lastSeq));
            List<V2TIMMessage> fresh = new ArrayList<>();
            List<String> revoked = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                lastSeq = Math.max(lastSeq, o.getLong("seq"));
                if (o.optBoolean("revoke")) revoked.add(o.getString("data"));
                else fresh.add(fromServer(o));
            }
            boolean back = !connected;
            connected = true;
            if (back || !fresh.isEmpty() || !revoked.isEmpty()) main.post(() -> {
                if (back) for (V2TIMSDKListener l : sdkListeners) l.onConnectSuccess();
                messageManager.received(fresh, true);
                for (String id : revoked) messageManager.revoked(id);
            });
        } catch (ImError e) {
            if (e.code == ERR_USER_SIG_INVALID) {
                stopPolling();
                loginStatus = V2TIM_STATUS_LOGOUT;
                main.post(() -> {
                    for (V2TIMSDKListener l : sdkListeners) l.onUserSigExpired();
                });
            } else if (e.code == ERR_NETWORK && connected) {
                connected = false;
                main.post(() -> {
                    for (V2TIMSDKListener l : sdkListeners) l.onConnecting();
                });
            }
        } catch (JSONException e) {
            // a reply that isn't the channel's: tried again at the next poll
        }
    }

    V2TIMMessage fromServer(JSONObject o) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.msgID = o.optString("msgID");
        msg.sender = o.optString("sender");
        msg.userID = msg.sender;
        msg.seq = o.optLong("seq");
        msg.timestamp = o.optLong("timestamp");
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        setContent(msg, o.optInt("elemType", V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM), o.optString("data"));
        msg.cloudCustomData = o.optString("cloudCustomData", null);
        return msg;
    }

    static void setContent(V2TIMMessage msg, int elemType, String data) {
        msg.elemType = elemType;
        if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            msg.textElem = new V2TIMTextElem();
            msg.textElem.setText(data);
        } else {
            msg.customElem = new V2TIMCustomElem();
            msg.customElem.setData(data.getBytes(StandardCharsets.UTF_8));
        }
    }

    <T> void fail(V2TIMValueCallback<T> callback, int code, String desc) {
        if (callback != null) main.post(() -> callback.onError(code, desc));
    }

    void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) main.post(() -> callback.onError(code, desc));
    }

    void ok(V2TIMCallback callback) {
        if (callback != null) main.post(callback::onSuccess);
    }

    /** One call to the IM channel: the reply's data (a JSONObject, a JSONArray or null), or ImError. */
    Object call(String method, String path, JSONObject args) throws ImError {
        Context ctx = context;
        String base = ctx == null ? null : ctx.getSharedPreferences(SETTING, Context.MODE_PRIVATE).getString(SETTING_SERVER_URL, null);
        if (base == null || base.isEmpty()) throw new ImError(ERR_NETWORK, "no IM server set (" + SETTING + "/" + SETTING_SERVER_URL + ")");
        if (!base.endsWith("/")) base += "/";
        HttpURLConnection conn = null;
        try {
            StringBuilder url = new StringBuilder(base).append(path);
            if (method.equals("GET")) {
                char sep = '?';
                for (Iterator<String> it = args.keys(); it.hasNext(); sep = '&') {
                    String k = it.next();
                    url.append(sep).append(k).append('=').append(URLEncoder.encode(String.valueOf(args.get(k)), "UTF-8"));
                }
            }
            conn = (HttpURLConnection) new URL(url.toString()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(method);
            if (method.equals("POST")) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(args.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = conn.getResponseCode();
            long date = conn.getDate();
            if (date > 0) timeOffsetSec = date / 1000 - System.currentTimeMillis() / 1000;
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream s = in) {
                    s.transferTo(buf);
                }
            }
            JSONObject reply = new JSONObject(buf.toString("UTF-8"));
            int code = reply.optInt("code", status);
            if (code != 0) throw new ImError(code, reply.optString("msg"));
            return reply.isNull("data") ? null : reply.get("data");
        } catch (IOException e) {
            throw new ImError(ERR_NETWORK, "IM server unreachable: " + e.getMessage());
        } catch (JSONException e) {
            throw new ImError(ERR_NETWORK, "IM server reply unreadable: " + e.getMessage());
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    static final class ImError extends Exception {
        final int code;

        ImError(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }
}
