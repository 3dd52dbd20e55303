/* Stand-in for the click callback of a view added to the one-key sign-in page (a sign-in service, not rebuilt here). */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
