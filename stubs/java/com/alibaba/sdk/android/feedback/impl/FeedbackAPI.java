/*
 * Plain stand-in for the Alibaba feedback SDK (a cloud feedback service with its own screens, which
 * can't be had here): only the members the app calls. It keeps what the app sets and has no feedback
 * screen and no server; with no server there is never an unread reply.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

import java.util.HashMap;
import java.util.Map;

public final class FeedbackAPI {
    private static Application app;
    private static int backIcon;
    private static String contactInfo = "";
    private static String userNick;
    private static final Map<String, IPermissionRequestInterrupt> interrupts = new HashMap<>();

    private FeedbackAPI() {
    }

    public static void init(Application application, String appKey, String appSecret) {
        app = application;
    }

    public static void setBackIcon(int resId) {
        backIcon = resId;
    }

    public static void setPermissionInterrupt(String action, IPermissionRequestInterrupt interrupt) {
        interrupts.put(action, interrupt);
    }

    public static void setDefaultUserContactInfo(String contact) {
        contactInfo = contact;
    }

    public static void setUserNick(String nick) {
        userNick = nick;
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        if (app == null) {
            callback.onError(-1, "FeedbackAPI not initialized");
        } else {
            callback.onSuccess(0);
        }
    }

    /** The SDK's own feedback screen isn't here: nothing opens. */
    public static void openFeedbackActivity() {
        if (app == null) throw new IllegalStateException("FeedbackAPI not initialized");
    }
}
