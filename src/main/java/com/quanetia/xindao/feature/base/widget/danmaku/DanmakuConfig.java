/*
 * Public, mutable settings for one danmaku item: its text, styling values, an optional user tag
 * and key, and an optional click callback that receives both the view and this config. Fields
 * start from the defaults declared below.
 */
package com.quanetia.xindao.feature.base.widget.danmaku;

public class DanmakuConfig {

    public static final String DEFAULT_COLOR = "#ffffffff";
    public static final int DEFAULT_TEXT_SIZE = 24;

    public String text;
    /**
     * user data
     */
    public Object tag;

    /**
     * 描边宽度
     */
    public int borderWidth = 0;

    public int shadowRadius = 0;

    public boolean bold = false;

    public int textSize = DEFAULT_TEXT_SIZE;
    public String textColor = DEFAULT_COLOR;

    public int backgroundRes = 0;

    public String key;

    public boolean shadow = false;

    public ClickListener clickListener;

    public interface ClickListener {
        void onClick(DanmakuView view, DanmakuConfig danmaku);
    }
}
