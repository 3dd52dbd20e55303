/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk), whose native libraries cannot load on
 * the JVM: only the members that the app calls. It carries messages through the IM channel of the
 * server stand-in (stubs/server/routes_services.py: im/login, im/poll, im/send, im/delete, im/revoke).
 */
package com.tencent.imsdk.v2;

/**
 * Keeps the vendor push token and whether the app is in the background. No vendor push channel
 * exists here, so a message for a user who is away simply waits in the server's queue.
 */
public class V2TIMOfflinePushManager {
    private final V2TIMManager manager;
    private volatile V2TIMOfflinePushConfig config;
    private volatile boolean background;

    V2TIMOfflinePushManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        if (config == null || config.getToken() == null || config.getToken().isEmpty()) {
            manager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no push token");
            return;
        }
        this.config = config;
        manager.ok(callback);
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        if (manager.getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            manager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        background = true;
        manager.ok(callback);
    }

    public void doForeground(V2TIMCallback callback) {
        if (manager.getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            manager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        background = false;
        manager.ok(callback);
    }
}
