/*
 * A topic title with a star progress indicator that steps through frame drawables from 0 to 20,
 * with animations between steps. `animToProgress` and `animToZero` drive a `ValueAnimator` that
 * calls `showProgress` on each frame. `showProgress` records the value and chooses between
 * clearing the indicator, a static drawable, or an SVGA animation at 20 and above. `changeStyle`
 * switches between the normal and gray drawable sets and redraws. `lightTopic` plays a title glow
 * in place of the indicator until the next `showProgress` call clears it.
 */
package com.quanetia.moodtalker.zalmefen.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.speech.TopicBean

class TopicProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var topic: TopicBean? = null

    private var showGray = false

    /**
     * The three children are looked up by index, so the inflated layout must order them as glow,
     * progress indicator, then title text.
     */
    private val lightView: AssetsSVGAImageView? by lazy { getChildAt(0) as? AssetsSVGAImageView }

    private val vProgress: AssetsSVGAImageView? by lazy { getChildAt(1) as? AssetsSVGAImageView }

    private val tvTopic: TextView? by lazy { getChildAt(2) as? TextView }

    private val starResArr: Array<Int> by lazy {
        arrayOf(
            R.drawable.ic_star_talk_progress_0,
            R.drawable.ic_star_talk_progress_1,
            R.drawable.ic_star_talk_progress_2,
            R.drawable.ic_star_talk_progress_3,
            R.drawable.ic_star_talk_progress_4,
            R.drawable.ic_star_talk_progress_5,
            R.drawable.ic_star_talk_progress_6,
            R.drawable.ic_star_talk_progress_7,
            R.drawable.ic_star_talk_progress_8,
            R.drawable.ic_star_talk_progress_9,
            R.drawable.ic_star_talk_progress_10,
            R.drawable.ic_star_talk_progress_11,
            R.drawable.ic_star_talk_progress_12,
            R.drawable.ic_star_talk_progress_13,
            R.drawable.ic_star_talk_progress_14,
            R.drawable.ic_star_talk_progress_15,
            R.drawable.ic_star_talk_progress_16,
            R.drawable.ic_star_talk_progress_17,
            R.drawable.ic_star_talk_progress_18,
            R.drawable.ic_star_talk_progress_19,
            R.drawable.ic_star_talk_progress_20
        )
    }

    /**
     * Only entries 0 to 9 differ from `starResArr`; entries 10 to 20 reuse the normal progress
     * drawables.
     */
    private val grayResArr: Array<Int> by lazy {
        arrayOf(
            R.drawable.ic_star_talk_disable_0,
            R.drawable.ic_star_talk_disable_1,
            R.drawable.ic_star_talk_disable_2,
            R.drawable.ic_star_talk_disable_3,
            R.drawable.ic_star_talk_disable_4,
            R.drawable.ic_star_talk_disable_5,
            R.drawable.ic_star_talk_disable_6,
            R.drawable.ic_star_talk_disable_7,
            R.drawable.ic_star_talk_disable_8,
            R.drawable.ic_star_talk_disable_9,
            R.drawable.ic_star_talk_progress_10,
            R.drawable.ic_star_talk_progress_11,
            R.drawable.ic_star_talk_progress_12,
            R.drawable.ic_star_talk_progress_13,
            R.drawable.ic_star_talk_progress_14,
            R.drawable.ic_star_talk_progress_15,
            R.drawable.ic_star_talk_progress_16,
            R.drawable.ic_star_talk_progress_17,
            R.drawable.ic_star_talk_progress_18,
            R.drawable.ic_star_talk_progress_19,
            R.drawable.ic_star_talk_progress_20
        )
    }

    /**
     * Starts at -1, the "nothing shown" state, and is only updated through `showProgress`.
     */
    var progress = -1
        private set

    init {
        View.inflate(context, R.layout.mdr_zalmefen_view_topic_progress, this)
    }

    private var prAnim: ValueAnimator? = null

    /**
     * Each step takes 120 ms. For example, from -1 to 5 gives d = 6 and 720 ms; decreasing or
     * equal targets get the 120 ms floor. Cancelling first stops an earlier animation from also
     * writing `progress`.
     */
    fun animToProgress(newProgress: Int) {
        prAnim?.cancel()
        val oldP = progress
        val d = newProgress - oldP
        prAnim = ValueAnimator.ofInt(oldP, newProgress).apply {
            duration = (d * 120L).coerceAtLeast(120L)
            addUpdateListener {
                showProgress(it.animatedValue as Int)
            }
            start()
        }
    }

    fun animToZero() {
        prAnim?.cancel()
        val oldP = progress
        // With nothing above 0 to count down, the current state is simply redrawn.
        if (oldP < 1) {
            showProgress(oldP)
            return
        }
        prAnim = ValueAnimator.ofInt(oldP, 0).apply {
            // This reads `progress` rather than `oldP`, but both hold the same value here; for
            // example, 5 counts down over 600 ms.
            duration = (progress * 120L).coerceAtLeast(120L)
            addUpdateListener {
                showProgress(it.animatedValue as Int)
            }
            start()
        }
    }

    fun changeStyle(gray: Boolean) {
        showGray = gray
        // Only switching back to normal stops a running animation; the current value is then
        // redrawn with the newly chosen drawable set.
        if (!gray) prAnim?.cancel()
        showProgress(progress)
    }

    fun lightTopic(loop: Boolean = false) {
        // Clears the progress indicator; `loops` is set to 0 when looping is requested, otherwise
        // 1.
        vProgress?.setImageResource(0)
        lightView?.loops = if (loop) 0 else 1
        lightView?.openAssets("zalmefen/title_light.svga")
    }

    fun setTopic(topic: TopicBean?) {
        this.topic = topic
        tvTopic?.text = topic?.topic
    }

    fun setTopicName(topic: String?) {
        tvTopic?.text = topic
    }

    fun showProgress(progress: Int) {
        this.progress = progress
        // Any glow started by `lightTopic` is cleared on every progress update.
        lightView?.setImageResource(0)
        if (progress < 0) {
            tvTopic?.setTextColor(-0x1)
            vProgress?.setImageResource(0)
        } else {
            // The index is clamped to 20, but this drawable is only used below 20.
            val progressRes = (if (showGray) grayResArr else starResArr).getOrNull(progress.coerceAtMost(20)) ?: 0
            // At 20 and above, the static drawable is replaced by the star SVGA animation and a
            // different text colour.
            if (progress > 19) {
                tvTopic?.setTextColor(-0xd34a9)
                vProgress?.openAssets("zalmefen/star_progress.svga")
            } else {
                tvTopic?.setTextColor(-0x1)
                vProgress?.setImageResource(progressRes)
            }
        }
    }
}
