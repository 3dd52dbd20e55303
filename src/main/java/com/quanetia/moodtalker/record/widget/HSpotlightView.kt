/*
 * A ConstraintLayout that inflates a fixed layout and switches between two animated states: "on"
 * shows the dialogue lines in three bubbles, and "off" shows the perspective, analogy and harmless
 * texts. Each switch cancels the running coroutine and starts a new one in the lifecycle scope.
 * That coroutine fades out the title and bubbles, swaps the title text, and then fades the bubbles
 * in one after another. The spotlightOff child is disabled at the start of each sequence and
 * re-enabled when it ends, so taps cannot start overlapping runs.
 */
package com.quanetia.moodtalker.record.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.edit.widget.SpotlightBubbleView
import com.quanetia.moodtalker.record.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.util.dp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean
import com.quanetia.xindao.entity.speech.SpeechSpotlightBean
import com.quanetia.xindao.route.util.getUserInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class HSpotlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Children are looked up by index in the inflated layout, so the layout's child order must
     * match these indices; reordering it breaks the casts below.
     */
    private val llTitle by lazy { getChildAt(2) }
    private val tvTitle by lazy { llTitle.findViewById<TextView>(R.id.tv_title)!! }

    private val asiUser by lazy { getChildAt(3) as AssetsSVGAImageView }
    private val bubble1 by lazy { getChildAt(4) as SpotlightBubbleView }
    private val bubble2 by lazy { getChildAt(5) as SpotlightBubbleView }
    private val bubble3 by lazy { getChildAt(6) as SpotlightBubbleView }

    private val spotlightOff by lazy { getChildAt(7) }
    private val spotlightOn by lazy { getChildAt(8) }
    private val ivHand by lazy { getChildAt(9) as AssetsSVGAImageView }

    /**
     * Holds the running sequence; it is cancelled before a new one starts, so only one sequence
     * drives the views at a time.
     */
    private var animJob: Job? = null

    /**
     * Kept across detach so that onAttachedToWindow replays whichever state was last chosen.
     */
    private var isLightOn: Boolean = true

    //region data
    private var data: SpeechSpotlightBean? = null
    /**
     * The array index selects the dialogue entry or text field for each bubble, and it also sets
     * that bubble's stagger delay.
     */
    private val popArray by lazy {
        arrayOf(bubble1, bubble2, bubble3)
    }
    //endregion

    init {
        inflate(context, R.layout.mdr_record_item_rec_spotlight, this)
    }

    /**
     * Runs on every attach: it replays the current state and registers the click listener again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bubble2.setMirror(true)

        if (isLightOn) {
            showLightOn()
        } else {
            showLightOff()
        }

        // The flag is flipped before the animation starts, so a later attach replays the newly
        // chosen state.
        spotlightOff.setOnClickListener {
            if (isLightOn) {
                isLightOn = false
                showLightOff()
            } else {
                isLightOn = true
                showLightOn()
            }
        }
    }

    fun showData(attach: SpeechAnalysisBean) {
        // A null spotlightEffect returns early and leaves the earlier data and state unchanged.
        data = attach.spotlightEffect ?: return
        asiUser.openFromUrl(getUserInfo()?.dynamicImg, getUserInfo()?.fullImg)
        isLightOn = true
        showLightOn()
    }

    private fun showLightOn() {
        spotlightOff.isEnabled = false
        animJob?.cancel()
        val owner = lifecycleOwner() ?: return
        // launchWhenResumed suspends the block while the owner is not resumed, so the delays below
        // pause in the background.
        animJob = owner.lifecycleScope.launchWhenResumed {
            llTitle.alphaHide(0f) {
                llTitle.alpha = 0f
            }

            if (spotlightOff.alpha != 1f) {
                spotlightOff.alpha = 1f
                spotlightOff.alphaShow(0f)
            }

            spotlightOn.alpha = 1f
            spotlightOn.alphaShow(0f)

            // Bubbles fade out over 300 ms, and the 320 ms delay waits until just after that fade.
            popArray.forEach {
                ObjectAnimator.ofFloat(it, "alpha", it.alpha, 0f). apply { duration = 300 }.start()
            }

            delay(320)
            tvTitle.text = "你正担心的..."
            llTitle.alpha = 1f
            llTitle.alphaShow(0f)

            //延迟显示气泡
            delay(300)

            // A bubble with no matching dialogue entry is hidden. For example, with two entries,
            // bubbles 0 and 1 animate and bubble 2 is hidden.
            popArray.forEachIndexed { i, it ->
                val dialogue = data?.dialogue?.getOrNull(i)
                if (dialogue.isNullOrEmpty()) {
                    it.hide()
                } else {
                    it.show()
                    it.changeLike(false)
                    it.setContent(dialogue)
                    it.translationY = 16f.dp
                    val a1 = ObjectAnimator.ofFloat(it, "translationY", it.translationY, 0f)
                    val a2 = ObjectAnimator.ofFloat(it, "alpha", it.alpha, 1f)
                    AnimatorSet().apply {
                        playTogether(a1, a2)
                        duration = 500
                        // The start delays are 100, 700 and 1300 ms. Index 2 finishes at 1800 ms,
                        // which is inside the 2000 ms wait below.
                        startDelay = (i * 600 + 100).toLong()
                        start()
                    }
                }
            }

            delay(2000)

            // The hand animation plays only in the on state, once all bubbles have appeared.
            ivHand.openAssets("bratatro/analyze_spotlight_hand.svga")

            spotlightOff.isEnabled = true
        }
    }

    private fun showLightOff() {
        spotlightOff.isEnabled = false
        // The hand is hidden at once, outside the coroutine, so it disappears even if no lifecycle
        // owner is found.
        if (ivHand.visibility == View.VISIBLE) {
            ivHand.hide()
        }
        animJob?.cancel()
        val owner = lifecycleOwner() ?: return
        animJob = owner.lifecycleScope.launchWhenResumed {
            llTitle.alphaHide(0f) {
                llTitle.alpha = 0f
            }

            if (spotlightOff.alpha != 1f) {
                spotlightOff.alpha = 1f
                spotlightOff.alphaShow(0f)
            }

            // spotlightOn fades out only when it is not already transparent.
            if (spotlightOn.alpha != 0f) {
                spotlightOn.alphaHide(0f) {
                    spotlightOn.alpha = 0f
                }
            }

            popArray.forEach {
                ObjectAnimator.ofFloat(it, "alpha", it.alpha, 0f). apply { duration = 300 }.start()
            }

            delay(320)
            tvTitle.text = "实际上..."
            llTitle.alpha = 1f
            llTitle.alphaShow(0f)

            //延迟显示气泡
            delay(300)

            popArray.forEachIndexed { index, bubble ->
                val text = when(index) {
                    0 -> data?.perspective
                    1 -> data?.analogy
                    2 -> data?.harmless
                    else -> null
                }
                if (text.isNullOrEmpty()) {
                    bubble.hide()
                } else {
                    bubble.show()
                    bubble.changeLike(true)
                    bubble.setContent(text)
                    bubble.translationY = 16f.dp
                    val a1 = ObjectAnimator.ofFloat(bubble, "translationY", bubble.translationY, 0f)
                    val a2 = ObjectAnimator.ofFloat(bubble, "alpha", bubble.alpha, 1f)
                    AnimatorSet().apply {
                        playTogether(a1, a2)
                        duration = 500
                        startDelay = (index * 600 + 100).toLong()
                        start()
                    }
                }
            }

            delay(2000)

            // The toggle is re-enabled only after the 2000 ms wait, which covers the full stagger.
            spotlightOff.isEnabled = true
        }
    }
}
