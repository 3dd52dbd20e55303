// Stand-in for the carrier one-key phone auth SDK (a sign-in service that can't run here): the look
// of its auth page. The page is never shown here, so each setting is only kept by name.
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {
    final Map<String, Object[]> values;

    AuthUIConfig(Map<String, Object[]> values) { this.values = values; }

    public static class Builder {
        private final Map<String, Object[]> values = new HashMap<>();

        public Builder setAppPrivacyOne(String a0, String a1) { values.put("setAppPrivacyOne", new Object[]{a0, a1}); return this; }

        public Builder setAppPrivacyTwo(String a0, String a1) { values.put("setAppPrivacyTwo", new Object[]{a0, a1}); return this; }

        public Builder setAppPrivacyColor(int a0, int a1) { values.put("setAppPrivacyColor", new Object[]{a0, a1}); return this; }

        public Builder setVendorPrivacyPrefix(String a0) { values.put("setVendorPrivacyPrefix", new Object[]{a0}); return this; }

        public Builder setVendorPrivacySuffix(String a0) { values.put("setVendorPrivacySuffix", new Object[]{a0}); return this; }

        public Builder setDialogWidth(int a0) { values.put("setDialogWidth", new Object[]{a0}); return this; }

        public Builder setDialogHeight(int a0) { values.put("setDialogHeight", new Object[]{a0}); return this; }

        public Builder setPageBackgroundDrawable(android.graphics.drawable.Drawable a0) { values.put("setPageBackgroundDrawable", new Object[]{a0}); return this; }

        public Builder setPrivacyOffsetY(int a0) { values.put("setPrivacyOffsetY", new Object[]{a0}); return this; }

        public Builder setPrivacyMargin(int a0) { values.put("setPrivacyMargin", new Object[]{a0}); return this; }

        public Builder setUncheckedImgPath(String a0) { values.put("setUncheckedImgPath", new Object[]{a0}); return this; }

        public Builder setCheckedImgPath(String a0) { values.put("setCheckedImgPath", new Object[]{a0}); return this; }

        public Builder setCheckBoxWidth(int a0) { values.put("setCheckBoxWidth", new Object[]{a0}); return this; }

        public Builder setCheckBoxHeight(int a0) { values.put("setCheckBoxHeight", new Object[]{a0}); return this; }

        public Builder setPrivacyTextSizeDp(int a0) { values.put("setPrivacyTextSizeDp", new Object[]{a0}); return this; }

        public Builder setProtocolGravity(int a0) { values.put("setProtocolGravity", new Object[]{a0}); return this; }

        public Builder setProtocolAction(String a0) { values.put("setProtocolAction", new Object[]{a0}); return this; }

        public Builder setPackageName(String a0) { values.put("setPackageName", new Object[]{a0}); return this; }

        public Builder setScreenOrientation(int a0) { values.put("setScreenOrientation", new Object[]{a0}); return this; }

        public Builder setSwitchAccHidden(boolean a0) { values.put("setSwitchAccHidden", new Object[]{a0}); return this; }

        public Builder setNavHidden(boolean a0) { values.put("setNavHidden", new Object[]{a0}); return this; }

        public Builder setNavColor(int a0) { values.put("setNavColor", new Object[]{a0}); return this; }

        public Builder setStatusBarColor(int a0) { values.put("setStatusBarColor", new Object[]{a0}); return this; }

        public Builder setBottomNavColor(int a0) { values.put("setBottomNavColor", new Object[]{a0}); return this; }

        public Builder setLightColor(boolean a0) { values.put("setLightColor", new Object[]{a0}); return this; }

        public Builder setNavText(String a0) { values.put("setNavText", new Object[]{a0}); return this; }

        public Builder setNavReturnHidden(boolean a0) { values.put("setNavReturnHidden", new Object[]{a0}); return this; }

        public Builder setStatusBarUIFlag(int a0) { values.put("setStatusBarUIFlag", new Object[]{a0}); return this; }

        public Builder setLogoImgPath(String a0) { values.put("setLogoImgPath", new Object[]{a0}); return this; }

        public Builder setLogoHeight(int a0) { values.put("setLogoHeight", new Object[]{a0}); return this; }

        public Builder setLogoWidth(int a0) { values.put("setLogoWidth", new Object[]{a0}); return this; }

        public Builder setLogoOffsetY(int a0) { values.put("setLogoOffsetY", new Object[]{a0}); return this; }

        public Builder setSloganHidden(boolean a0) { values.put("setSloganHidden", new Object[]{a0}); return this; }

        public Builder setNumberColor(int a0) { values.put("setNumberColor", new Object[]{a0}); return this; }

        public Builder setNumberSizeDp(int a0) { values.put("setNumberSizeDp", new Object[]{a0}); return this; }

        public Builder setNumFieldOffsetY(int a0) { values.put("setNumFieldOffsetY", new Object[]{a0}); return this; }

        public Builder setLogBtnText(String a0) { values.put("setLogBtnText", new Object[]{a0}); return this; }

        public Builder setLogBtnTextColor(int a0) { values.put("setLogBtnTextColor", new Object[]{a0}); return this; }

        public Builder setLogBtnTextSizeDp(int a0) { values.put("setLogBtnTextSizeDp", new Object[]{a0}); return this; }

        public Builder setLogBtnWidth(int a0) { values.put("setLogBtnWidth", new Object[]{a0}); return this; }

        public Builder setLogBtnHeight(int a0) { values.put("setLogBtnHeight", new Object[]{a0}); return this; }

        public Builder setLogBtnBackgroundPath(String a0) { values.put("setLogBtnBackgroundPath", new Object[]{a0}); return this; }

        public Builder setLogBtnOffsetY(int a0) { values.put("setLogBtnOffsetY", new Object[]{a0}); return this; }

        public Builder setAuthPageActIn(String a0, String a1) { values.put("setAuthPageActIn", new Object[]{a0, a1}); return this; }

        public Builder setAuthPageActOut(String a0, String a1) { values.put("setAuthPageActOut", new Object[]{a0, a1}); return this; }

        public AuthUIConfig create() { return new AuthUIConfig(values); }
    }
}
