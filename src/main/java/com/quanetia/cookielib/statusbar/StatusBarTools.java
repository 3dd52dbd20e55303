package com.quanetia.cookielib.statusbar;

import android.content.Context;

/**
 * The status bar's height in pixels for layouts that sit below it.
 */
public final class StatusBarTools {

    private StatusBarTools() {
    }

    /** The system's status bar height; 0 when the system names none. */
    public static int getStatusBarHeight(Context context) {
        return StatusBarHeightUtils.getStatusBarHeight(context);
    }

    /** The system's status bar height, or the platform's standard 24dp when the system names none. */
    public static int getStatusBarHeightCompat(Context context) {
        int height = getStatusBarHeight(context);
        return height > 0 ? height : Math.round(24 * context.getResources().getDisplayMetrics().density);
    }
}
