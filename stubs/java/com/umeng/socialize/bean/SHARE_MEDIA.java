/* Stand-in for the Umeng share platforms (a sign-in service, not rebuilt here). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
