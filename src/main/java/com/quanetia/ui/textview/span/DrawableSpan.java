/*
 * Draws a lazily created drawable in place of a run of text. getSize returns getWidth as the
 * advance. When it is given font metrics, it raises the ascent to cover getHeight plus
 * ascentPadding and sets the descent to descentPadding. draw loads the drawable through a weak
 * cache and shifts it so the bottom of its bounds sits on the line bottom, or on the baseline for
 * ALIGN_BASELINE. Below Android M, a view passed to attachView lets draw skip spans scrolled out
 * of sight and recycle their bitmaps. An OutOfMemoryError while creating the drawable is posted to
 * oomLiveData instead of thrown.
 */
package com.quanetia.ui.textview.span;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.style.ReplacementSpan;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanetia.cookielib.livedata.LiveEvent;
import com.quanetia.util.R;

import java.lang.ref.WeakReference;

public abstract class DrawableSpan extends ReplacementSpan {

    public static final int ALIGN_BOTTOM = 0;

    public static final int ALIGN_BASELINE = 1;

    protected final int alignment;

    @NonNull
    private WeakReference<Drawable> cachedDrawable = new WeakReference<>(null);

    protected int ascentPadding = 0;

    protected int descentPadding = 0;

    @NonNull
    private WeakReference<View> attachedView = new WeakReference<>(null);

    /**
     * Added to the span's top and bottom, in view coordinates, before they are compared with the
     * view's visible height.
     */
    private int offsetY;

    /**
     * Returns the cached drawable while it is still reachable; otherwise it calls createDrawable
     * and caches the result. An OutOfMemoryError from createDrawable passes through to draw.
     */
    @NonNull
    private Drawable loadDrawable() throws OutOfMemoryError {
        Drawable cd = cachedDrawable.get();
        if (cd == null) {
            cd = createDrawable();
            cachedDrawable = new WeakReference<>(cd);
        }
        return cd;
    }

    public DrawableSpan(int alignment) {
        this.alignment = alignment;
    }

    public static boolean isPreMarshmallow() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    @NonNull
    abstract public Drawable createDrawable() throws OutOfMemoryError;

    abstract public int getWidth();

    abstract public int getHeight();

    private final LiveEvent<Boolean> oomLiveData = new LiveEvent<>();

    public void setDescentPadding(int descentPadding) {
        this.descentPadding = descentPadding;
    }

    @Override
    public void draw(
            @NonNull final Canvas canvas,
            final CharSequence text,
            @IntRange(from = 0) final int start,
            @IntRange(from = 0) final int end,
            final float x,
            final int top,
            final int y,
            final int bottom,
            @NonNull final Paint paint) {
        View view;
        // Culling is active only after attachView. With view height 800, scroll 1000, a span
        // bottom of 900 and offset 0, bottomV + offsetY is -100. The span is then above the view,
        // so its drawable is recycled instead of drawn.
        if (attachedView.get() != null) {
            view = attachedView.get();
            int h = view.getHeight();
            // A scroll position stored in the view's scrollY tag takes precedence over the view's
            // own scroll.
            int sy = view.getTag(R.id.scrollY) instanceof Integer
                    ? ((int) view.getTag(R.id.scrollY))
                    : view.getScrollY();
            int bottomV = bottom - sy;
            int topV = top - sy;
            if (bottomV + offsetY < 0 || topV + offsetY > h) {
                recycleDrawable();
                return;
            }
        }

        Drawable drawable;
        try {
            drawable = loadDrawable();
        } catch (OutOfMemoryError error) {
            // The failure goes to observers of getOomLiveData and this draw is skipped; the next
            // draw tries to create the drawable again.
            oomLiveData.post(true);
            return;
        }

        canvas.save();

        // createDrawable must set the drawable's bounds, because their bottom decides the shift.
        // With bottom 120, baseline y 100 and a bounds bottom of 40, ty is 80. ALIGN_BASELINE
        // subtracts 20 more, so the drawable ends on the baseline.
        int ty = bottom - drawable.getBounds().bottom;
        if (alignment == ALIGN_BASELINE) {
            ty -= bottom - y;
        }

        canvas.translate(x, ty);
        drawable.draw(canvas);
        canvas.restore();
    }

    public void setAscentPadding(int ascentPadding) {
        this.ascentPadding = ascentPadding;
    }

    public LiveEvent<Boolean> getOomLiveData() {
        return oomLiveData;
    }

    @Override
    public int getSize(
            @NonNull Paint paint,
            CharSequence text,
            @IntRange(from = 0) int start,
            @IntRange(from = 0) int end,
            @Nullable Paint.FontMetricsInt fm) {

        // Only the ascent grows with the image. Height 40 and ascentPadding 4 give an ascent and
        // top of -44, while descent and bottom equal descentPadding. The returned width is the
        // span's advance.
        Point point = new Point(getWidth(), getHeight());
        if (fm != null) {
            int ascent = -point.y - ascentPadding;
            fm.ascent = ascent;
            fm.top = ascent;
            int descent = descentPadding;
            fm.descent = descent;
            fm.bottom = descent;
        }

        return point.x;
    }

    /**
     * The call takes effect only below Android M; on newer versions nothing is stored and draw
     * never culls. The view is held weakly so the span does not keep it alive.
     */
    public void attachView(@NonNull View attachedView, int offset) {
        if (isPreMarshmallow()) {
            this.attachedView = new WeakReference<>(attachedView);
            this.offsetY = offset;
        }
    }

    /**
     * The cache is cleared before recycling, so the next draw creates a fresh drawable rather than
     * drawing the recycled bitmap. Drawables that are not a BitmapDrawable are only dropped.
     */
    public final void recycleDrawable() {
        Drawable drawable = cachedDrawable.get();
        cachedDrawable = new WeakReference<>(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            bitmap.recycle();
        }
    }
}
