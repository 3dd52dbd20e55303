/*
 * Each setter at once rebuilds the view's background from the normal-state values alone. A
 * drawable set by setBackgroundDrawableNormal is shown as it is; otherwise a GradientDrawable is
 * built from the colour or left-to-right gradient, the corners and, when the width is above 0, the
 * border.
 */
package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Stand-in for the helper of RWidgetHelper (com.ruffian.library.widget, not served by a registry):
 * keeps the normal-state background colour or gradient, border and corners set through it and
 * shows them as the view's background drawable. Only the calls that the app makes.
 */
public class RBaseHelper<T extends View> {

    protected final T view;
    private int backgroundColorNormal;
    private int[] backgroundColorNormalArray;
    private Drawable backgroundDrawableNormal;
    private int borderColorNormal;
    private int borderWidthNormal;
    private final float[] radii = new float[8];

    public RBaseHelper(T view) {
        this.view = view;
    }

    public int getBackgroundColorNormal() {
        return backgroundColorNormal;
    }

    public void setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        backgroundColorNormalArray = null;
        backgroundDrawableNormal = null;
        apply();
    }

    public void setBackgroundColorNormalArray(int[] colors) {
        backgroundColorNormalArray = colors;
        backgroundDrawableNormal = null;
        apply();
    }

    public void setBackgroundDrawableNormal(Drawable drawable) {
        backgroundDrawableNormal = drawable;
        apply();
    }

    public void setBorderColorNormal(int color) {
        borderColorNormal = color;
        apply();
    }

    public void setBorderWidthNormal(int width) {
        borderWidthNormal = width;
        apply();
    }

    public void setCornerRadius(float radius) {
        setCornerRadius(radius, radius, radius, radius);
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = corners[i];
            radii[2 * i + 1] = corners[i];
        }
        apply();
    }

    private void apply() {
        if (backgroundDrawableNormal != null) {
            view.setBackground(backgroundDrawableNormal);
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        if (backgroundColorNormalArray != null && backgroundColorNormalArray.length > 1) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(backgroundColorNormalArray);
        } else {
            drawable.setColor(backgroundColorNormalArray != null && backgroundColorNormalArray.length == 1
                    ? backgroundColorNormalArray[0] : backgroundColorNormal);
        }
        drawable.setCornerRadii(radii.clone());
        if (borderWidthNormal > 0) {
            drawable.setStroke(borderWidthNormal, borderColorNormal);
        }
        view.setBackground(drawable);
    }
}
