/*
 * Stand-in for the look of the one-key sign-in page (a sign-in service, not rebuilt here): no page is
 * shown, so the builder keeps none of its settings.
 */
package com.mobile.auth.gatewayauth;

/**
 * Each setter ignores its arguments and returns the same builder, and create returns an
 * AuthUIConfig that has no fields, so chained calls compile but change nothing, unlike the real
 * SDK, where these settings shape its sign-in page.
 */
public class AuthUIConfig {
    public static class Builder {
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setVendorPrivacyPrefix(String s) { return this; }
        public Builder setVendorPrivacySuffix(String s) { return this; }
        public Builder setDialogWidth(int v) { return this; }
        public Builder setDialogHeight(int v) { return this; }
        public Builder setPageBackgroundDrawable(android.graphics.drawable.Drawable d) { return this; }
        public Builder setPrivacyOffsetY(int v) { return this; }
        public Builder setPrivacyMargin(int v) { return this; }
        public Builder setUncheckedImgPath(String s) { return this; }
        public Builder setCheckedImgPath(String s) { return this; }
        public Builder setCheckBoxWidth(int v) { return this; }
        public Builder setCheckBoxHeight(int v) { return this; }
        public Builder setPrivacyTextSizeDp(int v) { return this; }
        public Builder setProtocolGravity(int v) { return this; }
        public Builder setProtocolAction(String s) { return this; }
        public Builder setPackageName(String s) { return this; }
        public Builder setScreenOrientation(int v) { return this; }
        public Builder setSwitchAccHidden(boolean b) { return this; }
        public Builder setNavHidden(boolean b) { return this; }
        public Builder setNavColor(int v) { return this; }
        public Builder setStatusBarColor(int v) { return this; }
        public Builder setBottomNavColor(int v) { return this; }
        public Builder setLightColor(boolean b) { return this; }
        public Builder setNavText(String s) { return this; }
        public Builder setNavReturnHidden(boolean b) { return this; }
        public Builder setStatusBarUIFlag(int v) { return this; }
        public Builder setLogoImgPath(String s) { return this; }
        public Builder setLogoHeight(int v) { return this; }
        public Builder setLogoWidth(int v) { return this; }
        public Builder setLogoOffsetY(int v) { return this; }
        public Builder setSloganHidden(boolean b) { return this; }
        public Builder setNumberColor(int v) { return this; }
        public Builder setNumberSizeDp(int v) { return this; }
        public Builder setNumFieldOffsetY(int v) { return this; }
        public Builder setLogBtnText(String s) { return this; }
        public Builder setLogBtnTextColor(int v) { return this; }
        public Builder setLogBtnTextSizeDp(int v) { return this; }
        public Builder setLogBtnWidth(int v) { return this; }
        public Builder setLogBtnHeight(int v) { return this; }
        public Builder setLogBtnBackgroundPath(String s) { return this; }
        public Builder setLogBtnOffsetY(int v) { return this; }
        public Builder setAuthPageActIn(String in, String out) { return this; }
        public Builder setAuthPageActOut(String in, String out) { return this; }

        public AuthUIConfig create() { return new AuthUIConfig(); }
    }
}
