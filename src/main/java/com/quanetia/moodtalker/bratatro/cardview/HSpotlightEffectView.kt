/*
 * Shows a spotlight card that switches between two sets of text bubbles, the monologue set while
 * the light is on and the analysis set while it is off, taken from the stored
 * HealingSpotlightBean. Tapping the spotlight image flips isLightOn and runs the matching
 * coroutine, which fades the old bubbles and title out, sets a new title, then slides the bubbles
 * in one after another. Each run cancels the one before it through animJob and keeps the tap
 * disabled until its sequence ends, so a second tap cannot start a run on top of a running one.
 */
package com.quanetia.moodtalker.bratatro.cardview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.edit.widget.SpotlightBubbleView
import com.quanetia.ui.lifecycleOwner
import com.quanetia.util.getDp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.speech.HealingSpotlightBean
import com.quanetia.xindao.route.util.getUserInfo

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HSpotlightEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Time for each bubble to slide and fade in when the light is on; the light-off branch
         * uses a literal 500 instead.
         */
        private const val DURATION = 500L
        private const val DURATION_POP_ALPHA = 300L
    }

    init {
        inflate(context, R.layout.mdr_sumcards_view_spotlight_effect, this)
    }

    /**
     * Stays null until setData gets a non-null bean; with no data every bubble ends up hidden.
     */
    private var data: HealingSpotlightBean? = null

    private val llTitle by lazy { findViewById<View>(R.id.ll_title) }
    private val tvTitle by lazy { llTitle.findViewById<TextView>(R.id.tv_title) }
    private val asiUser by lazy { findViewById<AssetsSVGAImageView>(R.id.asi_user) }
    private val bubble1 by lazy { findViewById<SpotlightBubbleView>(R.id.sl_pop1) }
    private val bubble2 by lazy { findViewById<SpotlightBubbleView>(R.id.sl_pop2) }
    private val bubble3 by lazy { findViewById<SpotlightBubbleView>(R.id.sl_pop3) }
    private val spotlightOff by lazy { findViewById<ImageView>(R.id.iv_spotlight_off) }
    private val spotlightOn by lazy { findViewById<ImageView>(R.id.iv_spotlight_on) }
    private val ivHand by lazy { findViewById<AssetsSVGAImageView>(R.id.asi_hand) }

    /**
     * Chooses which sequence runs when the view is attached and which one the next tap starts.
     */
    private var isLightOn = true

    /**
     * The bubble's position in this array is the index into monologue or analysis, so bubble1
     * shows entry 0.
     */
    private val popArray: Array<SpotlightBubbleView> by lazy {
        arrayOf(bubble1, bubble2, bubble3)
    }

    /**
     * Replays the sequence for the current state on each attach and sets the click listener again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Only the middle bubble is mirrored.
        bubble2.setMirror(true)

        if (isLightOn) {
            showLightOn()
        } else {
            showLightOff()
        }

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

    /**
     * A null bean is ignored and leaves the current content in place; any other bean resets the
     * card to light-on.
     */
    fun setData(data: HealingSpotlightBean?) {
        data ?: return
        this.data = data

        asiUser.openFromUrl(getUserInfo()?.dynamicImg, getUserInfo()?.fullImg)

        isLightOn = true
        showLightOn()
    }


    /**
     * Holds the running sequence so the next show call can cancel it before starting its own.
     */
    private var animJob: Job? = null


    /**
     * Light-off sequence: it hides the hand animation, then shows the analysis entries with
     * changeLike(true).
     */
    private fun showLightOff() {
        spotlightOff.isEnabled = false

        if (ivHand.visibility == View.VISIBLE) { // 灯灭后隐藏手部动效
            ivHand.hide()
        }
        //执行灯光动画，并且执行室友此灯动画
        animJob?.cancel()
        // Without a lifecycle owner no coroutine starts, and the tap stays disabled from the line
        // above.
        val owner = lifecycleOwner() ?: return
        animJob = owner.lifecycleScope.launch {
            llTitle.alphaHide(0f) { llTitle.alpha = 0f }

            if (spotlightOff.alpha != 1f) {
                spotlightOff.apply {
                    alpha = 1f
                    alphaShow(0f)
                }
            }
            if (spotlightOn.alpha != 0f) {
                spotlightOn.alphaHide(0f) { spotlightOn.alpha = 0f }
            }

            // The bubbles fade from their current alpha, so bubbles that are already hidden do not
            // flash.
            popArray.forEach {
                val hide = ObjectAnimator.ofFloat(it, "alpha", it.alpha, 0f)
                hide.duration = DURATION_POP_ALPHA
                hide.start()
            }
            // Waits 20 ms longer than the 300 ms fade so the old bubbles are gone before the title
            // and content change.
            delay(DURATION_POP_ALPHA + 20)

            tvTitle.text = "实际上..."
            llTitle.alpha = 1f
            llTitle.alphaShow(0f)

            delay(300)
            // An entry that exists and is not empty is shown, and an empty string hides its
            // bubble. When the list is null or shorter than the array, the let is skipped and the
            // line after it hides the bubble.
            popArray.forEachIndexed { index, spotlightBubbleView ->
                data?.analysis?.getOrNull(index)?.let {
                    if (it.isNotEmpty()) {
                        spotlightBubbleView.show()
                        spotlightBubbleView.changeLike(true)
                        spotlightBubbleView.setContent(it)

                        // Each bubble starts getDp(16f) lower and rises to 0 while its alpha goes
                        // to 1.
                        spotlightBubbleView.translationY = getDp(16f)
                        val ofFloatY = ObjectAnimator.ofFloat(
                            spotlightBubbleView,
                            "translationY",
                            spotlightBubbleView.translationY,
                            0f
                        )
                        val ofFloatState = ObjectAnimator.ofFloat(
                            spotlightBubbleView, "alpha", spotlightBubbleView.alpha, 1f
                        )
                        val set = AnimatorSet().also { set ->
                            set.playTogether(ofFloatY, ofFloatState)
                            set.duration = 500
                            // Staggers the bubbles at 100, 700 and 1300 ms. With 500 ms each, the
                            // last one finishes at 1800 ms.
                            set.startDelay = 100 + index * 600L
                        }
                        set.start()
                    } else {
                        spotlightBubbleView.hide()
                    }
                    // Skips the hide below once the entry has been handled.
                    return@forEachIndexed
                }
                spotlightBubbleView.hide()
            }
            // 2000 ms covers the last bubble's 1800 ms finish before the tap is enabled again.
            delay(2000)
            spotlightOff.isEnabled = true
        }
    }

    /**
     * Light-on sequence: it shows the monologue entries with changeLike(false) and loads the hand
     * animation at the end.
     */
    private fun showLightOn() {
        spotlightOff.isEnabled = false

        //执行灯光动画，并且执行室友此灯动画
        animJob?.cancel()
        val owner = lifecycleOwner() ?: return
        animJob = owner.lifecycleScope.launch {
            llTitle.alphaHide(0f) { llTitle.alpha = 0f }

            if (spotlightOff.alpha != 1f) {
                spotlightOff.apply {
                    alpha = 1f
                    alphaShow(0f)
                }
            }
            // Unlike the light-off branch, the lit image is always reset to full alpha and faded
            // in, even if it is already visible.
            spotlightOn.alpha = 1f
            spotlightOn.alphaShow(0f)


            popArray.forEach {
                val hide =
                    ObjectAnimator.ofFloat(it, "alpha", it.alpha, 0f)
                hide.duration = DURATION_POP_ALPHA
                hide.start()
            }

            delay(DURATION_POP_ALPHA + 20)
            tvTitle.text = "你正担心的..."
            llTitle.alpha = 1f
            llTitle.alphaShow(0f)

            delay(DURATION_POP_ALPHA)
            popArray.forEachIndexed { index, spotlightBubbleView ->
                data?.monologue?.getOrNull(index)?.let {
                    if (it.isNotEmpty()) {
                        spotlightBubbleView.show()
                        spotlightBubbleView.changeLike(false)
                        spotlightBubbleView.setContent(it)

                        spotlightBubbleView.translationY = getDp(16f)
                        val ofFloatY = ObjectAnimator.ofFloat(
                            spotlightBubbleView,
                            "translationY",
                            spotlightBubbleView.translationY,
                            0f
                        )
                        val ofFloatState = ObjectAnimator.ofFloat(
                            spotlightBubbleView, "alpha", spotlightBubbleView.alpha, 1f
                        )
                        val set = AnimatorSet().also { set ->
                            set.playTogether(ofFloatY, ofFloatState)
                            // The stagger and rise are the same as in the light-off branch.
                            set.duration = DURATION
                            set.startDelay = 100 + index * 600L
                        }
                        set.start()
                    } else {
                        spotlightBubbleView.hide()
                    }
                    return@forEachIndexed
                }
                spotlightBubbleView.hide()
            }

            delay(2000)
            // The hand animation starts only after the bubbles have finished. showLightOff hides
            // it again if it is visible.
            ivHand.openAssets("bratatro/analyze_spotlight_hand.svga")
            spotlightOff.isEnabled = true
        }

    }
}
