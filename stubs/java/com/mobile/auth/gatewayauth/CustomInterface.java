// Stand-in for the carrier one-key phone auth SDK (a sign-in service that can't run here): click on
// a view the app adds to the auth page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
