/*
 * Touch handler for TextViews that hold links and clickable image spans. On ACTION_DOWN or
 * ACTION_UP it converts the touch to a text offset. A ClickableSpan there takes priority;
 * otherwise a ClickableImageSpanRich is hit-tested against its drawn rectangle and given click
 * offsets inside it. An ACTION_UP that hits neither posts true to getImageOutTouch.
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

/**
 * 文件描述：支持超链接和图片Span点击的MovementMethod
 */
public class ClickableMovementMethod extends LinkMovementMethod {

    private static ClickableMovementMethod sInstance;
    private Runnable mHideInput;
    private final Handler mHandler = new Handler();
    private final LiveEvent<Boolean> mImageOutTouch = new LiveEvent<>();


    /**
     * Created lazily on first call, after which every caller shares this instance, its pending
     * HideInput and its Handler, which is bound to the looper of the thread that first called
     * this.
     */
    public static ClickableMovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new ClickableMovementMethod();
        return sInstance;
    }

    @Override
    public void onTakeFocus(TextView widget, Spannable buffer, int dir) {
        super.onTakeFocus(widget, buffer, dir);
        if (buffer == null || buffer.length() == 0) {
            Selection.setSelection(buffer, 0);
        }
    }

    /**
     * 优先处理超链接点击，其次处理图片Span的点击；点在图片外时发出mImageOutTouch事件
     */
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Moves the touch into layout coordinates by subtracting the text's padding and adding
            // the scroll: touch x 120 with left padding 20 and no scroll gives x 100.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            ClickableImageSpanRich[] img = buffer.getSpans(off, off, ClickableImageSpanRich.class);
            Log.d("test", String.format("off=%s,x=%s,line=%s,left=%s", off, x, line, layout.getPrimaryHorizontal(off)));
            // ACTION_DOWN only selects the link's range; the click fires on ACTION_UP.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                return true;
            }
            if (img.length > 0) {
                // isRightSpan is true when an image span starts at off and none ends there, so the
                // image lies right of off's x position; otherwise it lies to the left, with off
                // marking its right edge.
                ClickableImageSpanRich[] before = buffer.getSpans(off-1, off, ClickableImageSpanRich.class);
                boolean isRightSpan = buffer.getSpans(off, off+1, ClickableImageSpanRich.class).length>0 && before.length==0;
                int left = (int) layout.getPrimaryHorizontal(off);
                // Image top is the line bottom minus the image height for ALIGN_BOTTOM, otherwise
                // the baseline minus the height.
                int top = img[0].mVerticalAlignment == ClickableImageSpanRich.ALIGN_BOTTOM ? layout.getLineBottom(line) - img[0].getHeight() : layout.getLineBaseline(line) - img[0].getHeight();
                if (inImage(img[0],x,y,left,top,isRightSpan)) {
                    if (action == MotionEvent.ACTION_UP) {
                        // Disables and unfocuses the TextView, then re-enables it after 300 ms.
                        // Removing the pending runnable of the same view first makes repeated
                        // clicks on it restart the delay.
                        if (mHideInput != null && ((HideInput) mHideInput).mTextView == widget) {
                            mHandler.removeCallbacks(mHideInput);
                        }
                        mHideInput = new HideInput(widget);
                        widget.setEnabled(false);
                        widget.clearFocus();
                        mHandler.postDelayed(mHideInput, 300);
                        // Offsets are measured from the image's left edge and top: for a left-side
                        // image with left 200, width 50 and x 170, dx is 170 − 150 = 20.
                        img[0].onClick(widget, x - (isRightSpan ? left : left - img[0].getWidth()), y - top);
                    }
                    return true;
                }
            }
            // Reached on an ACTION_UP that missed both links and the image rectangle, including a
            // tap beside an image at this offset.
            if (action == MotionEvent.ACTION_UP)
                mImageOutTouch.postEvent(true);
        }
        return false;
    }

    /**
     * Bounds are strict, and horizontally only the side facing the image is checked; the image's
     * far edge is not tested.
     */
    private boolean inImage(ClickableImageSpanRich image,int x,int y,int left,int top,boolean isRightSpan) {
        boolean inY = y>top && y<top+image.getHeight();
        boolean inX = isRightSpan ? x>left :x<left;
        return inY && inX;
    }

    /**
     * Runnable that turns the given TextView back on when its 300 ms delay ends.
     */
    public class HideInput implements Runnable {
        private final TextView mTextView;

        public HideInput(TextView mTextView) {
            this.mTextView = mTextView;
        }

        @Override
        public void run() {
            // Only the most recently scheduled instance for a view re-enables it.
            if (mHideInput == this || ((HideInput) mHideInput).mTextView != mTextView)
                mTextView.setEnabled(true);
        }
    }

    public LiveEvent<Boolean> getImageOutTouch() {
        return mImageOutTouch;
    }
}
