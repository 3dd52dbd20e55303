/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk), whose native libraries cannot load on
 * the JVM: only the members that the app calls. It carries messages through the IM channel of the
 * server stand-in (stubs/server/routes_services.py: im/login, im/poll, im/send, im/delete, im/revoke).
 */
package com.tencent.imsdk.v2;

/** A one-to-one conversation, as the message manager keeps it ("c2c_" + the other user's ID). */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String userID;
    private final V2TIMMessage lastMessage;
    private final int unreadCount;

    V2TIMConversation(String userID, V2TIMMessage lastMessage, int unreadCount) {
        this.userID = userID;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    public String getConversationID() {
        return "c2c_" + userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return null;
    }

    public String getGroupType() {
        return null;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** Receive option: 0, messages are received and notified. */
    public int getRecvOpt() {
        return 0;
    }
}
