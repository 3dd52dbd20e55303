// Stand-in for the carrier one-key phone auth SDK (a sign-in service that can't run here): clicks
// on the SDK's own auth page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIClickListener {
    void onClick(String code, Context context, String jsonObj);
}
