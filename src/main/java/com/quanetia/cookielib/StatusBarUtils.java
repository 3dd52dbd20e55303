/*
 * Sets the status bar colour and icon contrast for activities and dialogs, and reports display
 * cutouts and the status bar height. It uses the platform system UI visibility flags plus vendor
 * window flags reached by reflection. setLightStatusBar and setFullScreenMode combine the colour
 * setter with the two vendor helpers. Those helpers return false and change nothing when the
 * fields or methods they look up are absent on the device. Each setSystemUiVisibility call here
 * replaces the whole flag set rather than adding to it, so the order of calls decides which flags
 * survive.
 */
package com.quanetia.cookielib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.ColorRes;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 用来处理状态栏(以及系统'刘海')
 *
 */
public class StatusBarUtils {
    /**
     * 设置状态栏的颜色
     *
     * @param activity      设置状态栏的activity实例
     * @param color         状态栏的颜色
     * @param isLightStatus 为true时状态栏文字为浅色，否则为深色
     */
    public static void setStatusBarColor(final Activity activity, final int color, boolean isLightStatus) {
        // Any exception, for example from a null window, is printed and swallowed, and the window
        // is left as it was.
        try {
            Window window = activity.getWindow();
            // Window.setStatusBarColor only takes effect while the window draws the system bar
            // background.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            // true sets only LAYOUT_STABLE, so LIGHT_STATUS_BAR is absent and the icons stay
            // light; false sets the light-bar flag, which makes them dark. Either branch clears
            // earlier flags such as LAYOUT_FULLSCREEN.
            if (isLightStatus) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 设置状态栏颜色以及字体颜色，同时处理魅族(Flyme)和小米(MIUI)的特定flag
     * @param activity 属于的activity
     * @param isLightStatus 为true时状态栏文字为浅色，否则为深色
     */
    public static void setLightStatusBar(final Activity activity, boolean isLightStatus, @ColorRes int color) {
        // color is a resource id turned into a colour value here; the vendor helpers get the
        // inverse because their true sets the dark-icon flag.
        setStatusBarColor(activity, AppConstants.getColor(color), isLightStatus);
        setMeizuDarkIcon(activity, !isLightStatus);
        setMiuiDarkIcon(activity, !isLightStatus);
    }

    /**
     * 设置Dialog的状态栏颜色.
     */
    public static void setDialogStatusBarColor(final Dialog dialog, int color) {
        try {
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // color goes through AppConstants.getColor, so like the other setters it expects a
            // resource id, not a colour value.
            window.setStatusBarColor(AppConstants.getColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 动态设置系统UI显示模式(状态栏)
     * @param activity
     * @param isLightMode true为亮色模式,否则为深色模式
     */
    public static void setSystemUiLightMode(final Activity activity, boolean isLightMode) {
        // Both branches keep LAYOUT_FULLSCREEN so content stays under the status bar while only
        // the icon contrast changes.
        View decorView = activity.getWindow().getDecorView();
        if (isLightMode) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 让内容延伸到状态栏下方,并设置状态栏颜色
     * @param activity 要设置的activity
     * @param isLightStatus 为true时设置魅族/小米的深色状态栏图标
     */
    public static void setFullScreenMode(final Activity activity, boolean isLightStatus, @ColorRes int color) {
        View decorView = activity.getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // setStatusBarColor runs after this and overwrites the visibility, so LAYOUT_FULLSCREEN
        // and LAYOUT_STABLE are added back once it has run.
        decorView.setSystemUiVisibility(uiOptions);
        // isLightStatus is passed unchanged, so true here sets the vendor dark-icon flags.
        setMeizuDarkIcon(activity,isLightStatus);
        setMiuiDarkIcon(activity,isLightStatus);
        setStatusBarColor(activity, AppConstants.getColor(color), isLightStatus);
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | uiOptions);
    }

    /**
     * 设置魅族状态栏字体图标颜色
     *
     * @param activity 状态栏需要修改的activity
     * @param isLightStatus 状态栏是否是亮色(也就是状态栏的文字是否是深色)
     * @return 是否设置成功
     */
    public static boolean setMeizuDarkIcon(Activity activity, boolean isLightStatus) {
        boolean result = false;
        if (activity != null) {
            try {
                // 获取到调节window的属性
                android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // getDeclaredField：只是获取到本类声明的字段
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                // These fields exist only on builds that add them; otherwise getDeclaredField
                // throws, the catch below swallows it, and the method returns false.
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is static, so it is read with a null instance; the per-window
                // flags are read from lp.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // true ORs the bit in and false clears only that bit, keeping any other vendor
                // flags: flags 0b0110 with bit 0b0010 cleared give 0b0100.
                if (isLightStatus) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changing lp alone has no effect until it is written back to the window.
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }

        }
        return result;
    }
    
    /**
     * 判断是否有刘海(DisplayCutout)
     */
    public static boolean hasDisplayCutout(Activity activity) {
        // Before API 28 there is no cutout API, so the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = activity.getWindow().getDecorView();
            // This is null until the decor view is attached, so a call made before the window is
            // shown reports no cutout.
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets == null) return false;
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout == null) return false;
            List<Rect> rects = displayCutout.getBoundingRects();
            // A cutout counts only when it has at least one bounding rectangle.
            if (rects == null || rects.size() <= 0) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    public static int getStatusBarHeight() {
        // Stays -1 when any reflective step or the resource lookup throws.
        int result = -1;
        try {
            // Reads the framework's internal dimension id for the status bar height by reflection,
            // then resolves it to pixels through the application resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field value comes back boxed and is turned into an int id through its string
            // form.
            int x = Integer.parseInt(field.get(o).toString());
            result = AppContextProvider.getApplication().getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return result;
    }

    /**
     * 设置小米状态栏字体图标颜色
     *
     * @param activity 状态栏需要修改的activity
     * @param darkmode 状态栏是否是深色模式(也就是状态栏的文字是深色)
     * @return 是否设置成功
     */
    public static boolean setMiuiDarkIcon(Activity activity, boolean darkmode) {
        boolean result = false;
        Window window = activity.getWindow();
        Class clazz = window.getClass();


        try {
            int darkModeFlag = 0;
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // Both calls pass darkModeFlag as the second argument and differ only in the first:
            // darkModeFlag to turn dark icons on, 0 to turn them off.
            if (darkmode) {
                extraFlagField.invoke(activity.getWindow(), darkModeFlag, darkModeFlag);//黑色字体
            } else {
                extraFlagField.invoke(activity.getWindow(), 0, darkModeFlag);//清除黑色字体
            }
            // true only means the lookup and the call did not throw.
            result = true;
        } catch (Exception e) {

        }

        return result;
    }




}
