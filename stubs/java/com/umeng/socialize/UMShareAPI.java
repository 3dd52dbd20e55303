// Stand-in for the share SDK's third-party login (a sign-in service that can't run here). No
// WeChat, QQ or Weibo app is installed on this machine, so a login starts and then fails as the SDK
// reports a missing client; the app stays on its own phone-and-code login.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;
    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void setShareConfig(UMShareConfig config) { this.config = config; }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(platform, 0, new IllegalStateException(platform + " client is not installed")));
    }

    /** No platform client runs here, so no login result comes back through an activity result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void release() {}
}
