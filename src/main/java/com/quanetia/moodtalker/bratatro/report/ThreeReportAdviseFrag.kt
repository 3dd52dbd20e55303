/*
 * Fills the analysis-and-advice page of the three-dimensional weekly report from
 * ThreeReportVM.reportInfo, which is observed from the parent fragment and may change. Each
 * emission writes the summary and advice text and lays out up to five tag slots, rising items
 * first and falling items after them. It also passes the same data to vSave, the view that the
 * download button saves to the album. Once the user's images are loaded, a staged coroutine
 * reveals the person, the visible tags, the two text blocks and then the button.
 */
package com.quanetia.moodtalker.bratatro.report

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragThreeReportAdviseBinding
import com.quanetia.moodtalker.bratatro.saveViewToAlbum
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.HealingEmotionalReportBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.util.getUserInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Des: 三维周报-分析和建议
 */
internal class ThreeReportAdviseFrag : BaseVBindingFrag<MdrBratatroFragThreeReportAdviseBinding>() {

    /**
     * Holds the running reveal coroutine, so a repeat showAppearAnim cancels the old sequence
     * instead of running two at once.
     */
    private var appearJob: Job? = null

    private val viewModel by lazy { getParentViewModel(ThreeReportVM::class.java) }

    /**
     * These five slots are shared by both lists. It is lazy, so binding is read only after the
     * view exists.
     */
    private val vTagArr by lazy {
        arrayOf(
            binding.llTag1,
            binding.llTag2,
            binding.llTag3,
            binding.llTag4,
            binding.llTag5
        )
    }

    private fun showAdvise(data: HealingEmotionalReportBean?) {
        data ?: return
        binding.tvSum.text = data.progressive
        binding.tvAdvise.text = data.attention
        // num works as the offset for falling items. With 2 rising and 2 falling items, rising
        // items go in slots 0–1, falling items in slots 2–3, and slot 4 is hidden.
        var num = 0
        data.hoistList?.forEachIndexed { index, s ->
            val tag = vTagArr.getOrNull(index)
            tag?.visibility = View.VISIBLE
            // true marks a rising item; index counts within its own list, not by slot.
            tag?.setData(s, true, index)
            num++
        }
        val declineList = data.declineList
        declineList?.forEachIndexed { index, s ->
            val tag = vTagArr.getOrNull(index + num)
            tag?.visibility = View.VISIBLE
            // The index passed here restarts at 0 for falling items, even though the slot is
            // shifted by num.
            tag?.setData(s, false, index)
        }
        // num counts every list item, including any past the fifth slot that getOrNull dropped, so
        // with more than five items nothing gets hidden.
        num += declineList?.size ?: 0
        if (num < vTagArr.size) {
            (num until vTagArr.size).forEach { i ->
                vTagArr.getOrNull(i)?.visibility = View.GONE
            }
        }
        binding.vSave.setData(data)
    }

    private fun showAppearAnim() {
        // Everything starts hidden so that the coroutine below can reveal it in order.
        binding.asiPerson.alpha = 0f
        vTagArr.forEach { view ->
            view.alpha = 0f
        }
        binding.sclSum.alpha = 0f
        binding.sclAdvise.alpha = 0f
        binding.btnDownload.visibility = View.INVISIBLE

        appearJob?.cancel()
        // launchWhenResumed suspends the sequence while the fragment is not resumed, so the steps
        // only run while it is on screen.
        appearJob = lifecycleScope.launchWhenResumed {
            delay(300)
            val aniSet = AnimatorSet()
            val ani1 =
                ObjectAnimator.ofFloat(binding.asiPerson, "TranslationY", getDp(-32f), getDp(8f), 0f)
            val ani2 = ObjectAnimator.ofFloat(binding.asiPerson, "alpha", 0f, 1f, 1f)
            aniSet.playTogether(ani1, ani2)
            aniSet.duration = 600
            aniSet.start()
            delay(600)
            vTagArr.forEach { view ->
                if (view.visibility == View.VISIBLE) {
                    val anim: AnimationSet = AnimationSet(true)
                    val translateAnimation: TranslateAnimation =
                        TranslateAnimation(0f, 0f, getDp(16f), 0f)
                    val alphaAnimation: AlphaAnimation = AlphaAnimation(0f, 1f)
                    anim.addAnimation(translateAnimation)
                    anim.addAnimation(alphaAnimation)
                    anim.duration = 500
                    // A view Animation does not change the alpha property, so alpha is set back to
                    // 1 or the tag would stay invisible afterwards.
                    view.alpha = 1f
                    view.startAnimation(anim)
                    // A 400 ms stagger against 500 ms animations makes each tag start before the
                    // previous one has finished.
                    delay(400)
                }
            }
            delay(300)
            // This restores the alpha that was zeroed at the start before alphaShow runs.
            binding.sclSum.alpha = 1f
            binding.sclSum.alphaShow(0f, 500)
            delay(500)
            binding.sclAdvise.alpha = 1f
            binding.sclAdvise.alphaShow(0f, 500)
            delay(600)
            // It was INVISIBLE rather than GONE, so the button kept its layout space and nothing
            // shifts when it appears.
            binding.btnDownload.visibility = View.VISIBLE
            binding.btnDownload.alphaShow(0f, 500)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // showAdvise runs again on each emission and returns early when the value is null.
        observe(viewModel.reportInfo) {
            showAdvise(it)
        }
        binding.asiPerson.openFromUrl(
            getUserInfo()?.dynamicImg,
            getUserInfo()?.fullImg
        )
        binding.vSave.setPerson(getUserInfo()?.fullImg)
        showAppearAnim()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnDownload.setOnClickListener {
            // This saves the separate vSave view filled by showAdvise and setPerson, not the
            // animated screen.
            saveViewToAlbum(binding.vSave)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragThreeReportAdviseBinding {
        return MdrBratatroFragThreeReportAdviseBinding.inflate(inflater, viewGroup, false)
    }
}
