/*
 * Shows a cognitive analysis result as a timed reveal: an observer on the shared speech view
 * model's analysis result passes its cognitive part to showReCognitive, which runs one coroutine
 * that fades in three dialog sections in turn, with line animations between them. The third
 * section is a ViewPager2 of question strings, whose prev and next arrows are shown or hidden by a
 * page callback. Tapping the headings opens a short tip popup. The coroutine job is kept in
 * showJob so the reveal runs once per view, and onDestroyView dismisses the popup and cancels the
 * job.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.bratatro.binding.HealRecognitiveBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.animator.fadeTo
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.speech.SpeechCognitiveBean
import com.quanetia.xindao.feature.base.ui.frag.BindingFragment
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HealReCognitiveFrag : BindingFragment<HealRecognitiveBinding>() {

    /**
     * Non-null from the start of a reveal until onDestroyView clears it, so later analysis results
     * for the same view are ignored.
     */
    private var showJob: Job? = null

    /**
     * Both view models come from the host activity, so their state is shared with the activity's
     * other screens rather than owned by this fragment.
     */
    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    private val textAdapter by lazy { TextAdapter() }
    private val titleStr by lazy { getString(R.string.mdr_bratatro_exp_recognitive) }
    private val factorStr by lazy { getString(R.string.mdr_bratatro_exp_factor) }
    private val illusionStr by lazy { getString(R.string.mdr_bratatro_exp_illusion) }
    private val thinkStr by lazy { getString(R.string.mdr_bratatro_exp_think) }
    private val descPop by lazy { ContentPop(this) }
    private val pageListener by lazy { PageChangeListener() }

    /**
     * A tip is skipped when there is no anchor or a popup is already open, so fast taps do not
     * stack popups; each tip is passed a 3000 ms duration.
     */
    private fun showTip(anchor: View?, text: String) {
        anchor ?: return
        if (descPop.isShowing) return
        descPop.show(anchor, 0, 81, text, 3000L)
    }

    private fun onTitleClick(view: View) {
        showTip(view, titleStr)
    }

    private fun onFactorClick(view: View) {
        showTip(view, factorStr)
    }

    private fun onIllusionClick(view: View) {
        showTip(view, illusionStr)
    }

    private fun onThinkClick(view: View) {
        showTip(view, thinkStr)
    }

    private fun onPrevClick(view: View) {
        scrollByOffset(-1)
    }

    private fun onNextClick(view: View) {
        scrollByOffset(1)
    }

    /**
     * The arrows are hidden at the first and last page by PageChangeListener, so an offset of -1
     * or 1 normally stays in range.
     */
    private fun scrollByOffset(offset: Int) {
        val next = binding.vpContent.currentItem + offset
        binding.vpContent.setCurrentItem(next, true)
    }

    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // With 3 questions max is 2, so page 0 shows only next, page 1 shows both and page 2
            // shows only prev.
            val max = textAdapter.data.size - 1
            setPreVisible(position > 0)
            setNextVisible(position < max)
        }
    }

    private fun showReCognitive(info: SpeechCognitiveBean) {
        // Guards against starting a second reveal while one is running or has finished in this
        // view.
        if (showJob != null) return
        // The pager stays invisible until the third showContentAnim fades it in.
        binding.vpContent.alpha = 0f
        textAdapter.z0(info.questions)
        // Reveals the dialog bubbles and connecting lines one after another.
        showJob = lifecycleScope.launch {
            viewModel.updateStep(3)
            delay(600)
            binding.tvIncentive.text = info.incentive
            binding.tvIllusion.text = info.illusion
            // Dialogs and arrows are hidden first so each one appears only when its step is
            // reached.
            binding.asiDialog1.isVisible = false
            binding.asiDialog2.isVisible = false
            binding.asiDialog3.isVisible = false
            binding.asiRecnNext.isVisible = false
            binding.asiRecnPre.isVisible = false
            showContentAnim(
                binding.ttIncentive, binding.tvIncentive, binding.asiDialog1, type = 1
            )
            playLineAnim(binding.asiLine1, type = 1)
            showContentAnim(
                binding.ttIllusion, binding.tvIllusion, binding.asiDialog2, type = 2
            )
            playLineAnim(binding.asiLine2, type = 2)
            // Scrolls to the bottom so the third section is on screen before it animates.
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
            showContentAnim(
                binding.ttContent, binding.vpContent, binding.asiDialog3, type = 3
            )
            binding.asiRecnPre.alpha = 1f
            binding.asiRecnNext.alpha = 1f
            // Prev stays hidden until the user leaves page 0; next appears only when there is more
            // than one question.
            setNextVisible(textAdapter.data.size > 1)
        }
    }

    /**
     * Type 1 picks the first line asset and any other type picks the second; the 1800 ms wait
     * holds the sequence until the line has played.
     */
    private suspend fun playLineAnim(vLine: AssetsSVGAImageView, type: Int) {
        val name = if (type == 1) {
            "bratatro/recognitive_line1.svga"
        } else {
            "bratatro/recognitive_line2.svga"
        }
        vLine.loadSource(name)
        delay(1800)
    }

    /**
     * Plays the container, then the title, then the content, with a 500 ms wait after each, so one
     * section takes 1500 ms. A full reveal therefore takes 600 + 1500 + 1800 + 1500 + 1800 + 1500
     * = 8700 ms.
     */
    private suspend fun showContentAnim(
        tvTittle: View, tvContent: View, vContainer: AssetsSVGAImageView, type: Int
    ) {
        tvTittle.alpha = 0f
        tvContent.alpha = 0f
        vContainer.isVisible = true
        val url = when (type) {
            1 -> "bratatro/recognitive_dialog1.svga"
            2 -> "bratatro/recognitive_dialog2.svga"
            else -> "bratatro/recognitive_dialog3.svga"
        }
        vContainer.loadSource(url)
        vContainer.fadeTo(0f, 500L)
        delay(500)
        tvTittle.alpha = 1f
        tvTittle.fadeTo(0f, 500L)
        delay(500)
        tvContent.alpha = 1f
        tvContent.fadeTo(0f, 500L)
        delay(500)
    }

    /**
     * The arrow asset is loaded again every time the arrow is shown.
     */
    private fun setPreVisible(showPre: Boolean) {
        binding.asiRecnPre.isVisible = showPre
        if (showPre) binding.asiRecnPre.loadSource("bratatro/heal_arrow.svga")
    }

    private fun setNextVisible(showNext: Boolean) {
        binding.asiRecnNext.isVisible = showNext
        if (showNext) binding.asiRecnNext.loadSource("bratatro/heal_arrow.svga")
    }

    private class TextAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.mdr_bratatro_item_recognitive) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<TextView>(R.id.tv_recognitive).text = item
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // The page callback keeps the arrow visibility in step with the current page.
        binding.vpContent.registerOnPageChangeCallback(pageListener)
        binding.vpContent.adapter = textAdapter
        binding.asiRecnPre.setOnClickListener(::onPrevClick)
        binding.asiRecnNext.setOnClickListener(::onNextClick)
        binding.tvTitle.setOnClickListener(::onTitleClick)
        binding.ttIncentive.setOnClickListener(::onFactorClick)
        binding.ttIllusion.setOnClickListener(::onIllusionClick)
        binding.ttContent.setOnClickListener(::onThinkClick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The reveal coroutine writes to binding views, so it is cancelled here together with the
        // popup. Resetting showJob to null lets a recreated view run the reveal again.
        if (descPop.isShowing) {
            descPop.dismiss()
        }
        showJob?.cancel()
        showJob = null
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The top padding follows the status bar height, so the content starts below it.
        observe(statusVM.statusBarHeight) {
            binding.llRecognitive.updatePadding(top = it)
        }
        observe(viewModel.analysisResult) {
            // A null result or a result without a cognitive part is ignored.
            it?.cognitive?.let(::showReCognitive)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, viewGroup: ViewGroup?
    ) = HealRecognitiveBinding.inflate(inflater, viewGroup, false)
}
