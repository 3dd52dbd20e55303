/*
 * Baseline-aligned image span that reports a click as a Point of offsets inside the image;
 * ClickableMovementMethod calls onClick, and observers read the point from getOnClick.
 */
package com.quanetia.ui.textview.span;

import android.graphics.Point;
import android.view.View;

import com.quanetia.cookielib.livedata.LiveClick;
import com.quanetia.cookielib.livedata.LiveEvent;

/**
 * 文件描述：带点击事件的Span
 */
public abstract class ClickableImageSpanRich extends RichDynamicImageSpan {

    private final LiveEvent<Point> onClick = new LiveClick<>();

    public ClickableImageSpanRich() {
        super(ClickableImageSpanRich.ALIGN_BASELINE);
    }

    public LiveEvent<Point> getOnClick() {
        return onClick;
    }

    public void onClick(View view, int dx, int dy) {
        onClick.postValue(new Point(dx, dy));
    }
}
