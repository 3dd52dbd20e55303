/*
 * Stand-in for the Aliyun user-feedback SDK (its feedback pages and server can't be had here): it keeps
 * what the app sets, opens no page, and reports the unread count as unavailable.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

import java.util.HashMap;
import java.util.Map;

public final class FeedbackAPI {
    private static Application app;
    private static int backIcon;
    private static String contactInfo;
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

    public static void setDefaultUserContactInfo(String info) {
        contactInfo = info;
    }

    public static void setUserNick(String nick) {
        userNick = nick;
    }

    public static void openFeedbackActivity() {
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        callback.onError(-1, "the feedback service is not available here");
    }
}
