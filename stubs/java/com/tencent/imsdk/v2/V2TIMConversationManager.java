/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk), whose native libraries cannot load on
 * the JVM: only the members that the app calls. It carries messages through the IM channel of the
 * server stand-in (stubs/server/routes_services.py: im/login, im/poll, im/send, im/delete, im/revoke).
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** The one-to-one conversations ("c2c_" + user ID), made from the message manager's history. */
public class V2TIMConversationManager {
    private static final String C2C = "c2c_";

    private final V2TIMManager manager;
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();
    /** Conversations the listeners have been told of. */
    private final Set<String> told = Collections.synchronizedSet(new HashSet<>());

    V2TIMConversationManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void getConversationList(List<String> conversationIDList, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        List<V2TIMConversation> found = new ArrayList<>();
        Set<String> peers = V2TIMManager.getMessageManager().peers();
        for (String id : conversationIDList) {
            String user = userOf(id);
            if (user != null && peers.contains(user)) found.add(conversation(user));
        }
        manager.main.post(() -> callback.onSuccess(found));
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String user = userOf(conversationID);
        // Only "c2c_" IDs are served here, so a group conversation's ID fails with
        // ERR_INVALID_PARAMETERS, while the real SDK handles group conversations as well.
        if (user == null) {
            manager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "not a one-to-one conversation: " + conversationID);
            return;
        }
        V2TIMManager.getMessageManager().dropConversation(user);
        told.remove(user);
        manager.ok(callback);
        totalChanged();
    }

    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence, V2TIMCallback callback) {
        String user = userOf(conversationID);
        if (user == null) {
            manager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "not a one-to-one conversation: " + conversationID);
            return;
        }
        V2TIMManager.getMessageManager().markRead(user);
        manager.ok(callback);
        changed(user);
    }

    /** Tells the listeners of a change in one conversation (posted to the main thread). */
    void changed(String user) {
        if (user == null) return;
        manager.main.post(() -> {
            boolean exists = V2TIMManager.getMessageManager().peers().contains(user);
            if (exists) {
                List<V2TIMConversation> list = Collections.singletonList(conversation(user));
                boolean isNew = told.add(user);
                for (V2TIMConversationListener l : listeners) {
                    if (isNew) l.onNewConversation(list);
                    else l.onConversationChanged(list);
                }
            } else {
                told.remove(user);
            }
            totalChanged();
        });
    }

    private void totalChanged() {
        long total = 0;
        for (String user : V2TIMManager.getMessageManager().peers()) total += conversation(user).getUnreadCount();
        long count = total;
        manager.main.post(() -> {
            for (V2TIMConversationListener l : listeners) l.onTotalUnreadMessageCountChanged(count);
        });
    }

    private static V2TIMConversation conversation(String user) {
        V2TIMMessage last = null;
        int unread = 0;
        for (V2TIMMessage msg : V2TIMManager.getMessageManager().historyOf(user)) {
            if (!msg.excludedFromLastMessage) last = msg;
            if (!msg.read && !msg.self && !msg.excludedFromUnreadCount) unread++;
        }
        return new V2TIMConversation(user, last, unread);
    }

    private static String userOf(String conversationID) {
        return conversationID != null && conversationID.startsWith(C2C) ? conversationID.substring(C2C.length()) : null;
    }
}
