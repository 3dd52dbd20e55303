/*
 * Shows a two-sided card: one face has the surface title and text, the other the inner title and
 * text, both filled from the innerOuter part of SpeechVM.speechAnalysis. initView makes every
 * piece of content transparent, loads the arrow frames and sets the click handlers. initData fills
 * the text and starts a staged fade-in that showJob lets run at most once per view. A tap turns
 * the ViewFlipper in two 250 ms halves, and the first landing plays the inner reveal.
 * onDestroyView cancels the job, stops the arrow and posts hideFlower false, undoing the true
 * posted when the reveal starts.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrEditLightSurfaceInnerBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.entity.speech.HealingInnerOuterBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SurfaceInnerCardFrag : BaseVBindingFrag<MdrEditLightSurfaceInnerBinding>() {
    /**
     * Resolved lazily with rootActivity as the owner, not this fragment.
     */
    private val viewModel by lazy { getViewModel<SpeechVM>(rootActivity) }
    /**
     * Guard for showContentAnim. While it is non-null, neither the observer nor the fallback in
     * initData can start a second reveal.
     */
    private var showJob: Job? = null
    /**
     * Keeps the inner reveal to one run, so later flips replay only the card turn. initView resets
     * it for each new view.
     */
    private var innerAnimPlayed = false

    /**
     * Animates only alpha up to 1. Callers must have set alpha to 0 first for a fade to be
     * visible.
     */
    private fun View.fadeIn(durationMs: Long = 300L) {
        animate()
            .alpha(1f)
            .setDuration(durationMs)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }
    private fun flipToNext() {
        // The first tap stops the looping arrow, and no flip restarts it.
        binding.btnSwitch.stop()
        val flipper = binding.vfFlipCard
        val currentView = flipper.currentView ?: return
        // The distance scales with density, so the perspective is the same on every screen; at
        // density 3 it is 7500 px. With a short distance, a card at 90° is visibly distorted.
        val cameraDist = 2500f * resources.displayMetrics.density

        // 当前卡片翻到侧面（90度）— 翻转轴在中心
        currentView.cameraDistance = cameraDist
        currentView.animate()
            .rotationY(90f)
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                // This end action runs 250 ms later and may fire after the fragment is detached,
                // when the views are no longer usable.
                if (!isAdded) return@withEndAction
                // The old card is hidden while edge-on, so no sliver of it stays visible behind
                // the incoming card.
                currentView.visibility = View.INVISIBLE
                // showNext wraps past the last child, so repeated taps keep cycling through the
                // faces.
                flipper.showNext()

                // 新卡片从侧面（-90度）翻转回正面（0度）
                flipper.currentView?.let { nextView ->
                    nextView.cameraDistance = cameraDist
                    nextView.visibility = View.VISIBLE
                    // Starting at -90° makes the incoming card look like it continues the same
                    // turn, from edge-on to facing the viewer.
                    nextView.rotationY = -90f
                    nextView.animate()
                        .rotationY(0f)
                        .setDuration(250)
                        .setInterpolator(DecelerateInterpolator())
                        .withEndAction {
                            // Called on every completed flip, including those that land back on
                            // the surface face. The innerAnimPlayed flag lets only the first one
                            // animate.
                            if (isAdded) playInnerAnim()
                        }
                        .start()
                }
            }
            .start()
    }

    private fun initBtnSwitch() {
        // At 15 fps, the 27 frames below loop about every 1.8 s.
        binding.btnSwitch.setFps(15)
        binding.btnSwitch.setLooping(true)
        binding.btnSwitch.setFramesFromResources(
            listOf(
                R.drawable.thought_light_surface_arrow1,
                R.drawable.thought_light_surface_arrow2,
                R.drawable.thought_light_surface_arrow3,
                R.drawable.thought_light_surface_arrow4,
                R.drawable.thought_light_surface_arrow5,
                R.drawable.thought_light_surface_arrow6,
                R.drawable.thought_light_surface_arrow7,
                R.drawable.thought_light_surface_arrow8,
                R.drawable.thought_light_surface_arrow9,
                R.drawable.thought_light_surface_arrow10,
                R.drawable.thought_light_surface_arrow11,
                R.drawable.thought_light_surface_arrow12,
                R.drawable.thought_light_surface_arrow13,
                R.drawable.thought_light_surface_arrow14,
                R.drawable.thought_light_surface_arrow15,
                R.drawable.thought_light_surface_arrow16,
                R.drawable.thought_light_surface_arrow17,
                R.drawable.thought_light_surface_arrow18,
                R.drawable.thought_light_surface_arrow19,
                R.drawable.thought_light_surface_arrow21,
                R.drawable.thought_light_surface_arrow22,
                R.drawable.thought_light_surface_arrow23,
                R.drawable.thought_light_surface_arrow24,
                R.drawable.thought_light_surface_arrow25,
                R.drawable.thought_light_surface_arrow26,
                R.drawable.thought_light_surface_arrow27,
                R.drawable.thought_light_surface_arrow28,
            )
        )
        // The arrow and both content views all flip the card, so tapping either face turns it.
        binding.btnSwitch.setOnClickListener {
            if (!isAdded) return@setOnClickListener
            flipToNext()
        }
        binding.vInner.setOnClickListener {
            if (!isAdded) return@setOnClickListener
            flipToNext()
        }
        binding.vSurface.setOnClickListener {
            if (!isAdded) return@setOnClickListener
            flipToNext()
        }
    }

    private fun initViewsVisibility() {
        // The whole card starts transparent, and showContentAnim fades it in as one unit before
        // revealing its contents.
        binding.vfFlipCard.alpha = 0f
        // 正面内容
        binding.surfaceTitle.alpha = 0f
        binding.surfaceTitleLeft.alpha = 0f
        binding.surfaceTitleRight.alpha = 0f
        binding.surfaceDotLeft.alpha = 0f
        binding.surfaceDotRight.alpha = 0f
        binding.surfaceContent.alpha = 0f
        // The 10 px offset makes the content slide up into place when the reveal animates
        // translationY back to 0.
        binding.surfaceContent.translationY = 10f
        binding.btnSwitch.alpha = 0f

        // 内在心声内容
        binding.innerTitle.alpha = 0f
        binding.innerTitleLeft.alpha = 0f
        binding.innerTitleRight.alpha = 0f
        binding.innerDotLeft.alpha = 0f
        binding.innerDotRight.alpha = 0f
        binding.innerContent.alpha = 0f
        binding.innerContent.translationY = 10f
    }

    // 只初始化翻面后这张卡的内容，不影响当前可见的 vfFlipCard
    private fun initViewsVisibilityInner() {
        binding.innerTitle.alpha = 0f
        binding.innerTitleLeft.alpha = 0f
        binding.innerTitleRight.alpha = 0f
        binding.innerDotLeft.alpha = 0f
        binding.innerDotRight.alpha = 0f
        binding.innerContent.alpha = 0f
        binding.innerContent.translationY = 10f
    }

    /**
     * The reveal is staggered. The title, line and side titles start together, the left dot
     * follows at 700 ms, the content slides and fades at 1100 ms, and the right dot at 1500 ms, so
     * it ends near 2000 ms.
     */
    private fun playInnerAnim() {
        if (innerAnimPlayed) return
        innerAnimPlayed = true
        initViewsVisibilityInner()
        lifecycleScope.launch {
            binding.innerTitle.fadeIn(500)
            binding.innerLine.startAnimation(600)
            binding.innerTitleLeft.fadeIn(500)
            binding.innerTitleRight.fadeIn(500)
            delay(700.milliseconds)
            binding.innerDotLeft.fadeIn(500)
            delay(400.milliseconds)
            binding.innerContent.animate()
                .translationY(0f)
                .setDuration(500)
                .setInterpolator(DecelerateInterpolator())
                .start()
            binding.innerContent.fadeIn(500)
            delay(400.milliseconds)
            binding.innerDotRight.fadeIn(500)
        }
    }

    /**
     * Null fields become empty strings, so a partly filled bean clears old text instead of leaving
     * it.
     */
    private fun setData(data: HealingInnerOuterBean) {
        binding.surfaceTitle.text = (data.surfaceTitle ?: "")
        binding.surfaceContent.text = (data.surfaceContent ?: "")
        binding.innerTitle.text = (data.innerTitle ?: "")
        binding.innerContent.text = (data.innerContent ?: "")
    }

    private fun showContentAnim() {
        // Returns early if the view is detached or a reveal was already launched for this view.
        if (!isAdded || showJob != null) return
        showJob = lifecycleScope.launch {
            // Posted first so the flower is gone before the card appears. onDestroyView posts
            // false.
            viewModel.hideFlower.postValue(true)
            delay(200.milliseconds)
            viewModel.changeImageryLoc(14)
            // Timeline from launch: the card fades in at 800 ms, the surface title group at 1200
            // ms, the left dot at 1900 ms, the content at 2300 ms, the right dot at 2700 ms, and
            // the arrow fades in and starts looping at 3200 ms.
            delay(600.milliseconds)
            binding.vfFlipCard.fadeIn(500)
            delay(400.milliseconds)
            binding.surfaceTitle.fadeIn(500)
            binding.surfaceLine.startAnimation(600)
            binding.surfaceTitleLeft.fadeIn(500)
            binding.surfaceTitleRight.fadeIn(500)
            // dotLeft
            delay(700.milliseconds)
            binding.surfaceDotLeft.fadeIn(500)
            // content
            delay(400.milliseconds)
            binding.surfaceContent.animate()
                .translationY(0f)
                .setDuration(500)
                .setInterpolator(DecelerateInterpolator())
                .start()
            binding.surfaceContent.fadeIn(500)
            // dotRight
            delay(400.milliseconds)
            binding.surfaceDotRight.fadeIn(500)
            // btnSwitch
            delay(500.milliseconds)
            binding.btnSwitch.fadeIn(500)
            binding.btnSwitch.start()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        root: ViewGroup?,
    ) = MdrEditLightSurfaceInnerBinding.inflate(inflater, root, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // onDestroyView cancels the job but leaves the field set. Clearing it here lets a
        // recreated view run the reveal again.
        showJob?.cancel()
        showJob = null
        // Every non-null innerOuter updates the text. Only the first one starts the reveal,
        // because showJob is then set.
        observe(viewModel.speechAnalysis) {
            val innerOuter = it?.innerOuter
            if (innerOuter != null) {
                setData(innerOuter)
                showContentAnim()
            }
        }
        // With no analysis yet, sample text is shown and the reveal still runs, so the card is not
        // left transparent. Data arriving later replaces the text without replaying the animation.
        if (viewModel.speechAnalysis.value?.innerOuter == null) {
            setData(
                HealingInnerOuterBean(
                    "你说的是你说的是你说的是",
                    "我觉得老板是针对我，我能力不行，我心情很低落，对工作失去了信心",
                    "我听到的是我听到的是我听",
                    "老板是希望我能改进，是对我的关心，我更有动力去改进自己了"
                )
            )
            // Deferred to a coroutine. When it runs, showContentAnim rechecks showJob, so the
            // reveal still starts only once.
            lifecycleScope.launch {
                showContentAnim()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initViewsVisibility()
        // A new view starts with the inner face hidden, so its reveal must be allowed to play
        // again.
        innerAnimPlayed = false
        initBtnSwitch()
    }

    override fun onDestroyView() {
        showJob?.cancel()
        binding.btnSwitch.stop()
        super.onDestroyView()
        // Posted after super.onDestroyView. It touches only the activity-scoped view model, not
        // this fragment's views.
        viewModel.hideFlower.postValue(false)
    }
}
