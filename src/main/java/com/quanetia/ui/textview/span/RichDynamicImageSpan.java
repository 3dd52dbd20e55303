/*
 * Base ReplacementSpan that draws a subclass-provided drawable in place of its text, sized by
 * getWidth and getHeight. The drawable is fetched lazily and held only through a WeakReference, so
 * it is requested again after garbage collection or clearCache. An OutOfMemoryError while fetching
 * skips the draw and posts true to getMemoryError. With a registered scroll view, lines outside
 * its visible height free the cache.
 */
package com.quanetia.ui.textview.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanetia.cookielib.livedata.LiveEvent;
import com.quanetia.util.R;

import java.lang.ref.WeakReference;

/**
 * 动态更新图片Span
 */

public abstract class RichDynamicImageSpan extends ReplacementSpan {

    protected final int mVerticalAlignment;
    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;

    @NonNull
    private WeakReference<Drawable> mDrawableRef = new WeakReference<>(null);

    protected int extraAscent = 0;
    protected int descent = 0;
    @NonNull
    private WeakReference<View> mScroll = new WeakReference<>(null);
    private int mScrollOffset;
    private final LiveEvent<Boolean> mMemoryError =new LiveEvent<>();


    public RichDynamicImageSpan(int verticalAlignment) {
        super();
        mVerticalAlignment = verticalAlignment;
    }

    /**
     * Returns the cached drawable while it is still reachable; otherwise it calls getDrawable and
     * caches the result. An OutOfMemoryError from getDrawable passes to the caller.
     */
    @NonNull
    private Drawable getCachedDrawable() throws OutOfMemoryError{
        Drawable drawable = mDrawableRef.get();
        if (drawable == null) {
            drawable = getDrawable();
            mDrawableRef = new WeakReference<>(drawable);
        }
        return drawable;
    }

    public static boolean needRecycle() {
        return false;
    }

    /**
     * Drops the cached reference and recycles the bitmap of a BitmapDrawable, so that bitmap
     * cannot be drawn again.
     */
    public final void clearCache() {
        Drawable drawable = mDrawableRef.get();
        mDrawableRef = new WeakReference<>(null);
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().recycle();
        }
    }

    @NonNull
    public abstract Drawable getDrawable() throws OutOfMemoryError;

    public abstract int getWidth();

    public abstract int getHeight();

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // 滚动出可见区域时释放缓存，不再绘制
        if (mScroll.get()!=null){
            View view = mScroll.get();
            int height = view.getHeight();
            Object tag = view.getTag(R.id.scrollY);
            // A scrollY stored in the view's R.id.scrollY tag takes precedence over the view's own
            // scroll position.
            int scrollY = (tag instanceof Integer) ? (int) tag : view.getScrollY();
            // Skips lines wholly above or below the view: with height 1000, scrollY 500 and offset
            // 0, a line ending at 400 gives −100 and is skipped.
            if (bottom-scrollY+mScrollOffset<0 || top-scrollY+mScrollOffset>height){
                clearCache();
                return;
            }
        }
        Drawable drawable;
        try {
            drawable = getCachedDrawable();
        }catch (OutOfMemoryError e){
            mMemoryError.postEvent(Boolean.TRUE);
            return;
        }
        canvas.save();

        int transY;
        // The baseline case reduces to y minus the bounds bottom, which puts the drawable's bottom
        // on the baseline. With y 80, bottom 90 and bounds bottom 40, that is 40, against 50 for
        // bottom alignment.
        if (mVerticalAlignment == ALIGN_BASELINE)
            transY = (bottom - drawable.getBounds().bottom) - (bottom - y);
        else
            transY = bottom - drawable.getBounds().bottom;


        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }


    /**
     * 当包裹图片的textView，layout重新布局时会触发这个方法
     *
     * @return start到end之间所占的view width
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fm) {
        // Reserves the height plus extraAscent above the baseline and descent below it: height 40,
        // extraAscent 5 and descent 3 give ascent −45 and descent 3, and the span is getWidth()
        // wide.
        Point point = new Point(getWidth(),getHeight());
        if (fm != null) {
            int ascent = -point.y- extraAscent;
            int des = descent;

            fm.ascent = -point.y- extraAscent;
            fm.descent = des;
            fm.top = ascent;
            fm.bottom = des;
        }
        return point.x;
    }

    public LiveEvent<Boolean> getMemoryError() {
        return mMemoryError;
    }

    public void setExtraAscent(int extraAscent) {
        this.extraAscent = extraAscent;
    }

    public void setDescent(int descent) {
        this.descent = descent;
    }

    /**
     * Registers the scroll view, held weakly, only when needRecycle returns true.
     */
    public void setScrollForDraw(@NonNull View scroll, int offset) {
        if (needRecycle()) {
            mScroll = new WeakReference<>(scroll);
            mScrollOffset  = offset;
        }
    }
}
