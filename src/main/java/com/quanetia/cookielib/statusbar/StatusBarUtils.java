/*
 * Sets a window's status bar color through a version-specific StatusBarImpl, chosen once when the
 * class loads, then passes a light-icon flag to StatusBarLightIcons. setStatusBarColorAuto derives
 * that flag from the color's luminance. applyStatusBar skips fullscreen windows and windows on
 * devices flagged by MeizuDetector. The other helpers clear top margins, toggle translucency and
 * set fitsSystemWindows on the root layout.
 */
package com.quanetia.cookielib.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 状态栏工具类，按系统版本选择不同的实现来设置状态栏颜色
 * <p>
 * {@code
 * int color = 0xffff4400;
 * setStatusBarColorAuto(activity, color);
 * }
 */
public class StatusBarUtils {

    /**
     * Shared by every call; assigned only in the static block, where every branch sets a non-null
     * instance.
     */
    static StatusBarImpl impl;

    static { // 按版本选择不同的实现方法
        // The EMUI check comes before the SDK 21 check, so EMUI devices below 23 use the KitKat
        // overlay even where the Lollipop implementation would apply.
        if (Build.VERSION.SDK_INT >= 23) {
            impl = new StatusBarImplMarshmallow();
        } else if (isHuaweiEmui()) {
            impl = new StatusBarImplKitKat(); //华为EMUI使用透明栏
        } else if (Build.VERSION.SDK_INT >= 21) {
            impl = new StatusBarImplLollipop();
        } else {
            impl = new StatusBarImplKitKat();
        }
    }

    /**
     * 计算颜色的亮度
     */
    public static int computeLuminance(@ColorInt int color) {
        // Weights 38, 75 and 15 sum to 128, so shifting right by 7 divides by 128 and keeps the
        // result in 0 to 255, e.g. 0xffff4400 gives (255*38 + 68*75 + 0) >> 7 = 14790 >> 7 = 115.
        return (Color.red(color) * 38 + Color.green(color) * 75 + Color.blue(color) * 15) >> 7;
    }

    public static void setStatusBarColorAuto(Activity activity, @ColorInt int color) {
        int lum = computeLuminance(color);
        // Only colors brighter than 225 set the flag: 115 gives false, white gives 255 and true.
        applyStatusBarColorWithLight(activity, color, lum > 225);
    }

    /**
     * @param activity 要设置状态栏的activity
     * @param color    自定义的状态栏颜色
     * @param lightIcon 传给状态栏图标设置的标志
     */
    public static void applyStatusBarColorWithLight(Activity activity, @ColorInt int color,
            boolean lightIcon) {
        applyStatusBar(activity.getWindow(), color, lightIcon);
    }

    /**
     * 设置{@link Window}的状态栏颜色，全屏或魅族设备上不做处理
     *
     * @param window
     * @param color
     * @param lightIcon
     */
    public static void applyStatusBar(Window window, @ColorInt int color, boolean lightIcon) {
        final WindowManager.LayoutParams attrs = window.getAttributes();
        // Fullscreen windows show no status bar, so both the color and the icon setting are left
        // unchanged.
        if ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0) {//全屏了
            return;
        }
        // The flag stays false unless MeizuDetector.detectMeizuFlyme ran earlier.
        if (MeizuDetector.isMeizu){
            return;
        }
        impl.applyStatusBarColor(window, color);//接口都有版本控制
        StatusBarLightIcons.setLightIcons(window, lightIcon);
    }

    public static void clearTopMarginById(Window window, @IdRes int id) {
        clearTopMargin(window.findViewById(id));
    }

    public static void clearContentTopMargin(Window window) {
        // The parent of the content view is the container; its child at index 1, when there is
        // one, is the view whose margin is cleared.
        View decorViewGroup = window.findViewById(android.R.id.content);
        ViewGroup parent = (ViewGroup) decorViewGroup.getParent();
        if (parent.getChildCount() > 1) {
            clearTopMargin(parent.getChildAt(1));
        }
    }

    /**
     * 把View的上边距清零
     */
    private static void clearTopMargin(View tabContainer) {
        if (tabContainer != null) {
            ViewGroup.LayoutParams params = tabContainer.getLayoutParams();
            // Views without margin params are left alone; setLayoutParams reapplies the changed
            // params so the view lays out again.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = 0;
                tabContainer.setLayoutParams(params);
            }
        }
    }

    /**
     * 是否让子组件填满window
     */
    public static void setContentFitsSystemWindows(Window window, boolean value) {
        setChildFitsSystemWindows(window, value);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    static void setChildFitsSystemWindows(Window window, boolean value) {
        // Child 0 of the content view is the activity's root layout; before any content is set
        // there is no child and nothing changes.
        ViewGroup decorViewGroup = (ViewGroup) window.findViewById(android.R.id.content);
        View contentView = decorViewGroup.getChildAt(0);
        if (contentView != null) {
            contentView.setFitsSystemWindows(value); // 顶部标题栏与状态栏对齐
        }
    }

    /**
     * 使状态栏透明
     */
    public static void setTranslucentStatus(Window window, boolean on) {
        if (window == null) return;
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Turning translucency on also stops the root layout from padding for the bar so
            // content draws beneath it; turning it off leaves that setting as it was.
            setChildFitsSystemWindows(window, false);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setLightStatusIcons(Window window, boolean value) {
        if (window == null) return;
        StatusBarLightIcons.setLightIcons(window, value);
    }

    /**
     * 通过build.prop中是否有ro.build.hw_emui_api_level属性判断是否为华为EMUI
     */
    private static boolean isHuaweiEmui() {
        // Environment.getRootDirectory gives the system directory, so this reads its build.prop; a
        // missing file counts as not EMUI.
        File file =
                new File(Environment.getRootDirectory(), "build.prop");
        if (file.exists()) {
            Properties properties = new Properties();
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                properties.load(fis);
            } catch (Exception e) {
                // A read failure is only printed; the properties stay empty or partly loaded, and
                // the key check below decides the result.
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return properties.containsKey("ro.build.hw_emui_api_level");
        }
        return false;
    }
}
