package com.quanetia.xindao.feature.base.widget.danmaku;

/**
 * One item that a {@link DanmakuView} shows: its text and style (colour string, size in pixels,
 * background), an optional icon by URL, and the click listener. Creators set the fields directly.
 */
public class Danmaku {

    public String text;

    /** Text colour as a colour string, e.g. "#FFFFFF"; empty keeps the view's colour. */
    public String color;

    /** Text size in pixels; 0 keeps the view's size. */
    public int size;

    public int backgroundRes;

    /** Icon URL; empty shows no icon. */
    public String icon;

    public int iconSize;

    public int iconPadding;

    public boolean iconCircle;

    public OnDmClickListener clickListener;

    public interface OnDmClickListener {
        void onDmClick(DanmakuView view, Danmaku danmaku);
    }
}
