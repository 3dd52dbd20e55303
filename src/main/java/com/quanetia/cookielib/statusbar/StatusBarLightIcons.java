package com.quanetia.cookielib.statusbar;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Sets whether the status bar is drawn light (with dark icons), so that its icons stay readable
 * on the bar's colour.
 */
final class StatusBarLightIcons {

    private StatusBarLightIcons() {
    }

    static void setLightIcons(Window window, boolean light) {
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }
}
