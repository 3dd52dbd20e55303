/*
 * Stand-in for the Aliyun user-feedback SDK (its feedback pages and server can't be had here): it keeps
 * what the app sets, opens its own plain feedback page (FeedbackActivity), which sends to the server
 * stand-in, and reports the unread count as unavailable.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Intent;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

import java.util.HashMap;
import java.util.Map;

public final class FeedbackAPI {
    private static Application app;
    static String appKey;
    static int backIcon;
    static String contactInfo;
    static String userNick;
    private static final Map<String, IPermissionRequestInterrupt> interrupts = new HashMap<>();

    private FeedbackAPI() {
    }

    public static void init(Application application, String appKey, String appSecret) {
        app = application;
        FeedbackAPI.appKey = appKey;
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

    /** Opens the feedback page in a task of its own, as there is no activity to start it from. */
    public static void openFeedbackActivity() {
        app.startActivity(new Intent(app, FeedbackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        callback.onError(-1, "the feedback service is not available here");
    }
}
