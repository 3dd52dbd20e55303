/*
 * Sets the shared isMeizu flag when Build has no hasSmartBar method and the brand contains
 * "Meizu"; once true it stays true, and StatusBarUtils then skips coloring.
 */
package com.quanetia.cookielib.statusbar;

import android.os.Build;

public class MeizuDetector {

    static boolean isMeizu = false;

    public static void detectMeizuFlyme() {
        try {
            Build.class.getMethod("hasSmartBar");
        } catch (NoSuchMethodException e) {
            // 没有hasSmartBar方法时按品牌判断
            isMeizu |= Build.BRAND.contains("Meizu");
        }
    }

}
