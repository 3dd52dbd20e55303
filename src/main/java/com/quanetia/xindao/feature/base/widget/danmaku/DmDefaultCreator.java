/*
 * Builds preset Danmaku objects that differ only in text color and background drawable.
 */
package com.quanetia.xindao.feature.base.widget.danmaku;

import com.quanetia.util.CommonExtKt;
import com.quanetia.xindao.feature.views.R;

public class DmDefaultCreator {
    public static Danmaku create(String content) {
        Danmaku danmaku = new Danmaku();
        danmaku.text = content;
        danmaku.color = "#FCE93E";
        // The size is stored in pixels, because dp2px converts the 11dp value here.
        danmaku.size = CommonExtKt.dp2px(11);
        danmaku.backgroundRes = R.drawable.mdr_views_dm_default;
        return danmaku;
    }

    public static Danmaku createClearText(String content) {
        Danmaku danmaku = new Danmaku();
        danmaku.text = content;
        danmaku.color = "#FFD231";
        danmaku.size = CommonExtKt.dp2px(11);
        danmaku.backgroundRes = R.drawable.mdr_views_dm_clear;
        return danmaku;
    }
}
