/* Stand-in for the one-key phone sign-in listener (a sign-in service, not rebuilt here). */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
