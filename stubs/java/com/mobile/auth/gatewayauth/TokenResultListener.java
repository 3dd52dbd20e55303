// Stand-in for the carrier one-key phone auth SDK (a sign-in service that can't run here): the
// listener its token results arrive on.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
