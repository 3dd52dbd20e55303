/*
 * Routes taps in a TextView to clickable links or to tappable drawable spans, through one shared
 * movement method. On a down or up event, the touch point is moved into layout coordinates and
 * mapped to a character offset. A ClickableSpan at that offset is selected on down and clicked on
 * up. Otherwise a TouchPointSpan gets the tap only if the point falls inside its drawable's box. A
 * hit on up publishes the point relative to the drawable and disables the widget for 300 ms
 * through handler and pendingRunnable. An up that hits nothing posts to dismissLiveData.
 */
package com.quanetia.ui.textview.span;

import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import com.quanetia.cookielib.livedata.LiveEvent;

public class SpanTouchMovementMethod extends LinkMovementMethod {

    /**
     * Every TextView that uses obtainInstance shares this object, so pendingRunnable and
     * dismissLiveData are shared as well.
     */
    private static SpanTouchMovementMethod instance;

    /**
     * Bound to the looper of the thread that constructs the instance, which is the first caller of
     * obtainInstance; the re-enable runnables run on that thread.
     */
    private final Handler handler = new Handler();

    private Runnable pendingRunnable;

    private final LiveEvent<Boolean> dismissLiveData = new LiveEvent<>();

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static SpanTouchMovementMethod obtainInstance() {
        if (instance == null) {
            instance = new SpanTouchMovementMethod();
        }
        return instance;
    }

    @Override
    public void onTakeFocus(TextView widget, Spannable buffer, int direction) {
        super.onTakeFocus(widget, buffer, direction);
        // When the text is empty, the cursor is placed at offset 0 after the default focus
        // handling.
        if (buffer == null || buffer.length() == 0) {
            Selection.setSelection(buffer, 0);
        }
    }

    /**
     * Checks the height and only one horizontal edge. y must lie strictly between top and top +
     * height, for example 51 to 89 for top 50 and height 40. With checkLeft the drawable extends
     * to the right of left, so x must be greater than left. Without it the drawable ends at left,
     * so x must be less than left. The span's width is not checked.
     */
    private boolean isWithinSpanBounds(TouchPointSpan span, int xInLayout, int yInLayout,
            int left, int top, boolean checkLeft) {

        if (yInLayout <= top || yInLayout >= top + span.getHeight()) {
            return false;
        }

        if (checkLeft) {
            if (xInLayout <= left) {
                return false;
            }
        } else {
            if (xInLayout >= left) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts from view to layout coordinates by removing the padding and adding the
            // scroll, so the layout lookups below see content positions.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length query returns spans that start or end at off, as well as spans
            // covering it. Links take priority over touch-point spans.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            TouchPointSpan[] dSpans = buffer.getSpans(off, off, TouchPointSpan.class);

            float left = layout.getPrimaryHorizontal(off);

            Log.d("test", String.format("off=%s,x=%s,line=%s,left=%s", off, x, line, left));

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                return true;
            } else if (dSpans.length > 0) {
                // isLeft holds when a touch-point span covers the character after off but none
                // covers the one before. In that case off is the span's start and the drawable
                // lies to the right of drawableLeft. Otherwise off is the span's end and the
                // drawable lies to its left.
                TouchPointSpan[] leftSpan = buffer.getSpans(off - 1, off, TouchPointSpan.class);
                TouchPointSpan[] rightSpan = buffer.getSpans(off, off + 1, TouchPointSpan.class);
                boolean isLeft = rightSpan.length > 0 && leftSpan.length == 0;
                int drawableLeft = (int) layout.getPrimaryHorizontal(off);
                int drawableTop;
                // The top of the drawable box is the line bottom minus the height for
                // ALIGN_BOTTOM, and the baseline minus the height otherwise, which matches where
                // DrawableSpan.draw places it. A baseline of 100 and a height of 40 give 60.
                if (dSpans[0].alignment == DrawableSpan.ALIGN_BOTTOM) {
                    drawableTop = layout.getLineBottom(line) - dSpans[0].getHeight();
                } else {
                    drawableTop = layout.getLineBaseline(line) - dSpans[0].getHeight();
                }
                if (isWithinSpanBounds(dSpans[0], x, y, drawableLeft, drawableTop, isLeft)) {
                    if (action == MotionEvent.ACTION_UP) {
                        // After a hit the widget stays disabled for 300 ms. Replacing
                        // pendingRunnable means only the newest runnable for a widget re-enables it.
                        if (pendingRunnable != null
                                && ((ResetEnabledRunnable) pendingRunnable).view == widget) {
                            handler.removeCallbacks(pendingRunnable);
                        }
                        pendingRunnable = new ResetEnabledRunnable(widget);
                        widget.setEnabled(false);
                        widget.clearFocus();
                        handler.postDelayed(pendingRunnable, 300);
                        // Sends coordinates relative to the drawable's top-left corner. When off
                        // is the span's end, drawableLeft is the right edge: x 190 with
                        // drawableLeft 200 and width 40 gives 190 - 160 = 30.
                        dSpans[0].publishClick(widget, x - (isLeft ? drawableLeft :
                                drawableLeft - dSpans[0].getWidth()), y - drawableTop);
                    }
                    return true;
                }
            }
            // An up event that neither a link nor a drawable consumed, including a tap just beside
            // a drawable, asks listeners to dismiss.
            if (action == MotionEvent.ACTION_UP) {
                dismissLiveData.post(true);
            }
        }

        // Moves, cancels and missed taps are not consumed, and the superclass handling is not
        // called for them.
        return false;
    }

    public LiveEvent<Boolean> getDismissLiveData() {
        return dismissLiveData;
    }

    private class ResetEnabledRunnable implements Runnable {

        /**
         * The widget this runnable re-enables. It is compared with the pending runnable's widget
         * to decide whether to replace that runnable and whether to re-enable.
         */
        private final TextView view;

        public ResetEnabledRunnable(TextView view) {
            this.view = view;
        }
        @Override
        public void run() {
            // A runnable that a newer tap on the same widget has superseded leaves the widget
            // disabled for that newer one.
            if (pendingRunnable == this
                    || ((ResetEnabledRunnable) pendingRunnable).view != view) {
                view.setEnabled(true);
            }
        }
    }
}
