// Stand-in for the QQ login SDK (a sign-in service that can't run here): the permission switch the
// app sets before a QQ login, which goes through the share SDK's stand-in and needs nothing more.
package com.tencent.tauth;

public class Tencent {
    public static void setIsPermissionGranted(boolean granted) {}
}
