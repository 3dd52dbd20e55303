/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk), whose native libraries cannot load on
 * the JVM: only the members that the app calls. It carries messages through the IM channel of the
 * server stand-in (stubs/server/routes_services.py: im/login, im/poll, im/send, im/delete, im/revoke).
 */
package com.tencent.imsdk.v2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/** Sends, receives and keeps the one-to-one history, by the other user's ID (oldest first). */
public class V2TIMMessageManager {
    /** How long after sending a message may be revoked, in seconds. */
    static final long REVOKE_LIMIT_SEC = 120;
    static final int ERR_REVOKE_TIME_LIMIT = 20016;

    private final V2TIMManager manager;
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The history is held in memory only and is lost when the process ends, unlike the SDK, which
     * keeps messages in a local database.
     */
    private final Map<String, List<V2TIMMessage>> history = new LinkedHashMap<>();
    /** Every message ID seen, so that a message deleted here doesn't come back with a later login. */
    private final Set<String> known = new HashSet<>();
    private final AtomicLong localSeq = new AtomicLong();

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        msg.customElem = new V2TIMCustomElem();
        msg.customElem.setData(data);
        return msg;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = new V2TIMMessage();
        V2TIMManager.setContent(msg, V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, text == null ? "" : text);
        return msg;
    }

    /**
     * Sends to one user (groupID is not carried: one-to-one only). Returns the message's ID at once;
     * the callback follows when the server has taken it. An online-only message (typing signals)
     * isn't kept in the history.
     */
    public String sendMessage(V2TIMMessage msg, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        if (msg == null || receiver == null || receiver.isEmpty()) {
            manager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no message or receiver");
            return null;
        }
        String self = manager.getLoginUser();
        msg.msgID = (self == null ? "local" : self) + "-" + System.currentTimeMillis() + "-" + localSeq.incrementAndGet();
        msg.sender = self;
        msg.userID = receiver;
        msg.self = true;
        msg.read = true;
        msg.timestamp = manager.getServerTime();
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        // The priority argument is not used in this stub, and offlinePushInfo is only stored on
        // the message, as no offline push is ever sent, unlike the SDK, which hands it to the
        // vendor push channels.
        msg.offlinePushInfo = offlinePushInfo;
        if (self == null) {
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            manager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return msg.msgID;
        }
        if (!onlineUserOnly) store(msg);
        String sig = manager.userSig();
        manager.io.execute(() -> {
            try {
                JSONObject sent = (JSONObject) manager.call("POST", "im/send", new JSONObject().put("userSig", sig)
                        .put("receiver", receiver).put("elemType", msg.elemType).put("data", msg.content())
                        .putOpt("cloudCustomData", msg.cloudCustomData));
                manager.main.post(() -> {
                    msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
                    msg.seq = sent.optLong("seq");
                    msg.timestamp = sent.optLong("timestamp", msg.timestamp);
                    msg.serverID = sent.optString("msgID");
                    if (callback != null) callback.onSuccess(msg);
                    if (!onlineUserOnly) V2TIMManager.getConversationManager().changed(receiver);
                });
            } catch (V2TIMManager.ImError | JSONException e) {
                int code = e instanceof V2TIMManager.ImError ? ((V2TIMManager.ImError) e).code : V2TIMManager.ERR_NETWORK;
                manager.main.post(() -> {
                    msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                    if (callback != null) callback.onError(code, e.getMessage());
                });
            }
        });
        return msg.msgID;
    }

    /** Newest first, those older than lastMsg when it is given, at most count. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (history) {
            // Pages come only from the in-memory history, and no older messages are fetched from
            // the server, unlike the SDK, which also loads roaming history from the cloud.
            List<V2TIMMessage> all = history.getOrDefault(userID, Collections.emptyList());
            int from = all.size() - 1;
            if (lastMsg != null) {
                int at = indexOf(all, lastMsg.msgID);
                from = at < 0 ? -1 : at - 1;
            }
            for (int i = from; i >= 0 && page.size() < count; i--) page.add(all.get(i));
        }
        if (callback != null) manager.main.post(() -> callback.onSuccess(page));
    }

    /** Clears the conversation's history here and its messages on the server. */
    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        List<V2TIMMessage> removed;
        synchronized (history) {
            List<V2TIMMessage> all = history.remove(userID);
            removed = all == null ? Collections.emptyList() : all;
        }
        deleteOnServer(removed, callback);
        V2TIMManager.getConversationManager().changed(userID);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        for (V2TIMMessage msg : messages) unstore(msg);
        deleteOnServer(messages, callback);
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
        if (msg != null) unstore(msg);
        manager.ok(callback);
    }

    /** Only one's own sent message, within two minutes; the receiver is told through the server. */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        if (msg == null || !msg.self || msg.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
            manager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "only a sent message of one's own can be revoked");
            return;
        }
        if (manager.getServerTime() - msg.timestamp > REVOKE_LIMIT_SEC) {
            manager.fail(callback, ERR_REVOKE_TIME_LIMIT, "message revoke time limit exceeded");
            return;
        }
        String sig = manager.userSig();
        manager.io.execute(() -> {
            try {
                manager.call("POST", "im/revoke", new JSONObject().put("userSig", sig).put("msgID", msg.serverID));
                manager.main.post(() -> {
                    msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
                    if (callback != null) callback.onSuccess();
                    V2TIMManager.getConversationManager().changed(msg.userID);
                });
            } catch (V2TIMManager.ImError | JSONException e) {
                int code = e instanceof V2TIMManager.ImError ? ((V2TIMManager.ImError) e).code : V2TIMManager.ERR_NETWORK;
                manager.fail(callback, code, e.getMessage());
            }
        });
    }

    /** Messages from the server: kept as unread history, and handed to the listeners when fresh. */
    void received(List<V2TIMMessage> messages, boolean fresh) {
        for (V2TIMMessage msg : messages) {
            if (!store(msg)) continue;
            if (fresh) for (V2TIMAdvancedMsgListener l : listeners) l.onRecvNewMessage(msg);
            V2TIMManager.getConversationManager().changed(msg.userID);
        }
    }

    /** The sender revoked a message (by its ID on the server). */
    void revoked(String msgID) {
        V2TIMMessage found = null;
        synchronized (history) {
            for (List<V2TIMMessage> all : history.values()) {
                int at = indexOf(all, msgID);
                if (at >= 0) found = all.get(at);
            }
        }
        if (found != null) found.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        for (V2TIMAdvancedMsgListener l : listeners) l.onRecvMessageRevoked(msgID);
        if (found != null) V2TIMManager.getConversationManager().changed(found.userID);
    }

    void reset() {
        synchronized (history) {
            history.clear();
            known.clear();
        }
    }

    List<V2TIMMessage> historyOf(String userID) {
        synchronized (history) {
            return new ArrayList<>(history.getOrDefault(userID, Collections.emptyList()));
        }
    }

    Set<String> peers() {
        synchronized (history) {
            return new HashSet<>(history.keySet());
        }
    }

    void markRead(String userID) {
        synchronized (history) {
            for (V2TIMMessage msg : history.getOrDefault(userID, Collections.emptyList())) msg.read = true;
        }
    }

    boolean dropConversation(String userID) {
        synchronized (history) {
            return history.remove(userID) != null;
        }
    }

    private boolean store(V2TIMMessage msg) {
        synchronized (history) {
            if (!known.add(msg.msgID)) return false;
            history.computeIfAbsent(msg.userID, k -> new ArrayList<>()).add(msg);
            return true;
        }
    }

    private void unstore(V2TIMMessage msg) {
        synchronized (history) {
            List<V2TIMMessage> all = history.get(msg.userID);
            if (all != null) {
                int at = indexOf(all, msg.msgID);
                if (at >= 0) all.remove(at);
            }
        }
    }

    private static int indexOf(List<V2TIMMessage> all, String msgID) {
        for (int i = 0; i < all.size(); i++) {
            V2TIMMessage m = all.get(i);
            if (m.msgID.equals(msgID) || msgID != null && msgID.equals(m.serverID)) return i;
        }
        return -1;
    }

    /** Received messages are dropped from the server's queue; one's own sent ones live only here. */
    private void deleteOnServer(List<V2TIMMessage> messages, V2TIMCallback callback) {
        JSONArray ids = new JSONArray();
        for (V2TIMMessage msg : messages) if (!msg.self) ids.put(msg.msgID);
        String sig = manager.userSig();
        if (ids.length() == 0 || sig == null) {
            manager.ok(callback);
            return;
        }
        manager.io.execute(() -> {
            try {
                manager.call("POST", "im/delete", new JSONObject().put("userSig", sig).put("msgIDs", ids));
                manager.ok(callback);
            } catch (V2TIMManager.ImError | JSONException e) {
                int code = e instanceof V2TIMManager.ImError ? ((V2TIMManager.ImError) e).code : V2TIMManager.ERR_NETWORK;
                manager.fail(callback, code, e.getMessage());
            }
        });
    }
}
