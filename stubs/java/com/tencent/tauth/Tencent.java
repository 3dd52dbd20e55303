/* Stand-in for the QQ open SDK entry (a sign-in service, not rebuilt here): it only records the permission flag. */
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
