/* Stand-in for the Umeng image share content (a messaging service, not rebuilt here). */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final Object source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public UMImage(Context context, byte[] data) {
        this.source = data;
    }
}
