/*
 * Stand-in for the Umeng push agent (a push service that can't run here): it keeps the settings the app
 * gives it and never registers with a push server, so no message arrives and registrationId stays null.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private int notificationPlaySound;
    private int notificationPlayLights;
    private int notificationPlayVibrate;
    private boolean notificationOnForeground = true;
    private UmengNotificationClickHandler notificationClickHandler;
    private UmengMessageHandler messageHandler;
    private String resourcePackageName;

    /**
     * The context is ignored in this stub.
     */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * This does nothing in this stub, whereas the Umeng agent reports each app start for its
     * launch statistics.
     */
    public void onAppStart() {
    }

    public String getRegistrationId() {
        return null;
    }

    public int getNotificationPlaySound() { return notificationPlaySound; }
    public void setNotificationPlaySound(int mode) { notificationPlaySound = mode; }
    public int getNotificationPlayLights() { return notificationPlayLights; }
    public void setNotificationPlayLights(int mode) { notificationPlayLights = mode; }
    public int getNotificationPlayVibrate() { return notificationPlayVibrate; }
    public void setNotificationPlayVibrate(int mode) { notificationPlayVibrate = mode; }
    public void setNotificationOnForeground(boolean show) { notificationOnForeground = show; }
    public UmengNotificationClickHandler getNotificationClickHandler() { return notificationClickHandler; }
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) { notificationClickHandler = handler; }
    public UmengMessageHandler getMessageHandler() { return messageHandler; }
    public void setMessageHandler(UmengMessageHandler handler) { messageHandler = handler; }
    public String getResourcePackageName() { return resourcePackageName; }
    public void setResourcePackageName(String name) { resourcePackageName = name; }
}
