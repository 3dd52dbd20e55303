/*
 * Plays the intro animation of a guide step that shows three fixed mood results. When the view
 * model's stepState emits 1, showAppearAnim starts one coroutine that runs only while the fragment
 * is resumed. That coroutine pops in tvPop, then after 1200 ms runs showMoodContentAnim, then
 * after another 2000 ms slides in btnNext. showMoodContentAnim flies each pop view in from the
 * bottom centre of imagerySpace, then clears it and fades in the matching mood view. Clicking
 * btnNext posts 2 to nextStep.
 */
package com.quanetia.xindao.splash.frag

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import app.splash.binding.GuideAnalyseMoodBinding
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.parseColor
import com.quanetia.cookielib.getViewModel
import com.quanetia.util.DimensionUtils
import com.quanetia.xindao.entity.speech.SpeechReqTempBean
import com.quanetia.xindao.feature.base.ui.frag.BindingFragment
import com.quanetia.xindao.splash.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class GuideAnalyseMoodFrag : BindingFragment<GuideAnalyseMoodBinding>() {

    private val viewModel by lazy { getViewModel(SplashGuideVM::class.java) }

    /**
     * Index i of moodViews, popViews and showEmoji describe the same mood, so the three must stay
     * in the same order.
     */
    private val moodViews by lazy { arrayOf(binding.mood1, binding.mood2, binding.mood3) }
    private val popViews by lazy { arrayOf(binding.pop1, binding.pop2, binding.pop3) }

    private var showJob: Job? = null

    /**
     * Holds the last fade started on each mood view, so a later run can cancel it before starting
     * a new one.
     */
    private val animMap by lazy { HashMap<View, Animator>() }

    /**
     * Fixed sample data whose numbers add up to 100, shown in place of real analysis results.
     */
    private val showEmoji by lazy {
        arrayListOf(
            SpeechReqTempBean(
                moodType = "兴奋",
                number = 60,
                color = "#EDA361",
                iconRes = R.drawable.ic_splash_mood_positive
            ),
            SpeechReqTempBean(
                moodType = "迷茫",
                number = 30,
                color = "#B5A2CF",
                iconRes = R.drawable.ic_splash_mood_confused
            ),
            SpeechReqTempBean(
                moodType = "担心",
                number = 10,
                color = "#82B6DD",
                iconRes = R.drawable.ic_splash_mood_negative
            )
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): GuideAnalyseMoodBinding {
        return GuideAnalyseMoodBinding.inflate(inflater, viewGroup, false)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        binding.btnNext.setOnClickListener {
            viewModel.nextStep.post(2)
        }

        // isInvisible keeps these views in the layout, so the sizes and positions read later in
        // showMoodContentAnim stay valid.
        binding.tvPop.isInvisible = true
        binding.btnNext.isInvisible = true

        moodViews.forEach {
            it.isInvisible = true
            it.setTextColor(0xFF323434.toInt())
        }
    }

    override fun onViewInit(view: View, savedInstanceState: Bundle?) {
        super.onViewInit(view, savedInstanceState)
        observe(viewModel.stepState) {
            if (it == 1) {
                showAppearAnim()
            }
        }
    }

    private fun showAppearAnim() {
        // Stops a second emission of 1 from starting an overlapping run while one is active; once
        // a run finishes, a new emission replays it.
        if (showJob?.isActive == true) return

        showJob = lifecycleScope.launchWhenResumed {
            binding.tvPop.visibility = View.VISIBLE
            binding.tvPop.rotation = 16f
            binding.tvPop.scaleX = 0.5f
            binding.tvPop.scaleY = 0.5f
            binding.tvPop.alpha = 0f

            val animator = AnimatorSet()
            val alphaAnim =
                ObjectAnimator.ofFloat(binding.tvPop, "alpha", 0f, 1f).apply {
                    duration = 400L
                    interpolator = LinearInterpolator()
                }
            val scaleXAnim =
                ObjectAnimator.ofFloat(binding.tvPop, "scaleX", 0.5f, 1f).apply {
                    duration = 500L
                    interpolator = AccelerateInterpolator()
                }
            val scaleYAnim =
                ObjectAnimator.ofFloat(binding.tvPop, "scaleY", 0.5f, 1f).apply {
                    duration = 500L
                    interpolator = AccelerateInterpolator()
                }
            val rotateAnim =
                ObjectAnimator.ofFloat(binding.tvPop, "rotation", 16f, 0f).apply {
                    interpolator = OvershootInterpolator()
                    startDelay = 300L
                    duration = 600L
                }
            // Alpha ends at 400 ms and scale at 500 ms, while rotation runs from 300 ms to 900 ms,
            // so the bubble is settling its tilt after it is fully shown.
            animator.playTogether(rotateAnim, scaleXAnim, scaleYAnim, alphaAnim)
            animator.start()

            // 延迟开始显示情绪
            delay(1200L)
            showMoodContentAnim(showEmoji)

            // showMoodContentAnim has already waited 600 + 800 ms, so the button appears about
            // 1200 + 1400 + 2000 = 4600 ms after the run starts.
            delay(2000L)
            val animationSet = AnimationSet(true)
            val animation =
                TranslateAnimation(0f, 0f, DimensionUtils.dp2px(30f).toFloat(), 0f)
            val alphaAnimation = AlphaAnimation(0f, 1f)
            animationSet.addAnimation(animation)
            animationSet.addAnimation(alphaAnimation)
            animationSet.duration = 500L
            // Must be visible first, because a view Animation only changes how the view is drawn
            // and does not show it.
            binding.btnNext.visibility = View.VISIBLE
            binding.btnNext.startAnimation(animationSet)
        }

    }

    private suspend fun showMoodContentAnim(emojis: List<SpeechReqTempBean>) {
        moodViews.forEach {
            it.isInvisible = true
        }
        delay(600L)
        // 播放粒子
        val targetCenterX = binding.imagerySpace.left + binding.imagerySpace.measuredWidth / 2f
        val targetCenterY = binding.imagerySpace.bottom.toFloat()
        for (i in 0..2) {
            // If emojis has fewer than three items, the slots without an item are skipped and keep
            // their current state.
            val item = emojis.getOrNull(i) ?: continue
            val view = popViews[i]

            val viewCenterX = view.left + view.measuredWidth / 2f
            val viewCenterY = view.top + view.measuredHeight / 2f

            view.loops = 1
            view.loadSource("bratatro/speak_pop.svga")

            val animator = AnimatorSet()
            // Example: if the target centre is at x = 200 and the view's centre is at x = 80,
            // translationX goes from 120 to 0, so the view travels from the target to its own
            // place.
            val translateXAnim =
                ObjectAnimator.ofFloat(view, "translationX", targetCenterX - viewCenterX, 0f)
                    .apply {
                        interpolator = LinearInterpolator()
                    }

            val translateYAnim =
                ObjectAnimator.ofFloat(view, "translationY", targetCenterY - viewCenterY, 0f)
                    .apply {
                        interpolator = AccelerateInterpolator()
                    }

            // With three keyframes spread evenly over 800 ms, scale peaks at 1 around 400 ms and
            // then shrinks to 0.5 as the view lands.
            val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX",  0.8f, 1f, 0.5f)
            val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY",  0.8f, 1f, 0.5f)
            val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1f, 0.3f)

            // Overrides the durations of all five child animators, so they all end together.
            animator.duration = 800L

            animator.play(alphaAnim)
                .with(translateXAnim)
                .with(translateYAnim)
                .with(scaleXAnim)
                .with(scaleYAnim)
            animator.start()

        }

        delay(800L)

        popViews.forEach {
            // Clears the pop images once the flight ends so that only the mood views stay visible.
            it.setImageResource(0)
        }
        // 显示情绪
        for (i in 0..2) {
            val item = emojis.getOrNull(i) ?: continue
            val view = moodViews[i]

            // Cancels any fade left over from an earlier run, so it cannot fight with the fade
            // started below.
            animMap[view]?.cancel()

            // Resets transforms and alpha to their resting values before the new fade sets alpha
            // from 0.
            view.translationY = 0f
            view.translationX = 0f
            view.alpha = 1f
            view.visibility = View.VISIBLE

            view.setMood(item.number, item.moodType.orEmpty(), item.newIcon.orEmpty(), item.iconRes)
            // 0xFFEDA361 is used when the item's color cannot be parsed; the second color is white
            // at half opacity (alpha 0x80).
            view.setColors(parseColor(item.color, 0xFFEDA361.toInt()), 0x80FFFFFF.toInt())
            val emojiShowAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                .apply {
                    duration = 300L
                }
            emojiShowAnim.start()
            animMap[view] = emojiShowAnim
        }
    }
}
