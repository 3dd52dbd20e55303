package org.libpag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import standin.ArtPlaceholder;

/**
 * Stand-in for libpag's view (com.tencent.tav:libpag is served but needs its native library, which
 * cannot load under Robolectric; the renderer is not rebuilt): holds the composition and runs the
 * playback state with its listener calls. A finite run (repeat count above 0) ends on the next
 * main-loop turn at progress 1; repeat count 0 plays until paused or stopped. In place of the
 * frames, once given a file or path, it draws one oval in a colour taken from that name (48dp when
 * its size is wrap_content); clickable (itself or the view holding it) with no text, it shows its
 * id's name on it.
 */
public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private static final String ASSETS = "assets://";

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGComposition composition;
    private double progress;
    private int repeatCount = 1;
    private int scaleMode;
    private boolean playing;
    private final Runnable finish = this::finishRun;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String name;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
        progress = 0;
        show(composition instanceof PAGFile && ((PAGFile) composition).path() != null
                ? ((PAGFile) composition).path() : composition == null ? null : name);
    }

    private void show(String name) {
        this.name = name;
        requestLayout();
        invalidate();
    }

    /**
     * Loads a file from "assets://path" and hands it (null when it can't be read) to the listener
     * on the main thread.
     */
    public void setPathAsync(String path, PAGFile.LoadListener listener) {
        show(path != null && path.startsWith(ASSETS) ? path.substring(ASSETS.length()) : path);
        PAGFile file = path != null && path.startsWith(ASSETS)
                ? PAGFile.Load(getContext().getAssets(), path.substring(ASSETS.length())) : null;
        post(() -> {
            if (listener != null) listener.onLoad(file);
        });
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(1, progress));
    }

    public int repeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public int scaleMode() {
        return scaleMode;
    }

    public long duration() {
        return composition instanceof PAGFile ? ((PAGFile) composition).duration() : 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void addListener(PAGViewListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public void play() {
        if (composition == null || playing) return;
        playing = true;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(this);
        if (repeatCount > 0) post(finish);
    }

    private void finishRun() {
        if (!playing) return;
        progress = 1;
        playing = false;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationUpdate(this);
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(this);
    }

    public void pause() {
        removeCallbacks(finish);
        playing = false;
    }

    public void stop() {
        removeCallbacks(finish);
        if (playing) {
            playing = false;
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationCancel(this);
        }
    }

    public boolean flush() {
        invalidate();
        return composition != null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Nothing to show: no size but the one given, as a view with no content.
        boolean shown = name != null || ArtPlaceholder.word(this) != null;
        setMeasuredDimension(shown ? ArtPlaceholder.size(this, 0, widthMeasureSpec) : resolveSize(0, widthMeasureSpec),
                shown ? ArtPlaceholder.size(this, 0, heightMeasureSpec) : resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String word = ArtPlaceholder.word(this);
        ArtPlaceholder.draw(canvas, this, name != null ? name : word, word, paint);
    }

    public Bitmap makeSnapshot() {
        if (getWidth() <= 0 || getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
