/*
 * Fills six praise text views and the user avatar, then plays a timed entry sequence once per view
 * lifetime. initViewsVisibility sets the hidden start state that the sequence animates from.
 * initData observes speechAnalysis and starts the sequence when a praise card arrives, or at once
 * with built-in words when none is present yet. showJob keeps the sequence from starting twice,
 * and onDestroyView stops it and resets hideFlower.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrEditLightPraiseBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.entity.speech.HealingPraiseCardBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.util.userInfo
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PraiseCardFrag : BaseVBindingFrag<MdrEditLightPraiseBinding>() {

    /**
     * Resolved lazily through rootActivity, so the view model is first touched on first use.
     */
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * Non-null once the sequence has launched; the coroutine never clears it, so later calls are
     * no-ops until initData resets it.
     */
    private var showJob: Job? = null

    private fun initViewsVisibility() {
        binding.run {
            flUser.alpha = 0f
            // Starts 80 px lower; the sequence slides it up to 0.
            flUser.translationY = 80f
            pavPopper.alpha = 0f
            listOf(
                text1,
                text2,
                text3,
                text4,
                text5,
                text6
            ).forEach {
                it.alpha = 0f
                it.scaleX = 0f
                it.scaleY = 0f
            }
        }
    }

    private fun setData(data: HealingPraiseCardBean) {
        // The avatar comes from userInfo, not from the card data.
        binding.ivUser.loadImageSilent(userInfo?.fullImg)
        setPraiseTexts(data.words)
    }

    /**
     * Missing indexes get "", e.g. four words leave text5 and text6 empty; a null list sets every
     * text to null.
     */
    private fun setPraiseTexts(texts: List<String>?) {
        listOf(
            binding.text1,
            binding.text2,
            binding.text3,
            binding.text4,
            binding.text5,
            binding.text6
        ).forEachIndexed { index, view ->
            view.text = texts?.getOrElse(index) { "" }
        }
    }

    private fun showContentAnim() {
        if (!isAdded) return
        // Ignores repeat calls, such as the observer firing again with a new card.
        if (showJob != null) return
        showJob = lifecycleScope.launch {
            viewModel.hideFlower.postValue(true)
            // Delays are sequential while animations start without suspending: image move at 200
            // ms, user slide at 800, popper asset at 1040, popper fade at 1140, texts from 1780.
            delay(200.toDuration(DurationUnit.MILLISECONDS))
            viewModel.changeImageryLoc(14)
            delay(600.toDuration(DurationUnit.MILLISECONDS))
            binding.flUser.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(600L)
                .setInterpolator(OvershootInterpolator(0.8f))
                .start()
            delay(240)
            binding.pavPopper.apply {
                // The loop count is set before the asset is opened.
                setLoops(1)
                openAssets("bratatro/thought_light_popper.pag")
            }
            delay(100)
            binding.pavPopper.animate()
                .alpha(1f)
                .setDuration(360)
                .start()
            delay(640)
            // Texts are staggered 240 ms apart: text6 starts at 1780 + 5 × 240 = 2980 ms and ends
            // at 3340 ms.
            listOf(
                binding.text1,
                binding.text2,
                binding.text3,
                binding.text4,
                binding.text5,
                binding.text6
            ).forEachIndexed { index, view ->
                view.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(360)
                    .setStartDelay(index * 240L)
                    .setInterpolator(OvershootInterpolator(1.2f))
                    .start()
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The fragment can outlive its view, so a stale job is dropped to let a new view replay
        // the sequence.
        showJob?.cancel()
        showJob = null
        // Null analysis or a missing card is skipped; setData always runs, so later cards still
        // update the texts.
        observe(viewModel.speechAnalysis) {
            if (it == null) return@observe
            val praiseCard = it.praiseCard ?: return@observe
            setData(praiseCard)
            showContentAnim()
        }
        // If a card arrives after this fallback, setData replaces the words but showContentAnim
        // returns early because showJob is already set.
        if (viewModel.speechAnalysis.value?.praiseCard == null) {
            binding.ivUser.loadImageSilent(userInfo?.fullImg)
            setPraiseTexts(
                listOf(
                    "做事细致认真",
                    "温柔体贴",
                    "特别会照顾人",
                    "值得信赖",
                    "充满感染力的笑",
                    "很有爱心"
                )
            )
            lifecycleScope.launch {
                showContentAnim()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Views must start hidden before showContentAnim animates them in.
        initViewsVisibility()
    }

    override fun onDestroyView() {
        // Stops the remaining delayed steps before the view goes away.
        showJob?.cancel()
        super.onDestroyView()
        // Undoes the hideFlower = true set by the sequence, even if it never ran.
        viewModel.hideFlower.postValue(false)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrEditLightPraiseBinding {
        // attachToParent is false.
        return MdrEditLightPraiseBinding.inflate(inflater, viewGroup, false)
    }
}
