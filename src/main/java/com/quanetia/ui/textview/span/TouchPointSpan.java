/*
 * A tappable image span that is always baseline aligned. SpanTouchMovementMethod calls
 * publishClick with the tap point relative to the drawable. That point is sent as a Point through
 * a ThrottledLiveEvent to observers of getClickPoints.
 */
package com.quanetia.ui.textview.span;

import android.graphics.Point;
import android.view.View;

import com.quanetia.cookielib.livedata.LiveEvent;
import com.quanetia.cookielib.livedata.ThrottledLiveEvent;

public abstract class TouchPointSpan extends DrawableSpan {

    /**
     * click event with position
     */
    private final LiveEvent<Point> clickPoints = new ThrottledLiveEvent<>();

    public TouchPointSpan() {
        super(ALIGN_BASELINE);
    }

    public void publishClick(View widget, int xInLayout, int yInLayout) {
        clickPoints.send(new Point(xInLayout, yInLayout));
    }

    public LiveEvent<Point> getClickPoints() {
        return clickPoints;
    }


}
