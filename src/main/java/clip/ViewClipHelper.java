/*
 * Masks a ViewGroup's drawing with a shape from a caller-supplied calculator by painting over it
 * with a PorterDuff paint on a software layer. attach stores the view and the calculator and sets
 * up the layer. onLayout and markDirty raise the dirty flag, and the next draw rebuilds the paths
 * through updateClipPath before painting. On API 27 and below the shape itself is drawn in DST_IN
 * mode. Above 27 the view rectangle minus the shape is drawn in DST_OUT mode, which erases the
 * content outside the shape.
 */
package clip;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

public class ViewClipHelper implements LayoutDrawer {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public PorterDuffXfermode dstOutMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    public PorterDuffXfermode dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    public final Path maskPath = new Path();
    public final Path clipPath = new Path();
    public boolean attached;
    public ClipPathManager clipPathManager = new ClipPathManager();
    /**
     * Starts true so the first draw computes the paths even if no layout change was reported.
     */
    public boolean dirty = true;
    public View view;

    public ViewClipHelper() {
        paint.setAntiAlias(true);
        paint.setColor(0xff0000ff);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
    }

    public void attach(View view, boolean attached,
                       ClipPathManager.PathCalculator pathProvider) {
        this.view = view;
        this.attached = attached;

        // Stops before the view is touched when it is null, is not a ViewGroup, or is not
        // attached, so the helper does nothing.
        if (!canClip()) {
            return;
        }
        getView().setDrawingCacheEnabled(true);
        // ViewGroups skip their own drawing by default; clearing this flag makes the view draw.
        getView().setWillNotDraw(false);
        if (Build.VERSION.SDK_INT <= 27) {
            paint.setXfermode(dstInMode);
            getView().setLayerType(View.LAYER_TYPE_SOFTWARE, paint);

        } else {
            paint.setXfermode(dstOutMode);
            getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        clipPathManager.setListener(pathProvider);
        markDirty();
    }

    public void markDirty() {
        dirty = true;
        getView().postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!canClip()) {
            return;
        }
        if (dirty) {
            // The canvas size is the size passed to the calculator; updateClipPath skips the
            // calculation when either side is zero or less.
            updateClipPath(canvas.getWidth(), canvas.getHeight());
            dirty = false;
        }
        if (Build.VERSION.SDK_INT <= 27) {
            canvas.drawPath(maskPath, paint);
        } else {
            canvas.drawPath(clipPath, paint);
        }
        if (Build.VERSION.SDK_INT <= 27) {
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    public boolean canClip() {
        return getView() != null && getView() instanceof ViewGroup && attached;
    }

    /**
     * 布局变化时标记需要重新计算裁剪路径
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (canClip() && changed) {
            markDirty();
        }
    }

    public final void updateClipPath(int width, int height) {
        clipPath.reset();
        // The full view rectangle is rebuilt on every call. Above API 27 the shape is subtracted
        // from it; on 27 and below draw does not use it.
        clipPath.addRect(0, 0,
                getView().getWidth() * 1.0f, getView().getHeight() * 1.0f, Path.Direction.CW);
        if (width > 0 && height > 0) {
            clipPathManager.updatePath(width, height);
            maskPath.reset();
            maskPath.set(clipPathManager.getPath());
            if (Build.VERSION.SDK_INT > 27) {
                clipPath.op(maskPath, Path.Op.DIFFERENCE);
            }

            //有高度时重新设置outlineProvider
            if (ViewCompat.getElevation(getView()) > 0) {
                try {
                    // With an elevation set, reassigning the current outline provider makes the
                    // view recompute its outline for the new shape; a failure is only logged.
                    getView().setOutlineProvider(getView().getOutlineProvider());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        getView().postInvalidate();
    }

    public View getView() {
        return view;
    }
}
