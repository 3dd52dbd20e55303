/*
 * Builds ready-configured Danmaku objects for display. createSimple sets the text, a colour chosen
 * by the isTop flag, a 12dp size converted to pixels, and a shared background drawable.
 */
package com.quanetia.moodtalker.world.widget;

import com.quanetia.moodtalker.world.R;
import com.quanetia.util.CommonExtKt;
import com.quanetia.xindao.feature.base.widget.danmaku.Danmaku;

public class DanmakuCreator {

    /**
     * 简单弹幕，只展示文字
     */
    public static Danmaku createSimple(String text, boolean isTop) {
        Danmaku danmaku = new Danmaku();
        danmaku.text = text;
        // The colour is an #RRGGBB string: isTop picks the alternate shade, and anything else gets
        // white.
        danmaku.color = isTop ? "#F2CB57" : "#FFFFFF";
        danmaku.size = CommonExtKt.dp2px(12);
        danmaku.backgroundRes = R.drawable.mdr_world_bg_danmaku_simple;
        return danmaku;
    }
}
