/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk), whose native libraries cannot load on
 * the JVM: only the members that the app calls. It carries messages through the IM channel of the
 * server stand-in (stubs/server/routes_services.py: im/login, im/poll, im/send, im/delete, im/revoke).
 */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = V2TIMElem.V2TIM_ELEM_TYPE_NONE;
    public static final int V2TIM_ELEM_TYPE_TEXT = V2TIMElem.V2TIM_ELEM_TYPE_TEXT;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    String msgID;
    String sender;
    /** The other side of the one-to-one conversation. */
    String userID;
    String nickName;
    long timestamp;
    long seq;
    int status;
    boolean read;
    boolean self;
    boolean excludedFromUnreadCount;
    boolean excludedFromLastMessage;
    int localCustomInt;
    int elemType;
    V2TIMCustomElem customElem;
    V2TIMTextElem textElem;
    V2TIMOfflinePushInfo offlinePushInfo;
    /** Sent with the message and kept on the server: the receiver reads it as it was set. */
    String cloudCustomData;
    /** The ID the server gave the sent message (its receiver sees that one). */
    String serverID;

    V2TIMMessage() {
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getUserID() {
        return userID;
    }

    /** One-to-one messages only: never a group's. */
    public String getGroupID() {
        return null;
    }

    public String getNickName() {
        return nickName;
    }

    /** Seconds, server time. */
    public long getTimestamp() {
        return timestamp;
    }

    public long getSeq() {
        return seq;
    }

    public int getStatus() {
        return status;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isExcludedFromUnreadCount() {
        return excludedFromUnreadCount;
    }

    public void setExcludedFromUnreadCount(boolean excluded) {
        excludedFromUnreadCount = excluded;
    }

    public boolean isExcludedFromLastMessage() {
        return excludedFromLastMessage;
    }

    public void setExcludedFromLastMessage(boolean excluded) {
        excludedFromLastMessage = excluded;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int value) {
        localCustomInt = value;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String data) {
        cloudCustomData = data;
    }

    public V2TIMOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo;
    }

    /** The element's content as the IM channel carries it: the custom data or the text. */
    String content() {
        if (elemType == V2TIM_ELEM_TYPE_CUSTOM && customElem != null && customElem.getData() != null) {
            return new String(customElem.getData(), java.nio.charset.StandardCharsets.UTF_8);
        }
        return textElem == null ? "" : textElem.getText();
    }
}
