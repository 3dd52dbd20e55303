package com.quanetia.xindao.feature.views.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An image view revealed through a sequence of alpha masks: each frame keeps the image only where
 * its mask is opaque, stretched over the whole view. Played forwards the image appears, in
 * reverse it goes away. The repeat count is how many times the sequence plays again after the
 * first; the end listener runs once the last pass ends. With no frames the image draws as it is.
 */
public class MaskFrameImageView extends AppCompatImageView {

    private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final RectF dst = new RectF();
    private List<Bitmap> maskFrames = Collections.emptyList();
    private long maskFrameDurationMillis = 100L;
    private int maskRepeatCount = 0;
    private int frameIndex = -1;
    private int passesLeft = 0;
    private boolean reverse = false;
    private boolean running = false;
    @Nullable
    private Runnable onMaskAnimationEndListener;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public MaskFrameImageView(Context context) {
        this(context, null);
    }

    public MaskFrameImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskFrameImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMaskFrames(@Nullable List<Bitmap> frames) {
        stopMaskAnimation(false);
        maskFrames = frames == null ? Collections.<Bitmap>emptyList() : new ArrayList<>(frames);
        frameIndex = -1;
        invalidate();
    }

    public void clearMaskFrames() {
        setMaskFrames(null);
    }

    public long getMaskFrameDurationMillis() {
        return maskFrameDurationMillis;
    }

    public void setMaskFrameDurationMillis(long millis) {
        maskFrameDurationMillis = Math.max(1L, millis);
    }

    public int getMaskRepeatCount() {
        return maskRepeatCount;
    }

    public void setMaskRepeatCount(int count) {
        maskRepeatCount = Math.max(0, count);
    }

    public void setOnMaskAnimationEndListener(@Nullable Runnable listener) {
        onMaskAnimationEndListener = listener;
    }

    public boolean isMaskAnimating() {
        return running;
    }

    /**
     * @param fromStart starts at the first frame of the direction, else goes on from the frame shown
     * @param reverse   plays the frames from the last to the first
     */
    public void startMaskAnimation(boolean fromStart, boolean reverse) {
        removeCallbacks(nextFrame);
        this.reverse = reverse;
        passesLeft = maskRepeatCount;
        if (maskFrames.isEmpty()) {
            running = false;
            invalidate();
            notifyEnd();
            return;
        }
        if (fromStart || frameIndex < 0) {
            frameIndex = reverse ? maskFrames.size() - 1 : 0;
        }
        running = true;
        invalidate();
        postDelayed(nextFrame, maskFrameDurationMillis);
    }

    /**
     * Stops on the frame shown; with finish it jumps to the direction's last frame and runs the end
     * listener.
     */
    public void stopMaskAnimation(boolean finish) {
        removeCallbacks(nextFrame);
        boolean wasRunning = running;
        running = false;
        if (finish && wasRunning && !maskFrames.isEmpty()) {
            frameIndex = reverse ? 0 : maskFrames.size() - 1;
            invalidate();
            notifyEnd();
        }
    }

    private void step() {
        if (!running) return;
        int last = reverse ? 0 : maskFrames.size() - 1;
        if (frameIndex == last) {
            if (passesLeft > 0) {
                passesLeft--;
                frameIndex = reverse ? maskFrames.size() - 1 : 0;
            } else {
                running = false;
                notifyEnd();
                return;
            }
        } else {
            frameIndex += reverse ? -1 : 1;
        }
        invalidate();
        postDelayed(nextFrame, maskFrameDurationMillis);
    }

    private void notifyEnd() {
        Runnable listener = onMaskAnimationEndListener;
        if (listener != null) listener.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextFrame);
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frameIndex < 0 || frameIndex >= maskFrames.size() || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        Bitmap mask = maskFrames.get(frameIndex);
        src.set(0, 0, mask.getWidth(), mask.getHeight());
        dst.set(0f, 0f, getWidth(), getHeight());
        canvas.drawBitmap(mask, src, dst, maskPaint);
        canvas.restoreToCount(layer);
    }
}
