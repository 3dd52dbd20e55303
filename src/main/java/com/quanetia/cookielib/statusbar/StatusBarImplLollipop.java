/*
 * Colors the status bar through the window's own color API: translucency is cleared and the window
 * is set to draw system bar backgrounds.
 */
package com.quanetia.cookielib.statusbar;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

class StatusBarImplLollipop implements StatusBarImpl {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void applyStatusBarColor(Window window, int color) {
        // Translucency is cleared because a translucent status flag would override the color set
        // below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
