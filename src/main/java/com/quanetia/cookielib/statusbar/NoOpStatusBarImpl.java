/*
 * A StatusBarImpl whose color method leaves the window untouched.
 */
package com.quanetia.cookielib.statusbar;

import android.view.Window;

import androidx.annotation.ColorInt;

/**
 * 不做任何处理的空实现
 */

class NoOpStatusBarImpl implements StatusBarImpl {

    @Override
    public void applyStatusBarColor(Window window, @ColorInt int color) {

    }
}
