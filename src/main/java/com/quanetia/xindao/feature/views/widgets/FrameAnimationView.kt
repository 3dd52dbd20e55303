/*
 * Plays an array of drawable resource IDs as the view's background, one per tick, using the view's
 * own postDelayed. start stores the settings and can expand the frames into a forward-then-back
 * sequence. initParams then builds one Runnable that shows a frame and reposts itself through
 * playNext. When the context is a LifecycleOwner, lifecycle stop pauses playback and lifecycle
 * start resumes it. release and detaching cut the chain and drop the listener and the observer.
 * XML attributes give the first repeat, duration and delay, and start overwrites them.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quanetia.xindao.feature.views.R

class FrameAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    interface AnimationListener {
        fun onAnimationStart()
        fun onAnimationEnd()
        fun onAnimationRepeat()
    }

    // 默认是否重复
    private var mIsRepeat: Boolean = false

    private var mIsReverse: Boolean = false

    private var mDuration: Long = 0

    private var mDelay: Long = 0

    private var mFrameResArr: IntArray? = null

    private var mDurations: LongArray? = null

    private var mNextDuration: Long = 0

    private var mLastFrame: Int = 0

    private var mNextFrame: Int = 0

    private var mPauseFrame: Int = 0

    private var mPause: Boolean = false

    private var mNextFrameTask: Runnable? = null

    private var mAnimationListener: AnimationListener? = null

    init {
        val typedArray =
            context.obtainStyledAttributes(
                attrs, R.styleable.FrameAnimationView, 0,
                0
            )
        mIsRepeat = typedArray.getBoolean(R.styleable.FrameAnimationView_xdf_franim_repeat, false)
        mDuration = typedArray.getInteger(R.styleable.FrameAnimationView_xdf_franim_duration, 0)
            .toLong()
        mDelay = typedArray.getInteger(R.styleable.FrameAnimationView_xdf_franim_delay, 0).toLong()
        typedArray.recycle()
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
    }

    /**
     * Each run shows frame mNextFrame and takes its hold time from perDur or from the single
     * duration. It then either moves on or handles the end of the sequence.
     */
    private fun genPlayTask(): Runnable = Runnable {
        // A run that arrives while paused ends the chain; resume posts it again.
        if (mPause) {
            mPauseFrame = mNextFrame
            return@Runnable
        }
        // Frame 0 comes up on the first run and again after every repeat, so onAnimationStart
        // fires every cycle, right after onAnimationRepeat.
        if (mNextFrame == 0) {
            mAnimationListener?.onAnimationStart()
        }
        val tmpNext = if (mNextFrame > mLastFrame) {
            0
        } else {
            mNextFrame
        }
        mNextFrame = tmpNext
        setBackgroundResource(mFrameResArr?.getOrNull(tmpNext) ?: 0)
        // perDur is indexed by played frame, so it needs one entry for every frame in the
        // sequence, including frames added by reverse.
        mDurations?.let { durs ->
            mNextDuration = durs[mNextFrame]
        } ?: kotlin.run {
            mNextDuration = mDuration
        }
        // With an empty array mLastFrame is -1, so every run clears the background and counts as
        // the last frame.
        if (tmpNext >= mLastFrame) {
            if (mIsRepeat) {
                // The gap between cycles is the last frame's time plus delay, for example 200 +
                // 500 = 700 ms.
                mNextDuration += mDelay
                mAnimationListener?.onAnimationRepeat()
                // 重复播放需要从第一帧开始
                mNextFrame = 0
                playNext()
            } else {
                // With the task cleared, playNext and resume do nothing until start runs again,
                // and the last frame stays on screen.
                mNextFrameTask = null
                mAnimationListener?.onAnimationEnd()
            }
            return@Runnable
        }
        mNextFrame++
        playNext()
    }

    private fun initParams() {
        // Removes the previous chain, so a second start does not leave two tasks posting.
        removeCallbacks(mNextFrameTask)
        mNextDuration = 0
        // A null array gives 0 and an empty array gives -1.
        mLastFrame = mFrameResArr?.size?.run { this - 1 } ?: 0
        mNextFrame = 0
        mPause = false
        mPauseFrame = 0
        mNextFrameTask = genPlayTask()
    }

    private fun pause() {
        removeCallbacks(mNextFrameTask)
        mPause = true
    }

    /**
     * Does nothing once release or a finished run has cleared the task until start is called again.
     */
    private fun playNext() {
        mNextFrameTask?.let {
            postDelayed(it, mNextDuration)
        }
    }

    /**
     * Waits a full mNextDuration for the pending frame, not only the part that was left when
     * paused.
     */
    private fun resume() {
        if (mPause) {
            mPause = false
            playNext()
        }
    }

    /**
     * @param resArr  帧资源数组
     * @param repeat  是否重复播放
     * @param reverse 正序播放后再倒序播放
     * @param perDur  每一帧的播放时长
     * @param dur     未指定 perDur 时每一帧的播放时长
     * @param delay   每次动画循环播放的间隔
     */
    fun start(
        resArr: IntArray?,
        repeat: Boolean = false,
        reverse: Boolean = false,
        perDur: LongArray? = null,
        dur: Long = 200,
        delay: Long = 0
    ) {
        mFrameResArr = resArr
        mIsRepeat = repeat
        mIsReverse = reverse
        mDurations = perDur
        mDuration = dur
        mDelay = delay
        resArr?.let {
            // Builds a ping-pong sequence without repeating the turning frames: [A, B, C] becomes
            // [A, B, C, B], which loops as A B C B A B C B. Arrays of two frames or fewer play as
            // given.
            if (reverse && it.isNotEmpty() && it.size > 2) {
                val reversedFrames = mutableListOf<Int>()
                reversedFrames.addAll(it.toList())
                reversedFrames.removeAt(reversedFrames.lastIndex)
                reversedFrames.addAll(it.toList().reversed())
                reversedFrames.removeAt(reversedFrames.lastIndex)
                mFrameResArr = reversedFrames.toIntArray()
            }
        }
        initParams()
        // mNextDuration is 0 here, so the first frame is posted without delay.
        playNext()
    }

    fun setAnimationListener(listener: AnimationListener?) {
        mAnimationListener = listener
    }

    fun release() {
        pause()
        mAnimationListener = null
        mNextFrameTask?.let {
            removeCallbacks(it)
            mNextFrameTask = null
        }
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
    }

    override fun onDetachedFromWindow() {
        // After reattaching, playback needs a new call to start.
        release()
        super.onDetachedFromWindow()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        resume()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        pause()
    }
}
