/*
 * Makes the page leaving to the left stay in place and shrink and fade beneath the incoming page.
 * Positions from -1 to 0 scale linearly from minScale up to 1 and fade alpha from 0.5 up to 1.
 * Pages further left stay at those minimums, and pages to the right only have their translation
 * reset.
 */
package com.quanetia.moodtalker.bratatro.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * ViewPager滚动缩放
 */
public class ScalePageTransformer implements ViewPager2.PageTransformer {

    private static final float DEFAULT_MIN_SCALE = 0.72f;
    private static final float MIN_ALPHA = 0.5f;
    /**
     * This value is used without clamping, so values above 1 make leaving pages grow.
     */
    private float minScale = DEFAULT_MIN_SCALE;

    public ScalePageTransformer() {}

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public ScalePageTransformer(float minScale) {
        this.minScale = minScale;
    }

    public float getMinScale() {
        return minScale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setAlpha(MIN_ALPHA);
            page.setTranslationX(-position * page.getWidth());
        } else if (position <= 0) { // [-1,0]
            // For example, at position -0.5 with minScale 0.72, the scale is 0.28·(-0.5)+1 = 0.86
            // and alpha is 0.75.
            float scaleFactor = (1 - minScale) * position + 1;
            // Translating by -position·width cancels the pager's own scroll.
            page.setTranslationX(-position * page.getWidth());
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setAlpha(position * MIN_ALPHA + 1);

        } else { // (0,+Infinity]
            // This page is way off-screen to the right.
            page.setTranslationX(0);
        }
    }
}
