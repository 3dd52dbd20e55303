package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import standin.ArtPlaceholder;

/**
 * Stand-in for SVGAPlayer's view (not served by a registry; the renderer is not rebuilt): shows the
 * animation as an SVGADrawable (a placeholder oval, 48dp when the size is wrap_content) and runs its
 * playback state. A finite run ends on the next main-loop turn with its last step and onFinished;
 * loops 0 plays until stopped. Clickable (itself or the view holding it) with no text, it shows
 * its id's name on it.
 */
public class SVGAImageView extends AppCompatImageView {

    public enum FillMode { Backward, Forward, Clear }

    private int loops;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private boolean animating;
    private final Runnable finish = this::finishRun;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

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
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!(getDrawable() instanceof SVGADrawable) && ArtPlaceholder.word(this) == null) return;
        setMeasuredDimension(ArtPlaceholder.size(this, getMeasuredWidth(), widthMeasureSpec),
                ArtPlaceholder.size(this, getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String word = ArtPlaceholder.word(this);
        ArtPlaceholder.draw(canvas, this, getDrawable() == null ? word : null, word, paint);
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
        requestLayout();
    }
}
