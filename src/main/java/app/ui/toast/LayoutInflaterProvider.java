/*
 * Supplies toast views by inflating a layout resource, while gravity, margins and offsets come
 * from an optional fallback style. With no fallback the toast is centered with zero margins and
 * zero offsets.
 */
package app.ui.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import toast.ToastStyle;

public class LayoutInflaterProvider implements ToastStyle<View> {
    public final int layoutId;
    public final ToastStyle<?> fallback;

    public LayoutInflaterProvider(int layoutId, ToastStyle<?> fallback) {
        this.layoutId = layoutId;
        this.fallback = fallback;
    }

    @Override
    public int getGravity() {
        return fallback == null ? Gravity.CENTER : fallback.getGravity();
    }

    @Override
    public float getHorizontalMargin() {
        return fallback == null ? 0.0f : fallback.getHorizontalMargin();
    }

    @Override
    public float getVerticalMargin() {
        return fallback == null ? 0.0f : fallback.getVerticalMargin();
    }

    @Override
    public int getXOffset() {
        return fallback == null ? 0 : fallback.getXOffset();
    }

    @Override
    public int getYOffset() {
        return fallback == null ? 0 : fallback.getYOffset();
    }

    @Override
    public View createView(Context context) {
        // Inflating with a null parent drops the layout root's own layout parameters, and each
        // call creates a fresh view.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
