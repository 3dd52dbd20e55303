/*
 * Preset factories that build a fresh DanmakuConfig per call. The two presets differ only in text
 * color and background drawable. Both convert a size of 11 through DimensionUtils.toPx and leave
 * every other field at its default.
 */
package com.quanetia.xindao.feature.base.widget.danmaku;

import com.quanetia.util.DimensionUtils;
import com.quanetia.xindao.feature.views.R;

public class DanmakuStyles {

    /**
     * The text is stored as given, and a null value is not rejected here.
     */
    public static DanmakuConfig createClearStyle(String text) {
        DanmakuConfig danmakuConfig = new DanmakuConfig();
        danmakuConfig.text = text;
        danmakuConfig.textColor = "#FFD231";
        // The size is stored after pixel conversion, so the value depends on the device.
        danmakuConfig.textSize = DimensionUtils.toPx(11);
        danmakuConfig.backgroundRes = R.drawable.mdr_views_dm_clear;
        return danmakuConfig;
    }

    public static DanmakuConfig createDefaultStyle(String text) {
        DanmakuConfig danmakuConfig = new DanmakuConfig();
        danmakuConfig.text = text;
        danmakuConfig.textColor = "#FCE93E";
        danmakuConfig.textSize = DimensionUtils.toPx(11);
        danmakuConfig.backgroundRes = R.drawable.mdr_views_dm_default;
        return danmakuConfig;
    }
}
