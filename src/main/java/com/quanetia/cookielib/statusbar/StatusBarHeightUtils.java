package com.quanetia.cookielib.statusbar;

import android.content.Context;

/**
 * The status bar's height in pixels, from the system's dimension; 0 when the system names none.
 */
final class StatusBarHeightUtils {

    private StatusBarHeightUtils() {
    }

    static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
