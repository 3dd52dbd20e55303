// Stand-in for the share SDK's third-party login (a sign-in service that can't run here): the
// platforms the app logs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ, SINA
}
