// Stand-in for the carrier one-key phone auth SDK (a sign-in service that can't run here). There is
// no SIM card or carrier gateway on this machine, so every environment check and token request
// fails as the SDK does without a carrier ("600013", one-key login unavailable), and the app goes
// on to phone-and-code login. The auth page is never shown.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    static final String UNAVAILABLE = "{\"code\":\"600013\",\"msg\":\"no carrier network on this device\"}";

    private TokenResultListener listener;
    private AuthUIConfig uiConfig;
    private AuthUIClickListener uiClickListener;
    private final Map<String, AuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthSDKInfo(String info) {}

    public void setAuthListener(TokenResultListener l) { listener = l; }

    public void setUIClickListener(AuthUIClickListener l) { uiClickListener = l; }

    public void setAuthUIConfig(AuthUIConfig config) { uiConfig = config; }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) { viewConfigs.put(id, config); }

    public void removeAuthRegisterViewConfig() { viewConfigs.clear(); }

    public void removeAuthRegisterXmlConfig() {}

    public void checkEnvAvailable(int type) { fail(); }

    public void getLoginToken(Context context, int timeoutMs) { fail(); }

    /** The privacy box lives on the auth page, which is never shown. */
    public boolean queryCheckBoxIsChecked() { return false; }

    public void hideLoginLoading() {}

    public void quitLoginPage() {}

    private void fail() {
        final TokenResultListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onTokenFailed(UNAVAILABLE));
    }
}
