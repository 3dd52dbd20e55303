/*
 * Shows a report's mood cards and up to three dimension views from the parent's ThreeReportVM,
 * then animates them in. initView styles the three dimension views and wires the download button
 * to save vSave. initData subscribes to reportInfo and hideSave and then starts the appear
 * animation. The saveHidden flag links the hideSave observer to the animation coroutine, so a hide
 * that arrives mid-animation keeps the button from reappearing when the coroutine finishes.
 */
package com.quanetia.moodtalker.bratatro.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragThreeReportDimensionBinding
import com.quanetia.moodtalker.bratatro.saveViewToAlbum
import com.quanetia.util.TimeUtils
import com.quanetia.util.dp
import com.quanetia.xindao.entity.speech.HealingEmotionalReportBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadImageSilent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class ThreeReportDimensionFrag : BaseVBindingFrag<MdrBratatroFragThreeReportDimensionBinding>() {
    /**
     * Resolved on first access, which is in initData.
     */
    private val viewModel by lazy { getParentViewModel(ThreeReportVM::class.java) }

    /**
     * The three arrays are index-aligned: slot i in each belongs to the i-th mood card, filled
     * from contactInsightCardList[i] in showDimension.
     */
    private val llMoodsArr by lazy { arrayOf(binding.llMood1, binding.llMood2, binding.llMood3) }
    private val ivMoodArr by lazy { arrayOf(binding.ivMood1, binding.ivMood2, binding.ivMood3) }
    private val tvMoodArr by lazy { arrayOf(binding.tvMood1, binding.tvMood2, binding.tvMood3) }
    /**
     * Slot i shows dimensionUnscrambleList[i]; initView styles these in the same order.
     */
    private val vDimensionArr by lazy {
        arrayOf(binding.rdvDimension1, binding.rdvDimension2, binding.rdvDimension3)
    }

    /**
     * Kept so a repeat call cancels the running animation before starting a new one.
     */
    private var appearJob: Job? = null

    /**
     * Set when hideSave fires and never reset.
     */
    private var saveHidden = false

    private fun showAppearAnim() {
        // hide
        binding.llMoods.alpha = 0f
        // Every dimension view is zeroed, but only VISIBLE ones are restored below, so views that
        // are GONE stay transparent.
        vDimensionArr.forEach { it.alpha = 0f }
        binding.btnDownload.visibility = View.INVISIBLE

        appearJob?.cancel()
        // Suspends while the fragment is not resumed. With three visible dimensions: the moods
        // fade in at 300 ms, the dimensions start at 900, 1400 and 1900 ms with 100 ms overlap,
        // and the button appears at 2900 ms.
        appearJob = lifecycleScope.launchWhenResumed {
            delay(300L)
            binding.llMoods.alpha = 1f
            binding.llMoods.alphaShow(0f, 500L)
            delay(600L)
            vDimensionArr.forEach {
                // Visibility comes from showDimension; GONE views are skipped and add no delay.
                if (it.visibility == View.VISIBLE) {
                    val aniSet = AnimationSet(true)
                    val tranAni = TranslateAnimation(0f, 0f, 36f.dp, 0f)
                    val alphaAni = AlphaAnimation(0f, 1f)
                    aniSet.addAnimation(tranAni)
                    aniSet.addAnimation(alphaAni)
                    aniSet.duration = 600L
                    // The view's own alpha was set to 0 above, and it scales the animation's
                    // alpha, so it must be restored first.
                    it.alpha = 1f
                    it.startAnimation(aniSet)
                    delay(500L)
                }
            }
            delay(500L)
            // Reads the flag only now, so a hide during the animation wins.
            if (!saveHidden) {
                binding.btnDownload.visibility = View.VISIBLE
                binding.btnDownload.alphaShow(0f)
            }
        }
    }

    /**
     * A null report returns early and leaves the previous content in place.
     */
    private fun showDimension(info: HealingEmotionalReportBean?) {
        info ?: return
        ivMoodArr.forEachIndexed { index, view ->
            val moodInfo = info.contactInsightCardList?.getOrNull(index)
            if (moodInfo != null) {
                llMoodsArr.getOrNull(index)?.visibility = View.VISIBLE
                view.loadImageSilent(moodInfo.insightCardMood)
                tvMoodArr.getOrNull(index)?.text = TimeUtils.date2String(moodInfo.insightCardTime, "M月d日")
            } else {
                llMoodsArr.getOrNull(index)?.visibility = View.GONE
            }
        }

        vDimensionArr.forEachIndexed { index, reportDimensionView ->
            val dimensionInfo = info.dimensionUnscrambleList?.getOrNull(index)
            if (dimensionInfo != null) {
                reportDimensionView.visibility = View.VISIBLE
                reportDimensionView.setData(dimensionInfo)
            } else {
                reportDimensionView.visibility = View.GONE
            }
        }

        // vSave receives the whole report because it is the view the download button saves.
        binding.vSave.setData(info)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Both observers are registered before the animation starts.
        observe(viewModel.reportInfo) {
            showDimension(it)
        }

        observe(viewModel.hideSave) {
            // Set before fading so a running appear coroutine will not show the button again.
            saveHidden = true
            binding.btnDownload.alphaHide(0f) { vv ->
                vv.visibility = View.INVISIBLE
            }
        }

        showAppearAnim()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Indices 0–2 match the positions; only the middle view gets true.
        binding.rdvDimension1.changeStyle(false, 0)
        binding.rdvDimension2.changeStyle(true, 1)
        binding.rdvDimension3.changeStyle(false, 2)

        binding.vSave.reLayoutDimension()

        // Saves vSave, not the on-screen layout.
        binding.btnDownload.setOnClickListener {
            saveViewToAlbum(binding.vSave)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrBratatroFragThreeReportDimensionBinding.inflate(inflater, viewGroup, false)

}
