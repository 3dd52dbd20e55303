/*
 * Stand-in for the one-key phone-number sign-in (a sign-in service, not rebuilt here): no carrier
 * gateway is reachable, so the environment check and every token request report failure to the
 * listeners, and the app falls back to its SMS sign-in.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    private static final String UNAVAILABLE = "{\"code\":\"unavailable\",\"msg\":\"one-key sign-in is not available here\"}";
    private static PhoneNumberAuthHelper instance;
    private TokenResultListener listener;
    private final Map<String, AuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private boolean protocolChecked;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /**
     * Ignores the key in this stub, unlike the real helper, which keeps it to authorise its
     * gateway requests.
     */
    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener in this stub, since no sign-in page exists here to produce clicks.
     */
    public void setUIClickListener(AuthUIClickListener listener) {
    }

    public void checkEnvAvailable(int type) {
        if (listener != null) {
            listener.onTokenFailed(UNAVAILABLE);
        }
    }

    public void getLoginToken(Context context, int timeout) {
        if (listener != null) {
            listener.onTokenFailed(UNAVAILABLE);
        }
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
        registerViews.put(id, config);
    }

    public void removeAuthRegisterViewConfig() {
        registerViews.clear();
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public boolean queryCheckBoxIsChecked() {
        return protocolChecked;
    }

    public void setProtocolChecked(boolean checked) {
        protocolChecked = checked;
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
