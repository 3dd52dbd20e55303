/*
 * Overrides a toast style's placement while reusing its view: gravity, offsets and margins come
 * from values fixed at construction, and createView goes to the delegate unchanged.
 */
package app.ui.toast;

import android.content.Context;
import android.view.View;

import toast.ToastStyle;

public class ViewStyleWrapper implements ToastStyle<View> {
    public final ToastStyle<?> delegate;
    public final int gravity;
    public final int xOffset;
    public final int yOffset;
    public final float horizontalMargin;
    public final float verticalMargin;

    public ViewStyleWrapper(ToastStyle<?> delegate, int gravity) {
        // The short form places the toast by gravity alone, with both offsets and both margins set
        // to 0.
        this(delegate, gravity, 0, 0, 0, 0);
    }

    public ViewStyleWrapper(ToastStyle<?> delegate, int gravity, int xOffset, int yOffset, float horizontalMargin, float verticalMargin) {
        this.delegate = delegate;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
    }

    @Override
    public int getGravity() {
        return gravity;
    }

    @Override
    public float getHorizontalMargin() {
        return horizontalMargin;
    }

    @Override
    public float getVerticalMargin() {
        return verticalMargin;
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }

    @Override
    public View createView(Context context) {
        // Only the delegate's view is used, never its gravity, margins or offsets; the constructor
        // does not check delegate, so it must be non-null when this runs.
        return delegate.createView(context);
    }
}
