package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for SVGAPlayer's view (not served by a registry; the renderer is not rebuilt): shows the
 * animation as an SVGADrawable and runs its playback state. A finite run ends on the next main-loop
 * turn with its last step and onFinished; loops 0 plays until stopped.
 */
public class SVGAImageView extends AppCompatImageView {

    public enum FillMode { Backward, Forward, Clear }

    private int loops;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private boolean animating;
    private final Runnable finish = this::finishRun;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem, dynamicItem));
    }

    public void startAnimation(Object range, boolean reverse) {
        if (!(getDrawable() instanceof SVGADrawable)) return;
        removeCallbacks(finish);
        animating = true;
        if (loops > 0) post(finish);
    }

    private void finishRun() {
        animating = false;
        if (callback != null) {
            callback.onStep(0, 1.0);
            callback.onFinished();
        }
        if (fillMode == FillMode.Clear) clear();
    }

    public void pauseAnimation() {
        removeCallbacks(finish);
        animating = false;
        if (callback != null) callback.onPause();
    }

    public void stopAnimation() {
        stopAnimation(fillMode == FillMode.Clear);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(finish);
        animating = false;
        if (clear) clear();
    }

    public void stepToFrame(int frame, boolean andPlay) {
        stepToPercentage(0, andPlay);
    }

    public void stepToPercentage(double percentage, boolean andPlay) {
        pauseAnimation();
        if (andPlay) startAnimation(null, false);
    }

    public void clear() {
        setImageDrawable(null);
    }
}
