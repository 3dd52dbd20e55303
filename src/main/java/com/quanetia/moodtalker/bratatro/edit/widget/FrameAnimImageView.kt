/*
 * Plays a list of drawables as a flipbook on the main thread. One Runnable, posted to a
 * main-looper Handler, shows the frame at currentFrame, reports its index, advances, and reposts
 * itself after frameDelay. When looping is off, it stops on the last frame and fires the
 * completion callback. isPlaying is the shared guard: start and startFrom set it, pause and stop
 * clear it and remove pending posts, and the runnable exits once it is false. setFrames and
 * detaching from the window both stop playback first.
 */
package com.quanetia.moodtalker.bratatro.edit.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat

/**
 * An [AppCompatImageView] that cycles through a list of frames at a fixed FPS, like a flipbook.
 */
class FrameAnimImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val frames = mutableListOf<Drawable>()
    private var fps = 16
    /**
     * Integer division: at the default 16 fps each frame lasts 62 ms, not 62.5. It is read on
     * every repost, so setFps takes effect at the next frame.
     */
    private val frameDelay: Long get() = 1000L / fps

    private var currentFrame = 0
    private var isPlaying = false
    private var isLooping = false
    private var onCompleteListener: (() -> Unit)? = null
    private var onFrameChangeListener: ((frame: Int) -> Unit)? = null

    private val handler = Handler(Looper.getMainLooper())
    private val frameRunnable = object : Runnable {
        override fun run() {
            // Exits without reposting if playback was halted or the list is empty, which ends the
            // chain.
            if (!isPlaying || frames.isEmpty()) return

            setImageDrawable(frames[currentFrame])
            onFrameChangeListener?.invoke(currentFrame)

            // With 3 frames, showing index 2 moves currentFrame to 3. Looping wraps it to 0;
            // otherwise it is clamped back to 2 and playback ends.
            currentFrame++
            if (currentFrame >= frames.size) {
                if (isLooping) {
                    currentFrame = 0
                } else {
                    currentFrame = frames.size - 1
                    isPlaying = false
                    handler.removeCallbacks(this)
                    onCompleteListener?.invoke()
                    return
                }
            }

            // The next frame is scheduled only after this one is shown, so the gap is the delay
            // plus the time spent in run.
            handler.postDelayed(this, frameDelay)
        }
    }

    fun setFrames(drawables: List<Drawable>) {
        // Stops first so the runnable never reads the list while it is being replaced.
        stop()
        frames.clear()
        frames.addAll(drawables)
        if (frames.isNotEmpty()) {
            setImageDrawable(frames[0])
        }
    }

    fun setFramesFromResources(resourceIds: List<Int>) {
        // Ids for which no drawable is returned are dropped, so there can be fewer frames than
        // ids.
        val drawables = resourceIds.mapNotNull { resId ->
            ResourcesCompat.getDrawable(resources, resId, null)
        }
        setFrames(drawables)
    }

    fun setFps(fps: Int) {
        this.fps = fps
    }

    fun setLooping(loop: Boolean) {
        isLooping = loop
    }

    fun setOnCompleteListener(listener: () -> Unit) {
        onCompleteListener = listener
    }

    /** Called whenever a new frame is shown, with that frame's index (0-based). */
    fun setOnFrameChangeListener(listener: (frame: Int) -> Unit) {
        onFrameChangeListener = listener
    }

    /** Directly jumps to [frameIndex] (0-based) and shows that frame, without any animation delay. */
    fun seekTo(frameIndex: Int) {
        currentFrame = frameIndex
        // frameIndex must lie in 0 until getTotalFrames(). If playback is running, the next tick
        // shows this frame again and continues from it.
        setImageDrawable(frames[frameIndex])
    }

    fun getCurrentFrame(): Int = currentFrame

    fun getTotalFrames(): Int = frames.size

    fun isPlaying(): Boolean = isPlaying

    fun start() {
        // Ignores the call while playing, so a second runnable chain is never posted and the speed
        // is not doubled.
        if (frames.isEmpty() || isPlaying) return
        isPlaying = true
        currentFrame = 0
        handler.post(frameRunnable)
    }

    /**
     * Like [start], but begins playback from [startFrame] instead of frame 0.
     */
    fun startFrom(startFrame: Int) {
        if (frames.isEmpty() || isPlaying) return
        isPlaying = true
        currentFrame = startFrame
        handler.post(frameRunnable)
    }

    fun pause() {
        // Keeps currentFrame, so startFrom(getCurrentFrame()) can resume where playback paused.
        isPlaying = false
        handler.removeCallbacks(frameRunnable)
    }

    fun stop() {
        isPlaying = false
        handler.removeCallbacks(frameRunnable)
        currentFrame = 0
        if (frames.isNotEmpty()) {
            setImageDrawable(frames[0])
        }
    }

    fun reset() {
        // Does not touch isPlaying or pending posts, so running playback continues from frame 0.
        currentFrame = 0
        if (frames.isNotEmpty()) {
            setImageDrawable(frames[0])
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }
}
