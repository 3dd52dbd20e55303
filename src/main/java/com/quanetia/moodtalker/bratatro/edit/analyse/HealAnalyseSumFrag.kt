/*
 * Fills a summary screen with a title and up to three sections taken from the shared SpeechVM
 * analysis, then reveals them with staged animations. initView hides everything first, and
 * initData observes the status bar height and the analysis data; each non-null table emission runs
 * showContentAnim. That method binds the three item views, then in a lifecycleScope job fades in
 * the title, draws the lines, pins item heights and animates each visible item while animScrollToY
 * scrolls the content downward. Each new animation or scroll cancels the previous job, so at most
 * one of each runs.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealAnalyseSumBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.moodtalker.bratatro.edit.widget.HealAnalyseSumItemView
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.HealingThreeParagraphBean
import com.quanetia.xindao.entity.speech.HealingThreeParagraphItemBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HealAnalyseSumFrag : BaseVBindingFrag<MdrBratatroFragHealAnalyseSumBinding>() {

    /**
     * Both view models come from rootActivity, so their state is shared with other fragments of
     * that activity.
     */
    private val statusVM by lazy { getViewModel(rootActivity, StatusListenerVM::class.java) }

    private val viewModel by lazy { getViewModel(rootActivity, SpeechVM::class.java) }

    /**
     * List order matches section index 0, 1, 2.
     */
    private val itemViews by lazy { arrayListOf(binding.item1, binding.item2, binding.item3) }

    private var animJob: Job? = null

    private var scrollJob: Job? = null

    /**
     * Moves sclContent in 2 px steps every 30 ms until toY sits at the viewport's bottom edge,
     * clamped to the child's height when that is known. It returns at once if toY already fits in
     * the viewport. Example: toY 1500, viewport 1000, child 1400 gives showY 1400 and endY 400.
     */
    private fun animScrollToY(toY: Int) {
        if (toY <= binding.sclContent.measuredHeight) return
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launch {
            while (isActive) {
                // Recomputed every step because the child can grow while items are still
                // appearing.
                val maxHeight = binding.sclContent.getChildAt(0).measuredHeight
                val showY = if (maxHeight > 0) toY.coerceAtMost(maxHeight) else toY
                val endY = showY - binding.sclContent.measuredHeight

                val y = binding.sclContent.scrollY + 2
                if (y >= endY) {
                    binding.sclContent.smoothScrollTo(0, endY)
                    delay(30.milliseconds)
                    // Cancelling its own job makes the isActive check fail, which ends the loop
                    // after the final snap.
                    scrollJob?.cancel()
                } else {
                    binding.sclContent.smoothScrollTo(0, y)
                    delay(30.milliseconds)
                }
            }
        }
    }

    /**
     * Widens the bottom line to the title's second line width plus 15 dp when the title wraps. It
     * then fades the title in, draws the center line only for a wrapped title, and always draws
     * the bottom line. The call suspends until all of these finish.
     */
    private suspend fun animateTitleAndLine() {
        if (binding.topTitle.lineCount > 1) {
            val lineWidth = binding.topTitle.layout.getLineWidth(1)
            binding.lineBottom.layoutParams =
                (binding.lineBottom.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = (lineWidth + getDp(15)).toInt()
                }
        }
        binding.topTitle.run {
            animate().alpha(1f).setDuration(320).start()
        }
        delay(300.milliseconds)

        if (binding.topTitle.lineCount > 1) {
            binding.lineCenter.startAnimation(500)
            delay(500.milliseconds)
        }

        binding.lineBottom.startAnimation(500)
        delay(500.milliseconds)
    }

    /**
     * Puts every animated view into its hidden starting state before any data is bound.
     */
    private fun resetShow() {
        binding.lineCenter.hideImmediately()
        binding.lineBottom.hideImmediately()
        binding.topTitle.alpha = 0f
        binding.item1.alpha = 0f
        binding.item2.alpha = 0f
        binding.item3.alpha = 0f
        binding.item1.alpha = 0f
        binding.item2.alpha = 0f
        binding.item3.alpha = 0f
    }

    private fun showContentAnim(info: HealingThreeParagraphBean?) {
        binding.topTitle.text = info?.title
        // Index of the last section, or -1 when there are none, so no item matches. With 2
        // sections it is 1: item2 hides its split and item3 is gone.
        val maxFullIndex = (info?.sections?.size ?: 0) - 1
        itemViews.forEachIndexed { index, view ->
            val subInfo = info?.sections?.getOrNull(index)
            if (subInfo != null) {
                view.show()
                view.setNum(index)
                view.setTitleAndContent(subInfo.subtitle, subInfo.content)
                if (index == maxFullIndex) { // 最后一项不显示分割线
                    view.setSplitVisible(false)
                } else {
                    view.setSplitVisible(true)
                }
            } else {
                view.gone()
            }
        }

        // New data restarts the sequence instead of overlapping a running one.
        animJob?.cancel()
        animJob = lifecycleScope.launch {
            delay(100.milliseconds)
            viewModel.changeImageryLoc(14)
            delay(300.milliseconds)
            animateTitleAndLine()
            // These values are read after the title animation, while the items are still
            // transparent.
            val item3Bottom = binding.item3.bottom
            val newHeight2 = binding.item2.measuredHeight
            val newHeight3 = binding.item3.measuredHeight
            // Min heights keep items 2 and 3 from becoming shorter than their current measured
            // height while they appear.
            binding.item2.layoutParams =
                (binding.item2.layoutParams as ConstraintLayout.LayoutParams).apply {
                    matchConstraintMinHeight = newHeight2
                }
            binding.item3.layoutParams =
                (binding.item3.layoutParams as ConstraintLayout.LayoutParams).apply {
                    matchConstraintMinHeight = newHeight3
                }
            itemViews.forEachIndexed { index, view ->
                if (view.visibility == View.VISIBLE) {
                    // Scrolling toward item3's bottom starts when the second item is reached, and
                    // only if that item is visible.
                    if (index == 1) {
                        animScrollToY(item3Bottom)
                    }
                    view.animateAppear(info?.sections?.getOrNull(index)?.content)
                }
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The status bar height becomes the page's top padding, so content clears the bar.
        observe(this, statusVM.statusHeight) {
            binding.clsPage.run {
                setPadding(paddingLeft, it, paddingRight, paddingBottom)
            }
        }
        observe(this, viewModel.speechAnalysis) {
            it?.threeParagraphTable?.let { reportData ->
                showContentAnim(reportData)
            }
        }

        // 没有分析数据时显示假数据
        if (viewModel.speechAnalysis.value?.threeParagraphTable == null) {
            // Checked once at init. If real data arrives later, the observer calls
            // showContentAnim, which cancels this job's animation.
            lifecycleScope.launch {
                val paragraphList = mutableListOf<HealingThreeParagraphItemBean>()
                paragraphList.add(HealingThreeParagraphItemBean("大家更多在专注于自己的事", "在我看来，你并不是排斥负责，或者是觉得自己能力不够。你真正担心的是一旦带团队，就得不停催促、盯紧安抚所有人，最后把自己变成一个疲惫又强势的人。"))
                paragraphList.add(HealingThreeParagraphItemBean("会不会留下坏印象", "你现在的管理模式，是在复制上级那种强势又凌厉的风格。但管理从来没有标准模板，从你处理事情的方式看，你协调能力、看见细节和帮人理顺问题的能力已经很棒，甚至比你的上级更强。现在要想的不是做不做管理，而是怎么用自己的方式管理。"))
                paragraphList.add(HealingThreeParagraphItemBean("会不会留下坏印象", "问题的本质是需要你去注意，这意这些事情，问题的本质是需要你去注意事情"))
                val paragraphBean =
                        HealingThreeParagraphBean("问题分析部分标题分析部分标题分析部分标题", paragraphList)
                showContentAnim(paragraphBean)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        resetShow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the analysis lock in the shared view model when this view goes away.
        viewModel.toggleAnalyLock(false)
    }

    /**
     * Inflated without attaching; the fragment framework adds the root to its container.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
            MdrBratatroFragHealAnalyseSumBinding.inflate(inflater, container, false)
}
