package com.quanetia.cookielib.statusbar;

import android.view.Window;

/**
 * 主要解耦SDKVersion问题
 */
interface StatusBarImpl {
    /**
     * @param window 从Activity中通过{@code getWindow()}获取到的
     * @param color  状态栏颜色
     */
    void applyStatusBarColor(Window window, int color);
}
