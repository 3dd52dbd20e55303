/*
 * Colors the status bar by making it translucent and laying a tagged StatusBarView over its area
 * at the top of the decor view. Repeated calls find that view by tag and only recolor it. The root
 * layout is then set to fit system windows, so content starts below the bar.
 */
package com.quanetia.cookielib.statusbar;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

class StatusBarImplKitKat implements StatusBarImpl {

    private static final String TAG = "ghStatusBarView";

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void applyStatusBarColor(Window window, int color) {
        // The translucent flag lets the decor view draw under the status bar, where the colored
        // view is placed.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//沉浸状态栏

        ViewGroup contentView = (ViewGroup) window.getDecorView();

        // The tag lookup reuses the view from an earlier call instead of stacking another one on
        // each color change.
        View statusBarView = contentView.findViewWithTag(TAG);
        if (statusBarView == null) {
            // Its onMeasure fixes the height to the status bar height, so WRAP_CONTENT here ends
            // up exactly that tall.
            statusBarView = new StatusBarView(window.getContext());//高度为状态栏高度
            statusBarView.setTag(TAG);
            ViewGroup.LayoutParams p = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            ((FrameLayout.LayoutParams) p).gravity = Gravity.TOP;
            statusBarView.setLayoutParams(p);
            contentView.addView(statusBarView);
        }
        statusBarView.setBackgroundColor(color);
        // Without this, the activity's content would also draw under the translucent bar and sit
        // behind the colored view.
        StatusBarUtils.setChildFitsSystemWindows(window, true); // 顶部标题栏与状态栏对齐
    }
}
