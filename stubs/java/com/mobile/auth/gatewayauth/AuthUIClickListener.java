/* Stand-in for the one-key sign-in page click listener (a sign-in service, not rebuilt here). */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIClickListener {
    void onClick(String code, Context context, String json);
}
