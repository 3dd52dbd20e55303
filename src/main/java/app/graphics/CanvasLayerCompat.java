package app.graphics;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Helper for accessing features in Canvas.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasLayerCompat {
    private CanvasLayerCompat() {}

    /**
     * Convenience method to call Canvas.saveLayerAlpha.
     *
     * @param canvas the canvas to call saveLayerAlpha on.
     * @param bounds may be null. This is the bounds the layer should occupy.
     * @param alpha  The alpha to apply to the offscreen when it is composited onto the screen.
     */
    public static int saveLayerAlphaRect(@NonNull Canvas canvas, @Nullable RectF bounds, int alpha) {
        // Above LOLLIPOP the overload without flags is used, since save flags are not needed
        // there.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return canvas.saveLayerAlpha(bounds, alpha);
        }
        // On LOLLIPOP and older, passing ALL_SAVE_FLAG keeps the older full-state save behaviour.
        return canvas.saveLayerAlpha(bounds, alpha, Canvas.ALL_SAVE_FLAG);
    }

    /**
     * Convenience method to call Canvas.saveLayerAlpha.
     *
     * @param canvas the canvas to call saveLayerAlpha on.
     * @param left   This is the left of the area the layer should occupy.
     * @param top    This is the top of the area the layer should occupy.
     * @param right  This is the right of the area the layer should occupy.
     * @param bottom This is the bottom of the area the layer should occupy.
     * @param alpha  The alpha to apply to the offscreen when it is composited onto the screen.
     */
    public static int saveLayerAlphaBounds(@NonNull Canvas canvas, float left, float top,
            float right, float bottom, int alpha) {
        // Same version split as saveLayerAlphaRect; the return value is the save count for
        // restoreToCount.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        }
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
    }

}
