// Stand-in for the share SDK's third-party login (a sign-in service that can't run here): its
// settings.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public boolean isNeedAuthOnGetUserInfo() { return needAuthOnGetUserInfo; }

    public void setNeedAuthOnGetUserInfo(boolean need) { needAuthOnGetUserInfo = need; }
}
