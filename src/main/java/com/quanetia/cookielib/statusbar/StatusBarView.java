/*
 * A View whose height always equals the status bar height, read once when the view is built; its
 * width follows the parent. The KitKat implementation places it at the top of the decor view as
 * the colored strip.
 */
package com.quanetia.cookielib.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 高度为状态栏高度的占位View
 */

public class StatusBarView extends View {
    private int statusBarHeight;

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The height is read once here, so a later change of status bar height is not picked up by
        // an existing view.
        statusBarHeight = StatusBarHeightUtils.getStatusBarHeight(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // heightMeasureSpec is ignored entirely, so any height given in layout params has no
        // effect.
        setMeasuredDimension(width, statusBarHeight);//高度只取状态栏高度
    }

}
