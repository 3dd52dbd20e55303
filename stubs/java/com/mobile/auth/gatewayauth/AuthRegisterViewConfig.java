// Stand-in for the carrier one-key phone auth SDK (a sign-in service that can't run here): a view
// the app adds to the auth page. The page is never shown here, so the view is only kept.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {
    final View view;
    final int rootViewId;
    final CustomInterface customInterface;

    AuthRegisterViewConfig(Builder b) {
        view = b.view;
        rootViewId = b.rootViewId;
        customInterface = b.customInterface;
    }

    public static class Builder {
        View view;
        int rootViewId;
        CustomInterface customInterface;

        public Builder setView(View v) { view = v; return this; }

        public Builder setRootViewId(int id) { rootViewId = id; return this; }

        public Builder setCustomInterface(CustomInterface c) { customInterface = c; return this; }

        public AuthRegisterViewConfig build() { return new AuthRegisterViewConfig(this); }
    }
}
