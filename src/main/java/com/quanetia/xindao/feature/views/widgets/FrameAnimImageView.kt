/*
 * Plays a PngAnimatePack frame by frame inside an image view. Each play item points into the
 * pack's list of image URLs and says how long its frame stays on screen. playNextFrame shows one
 * frame, moves the index on and posts itself again on a main-looper Handler after that frame's
 * keepTime, so playback is one self-renewing chain that cancelNextFrame breaks. Images arrive
 * through downloadImage, and a shared AtomicInteger lets only the newest request's result reach
 * the view. showAnim is the usual entry point: it stores the pack, restarts playback and sets a
 * horizontal offset for one pack type.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.quanetia.xindao.entity.PngAnimatePack
import com.quanetia.xindao.feature.image.downloadImage
import java.util.concurrent.atomic.AtomicInteger

class FrameAnimImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface AnimationListener {
        fun onAnimationStart() {}
        fun onAnimationEnd() {}
        fun onAnimationRepeat() {}
        fun onFrameChanged(frameIndex: Int) {}
    }

    private var animPack: PngAnimatePack? = null

    private var currentFrameIndex: Int = 0

    private var currentPlayCount: Int = 0

    private var isPlaying: Boolean = false

    private var isPaused: Boolean = false

    /**
     * A positive value limits the rounds only when isInfiniteLoop is false; 0 stops playback at
     * once and makes startAnimation return early. Example: with isInfiniteLoop false, loopCount 2
     * and three items, frames 0,1,2,0,1,2 play and then playback stops. With isInfiniteLoop false
     * and loopCount left at -1, one round plays.
     */
    var loopCount: Int = -1
        set(value) {
            field = value
            // 如果设置为0，立即停止动画
            if (value == 0) {
                stopAnimation()
            }
        }

    /**
     * Setting false leaves loopCount unchanged, so a positive loopCount is needed for more than
     * one round.
     */
    var isInfiniteLoop: Boolean = true
        set(value) {
            field = value
            if (value) {
                loopCount = -1
            }
        }

    var animationListener: AnimationListener? = null

    private val animHandler = Handler(Looper.getMainLooper())

    private var nextFrameRunnable: Runnable? = null

    /**
     * Each frame load takes a new number, and a download result is shown only if no later load has
     * started since, so a slow download cannot overwrite a newer frame.
     */
    private var lockNum: AtomicInteger = AtomicInteger()

    /**
     * Starts an asynchronous download for the image of currentFrameIndex and sets it on the view
     * when it completes. A frame or image index out of range is skipped without notice. It does
     * not check isPlaying, which lets resetAnimation show frame 0 while stopped.
     */
    private fun loadCurrentFrame() {
        animPack?.let {
            val playItems = it.playItems
            val pngList = it.pngList
            if (currentFrameIndex < playItems.size) {
                val playItem = playItems[currentFrameIndex]
                val pngIndex = playItem.pngIndex

                if (pngIndex >= 0 && pngIndex < pngList.size) {
                    val resUrl = pngList[pngIndex]

                    // Inside run, this is the number just taken; the callback compares it with the
                    // counter's value when the download completes.
                    lockNum.incrementAndGet().run {
                        downloadImage(context, resUrl) { isSuc, file ->
                            if (isSuc && this == lockNum.get()) {
                                file?.apply {
                                    val fileUri = Uri.fromFile(this)
                                    setImageURI(fileUri)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun cancelNextFrame() {
        nextFrameRunnable?.let {
            animHandler.removeCallbacks(it)
            nextFrameRunnable = null
        }
    }

    /**
     * Returns without scheduling when there is no pack, playback is stopped or paused, or the item
     * list is empty, and that ends the chain.
     */
    private fun playNextFrame() {
        val currentAnimPack = animPack ?: return

        if (!isPlaying || isPaused) return

        val playItems = currentAnimPack.playItems
        if (playItems.isEmpty()) {
            return
        }

        // 检查循环次数限制
        if (!isInfiniteLoop && loopCount > 0 && currentPlayCount >= loopCount) {
            stopAnimation()
            return
        }

        // Read before the index moves, so the delay scheduled below is the keepTime of the frame
        // now being shown.
        val playItem = playItems[currentFrameIndex]

        loadCurrentFrame()

        animationListener?.onFrameChanged(currentFrameIndex)

        currentFrameIndex++

        // 检查是否播放完一轮
        if (currentFrameIndex >= playItems.size) {
            // With 3 items, showing index 2 moves the index to 3, which resets it to 0 and counts
            // one finished round.
            currentFrameIndex = 0
            currentPlayCount++

            // 检查是否需要继续循环
            if (isInfiniteLoop || (loopCount > 0 && currentPlayCount < loopCount)) {
                animationListener?.onAnimationRepeat()
                scheduleNextFrame(playItem.keepTime)
            } else {
                stopAnimation()
            }
        } else {
            scheduleNextFrame(playItem.keepTime)
        }
    }

    /**
     * Every post goes through here after a cancel, so at most one tick from this view is queued.
     */
    private fun scheduleNextFrame(delayMs: Long) {
        cancelNextFrame()
        nextFrameRunnable = Runnable {
            playNextFrame()
        }
        animHandler.postDelayed(nextFrameRunnable!!, delayMs)
    }

    /**
     * 开始播放动画
     */
    fun startAnimation() {
        val currentAnimPack = animPack
        if (currentAnimPack == null ||
            currentAnimPack.playItems.isEmpty() ||
            currentAnimPack.pngList.isEmpty() ||
            loopCount == 0
        ) {
            return
        }

        // A call while paused passes this check and continues from the stored frame, as
        // resumeAnimation does.
        if (isPlaying && !isPaused) {
            return
        }

        isPlaying = true
        isPaused = false

        // 从第一帧开始
        if (currentFrameIndex == 0 && currentPlayCount == 0) {
            currentPlayCount = 0
            animationListener?.onAnimationStart()
        }

        playNextFrame()
    }

    /**
     * 停止播放动画
     */
    fun stopAnimation() {
        // Reports onAnimationEnd on every call, even when nothing was playing, so showAnim reports
        // an end before the start.
        isPlaying = false
        isPaused = false
        currentFrameIndex = 0
        currentPlayCount = 0
        cancelNextFrame()
        animationListener?.onAnimationEnd()
    }

    /**
     * 暂停播放动画
     */
    fun pauseAnimation() {
        if (!isPlaying) return

        // currentFrameIndex is kept, so playback continues from where it stopped.
        isPaused = true
        cancelNextFrame()
    }

    /**
     * 恢复播放动画
     */
    fun resumeAnimation() {
        if (!isPlaying || !isPaused) return

        isPaused = false
        // Shows the next frame at once, without waiting out the rest of the interrupted keepTime.
        playNextFrame()
    }

    /**
     * 重置动画到第一帧
     */
    fun resetAnimation() {
        stopAnimation()
        currentFrameIndex = 0
        currentPlayCount = 0
        // stopAnimation has already zeroed both counters; loading frame 0 leaves the first image
        // on screen while stopped.
        loadCurrentFrame()
    }

    /**
     * 获取动画数据
     */
    fun getAnimPack(): PngAnimatePack? = animPack

    fun showAnim(animPack: PngAnimatePack?) {
        // A null or empty pack is stored without stopping playback; a pending tick then finds no
        // usable pack and returns, and isPlaying keeps its value.
        this.animPack = animPack
        if (animPack != null && animPack.playItems.isNotEmpty()) {
            // Stopping comes first because startAnimation returns early while already playing.
            stopAnimation()
            startAnimation()
        }

        if (animPack?.parentType == "dog") {
            if (width > 0) {
                // Shifts the view right by 2% of its width, for example 10 px for a view 500 px
                // wide.
                translationX = (width * 5 / 250f)
            } else if (isLaidOut && !isLayoutRequested) {
                translationX = (width * 5 / 250f)
            } else {
                // Before layout the width is 0, so the offset is applied on the first layout
                // change, and the listener then removes itself.
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        translationX = (width * 5 / 250f)
                    }
                })
            }
        } else {
            // Clears any offset left from an earlier pack.
            translationX = 0f
        }
    }

    /**
     * 检查是否正在播放
     */
    fun isAnimationPlaying(): Boolean = isPlaying && !isPaused

    /**
     * 获取当前播放进度
     */
    fun getCurrentProgress(): Float {
        val currentAnimPack = animPack ?: return 0f
        if (currentAnimPack.playItems.isEmpty()) return 0f

        // The index has already moved past the frame on screen. After frame 0 of 4 is shown this
        // returns 0.25, and it drops to 0 when a round wraps.
        return currentFrameIndex.toFloat() / currentAnimPack.playItems.size
    }

    /**
     * 获取当前循环次数
     */
    fun getCurrentPlayCount(): Int = currentPlayCount

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }
}
