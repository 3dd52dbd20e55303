/*
 * Runs a three-step analysis screen: two text bubbles and a swipeable ViewPager2 of question
 * strings fade in one after another, each with its own SVGA animation. A coroutine held in showJob
 * runs the steps in order and holds the view model's analysis lock while it plays. Page changes
 * decide which arrow buttons show. Title taps open a timed explanation popup, and only one popup
 * shows at a time.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealRecognitiveBinding
import com.quanetia.moodtalker.bratatro.edit.ContentPop
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.speech.SpeechCognitiveBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class HealReCognitiveFrag : BaseVBindingFrag<MdrBratatroFragHealRecognitiveBinding>() {

    /**
     * Both view models are looked up through the host activity rather than this fragment, so the
     * lock toggled here is visible beyond this fragment.
     */
    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }

    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    private val textAdapter: ReCognitiveAdapter by lazy { ReCognitiveAdapter() }

    private val titleStr by lazy { getString(R.string.mdr_bratatro_exp_recognitive) }
    private val factorStr by lazy { getString(R.string.mdr_bratatro_exp_factor) }
    private val illusionStr by lazy { getString(R.string.mdr_bratatro_exp_illusion) }
    private val thinkStr by lazy { getString(R.string.mdr_bratatro_exp_think) }

    private val descPop: ContentPop by lazy { ContentPop(this) }

    /**
     * Shows the back arrow on any page after the first and the next arrow on any page before the
     * last. With 3 questions the limit is 2, so page 0 shows only next and page 2 shows only back.
     * With an empty list the limit is -1, so both arrows stay hidden.
     */
    private val pageListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val limit = textAdapter.data.size - 1
                showPreArrow(position > 0)
                showNextArrow(position < limit)
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Each emitted height becomes the container's top padding, which keeps the content below
        // that inset.
        observe(statusVM.statusHeight) {
            binding.llRecognitive.updatePadding(top = it!!)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.vpContent.registerOnPageChangeCallback(pageListener)
        binding.vpContent.adapter = textAdapter
        binding.asiRecnPre.setOnClickListener { goNextPage(-1) }
        binding.asiRecnNext.setOnClickListener { goNextPage(1) }
        binding.tvTitle.setOnClickListener { showExplainPop(it, titleStr) }
        binding.ttIncentive.setOnClickListener { showExplainPop(it, factorStr) }
        binding.ttIllusion.setOnClickListener { showExplainPop(it, illusionStr) }
        binding.ttContent.setOnClickListener { showExplainPop(it, thinkStr) }
    }

    /**
     * The arrows pass -1 or +1 here, and ViewPager2 keeps the target index within its item range.
     */
    private fun goNextPage(offset: Int) {
        val nextIndex = binding.vpContent.currentItem + offset
        binding.vpContent.setCurrentItem(nextIndex, true)
    }

    private fun showExplainPop(view: View?, str: String) {
        // A tap while a popup is open is ignored, so a second explanation cannot stack on the
        // first.
        if (view == null || descPop.isShowing) return
        descPop.showOnAnchor(view, 0, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, str, 3_000L)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing the popup and releasing the lock here stops either from outliving the view if
        // it is destroyed mid-animation.
        if (descPop.isShowing) {
            descPop.dismiss()
        }
        viewModel.toggleAnalyLock(false)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrBratatroFragHealRecognitiveBinding.inflate(inflater, viewGroup, false)

    /**
     * This is only ever assigned, never cleared, so the reveal sequence can start at most once per
     * fragment instance.
     */
    private var showJob: Job? = null

    private suspend fun showContentAnim(
        tvTittle: View,
        tvContent: View,
        vContainer: AssetsSVGAImageView,
        type: Int
    ) {
        // Each text starts fully transparent. Its alpha is set back to 1 just before alphaShow
        // fades it in from 0, and every 500 ms delay makes the bubble, title and content appear
        // strictly one after another, 1500 ms in total.
        tvTittle.alpha = 0F
        tvContent.alpha = 0F
        vContainer.visibility = View.VISIBLE
        // Types 1 and 2 choose their own bubble asset, and any other value falls back to the
        // third.
        val fileName = when (type) {
            1 -> "bratatro/recognitive_dialog1.svga"
            2 -> "bratatro/recognitive_dialog2.svga"
            else -> "bratatro/recognitive_dialog3.svga"
        }
        vContainer.openAssets(fileName)
        vContainer.alphaShow(0F, 500L)
        delay(500L)
        tvTittle.alpha = 1F
        tvTittle.alphaShow(0F, 500L)
        delay(500L)
        tvContent.alpha = 1F
        tvContent.alphaShow(0F, 500L)
        delay(500L)
    }

    private suspend fun showLineAnim(vLine: AssetsSVGAImageView, type: Int) {
        // Type 1 plays the first connector and any other value plays the second. The 1800 ms wait
        // holds back the next bubble until the line has played.
        vLine.openAssets(if (type == 1) "bratatro/recognitive_line1.svga" else "bratatro/recognitive_line2.svga")
        delay(1_800)
    }

    /**
     * Reopening the asset each time the arrow turns visible restarts its animation.
     */
    fun showPreArrow(showPre: Boolean) {
        binding.asiRecnPre.isVisible = showPre
        if (showPre) {
            binding.asiRecnPre.openAssets("bratatro/heal_arrow.svga")
        }
    }

    fun showNextArrow(showNext: Boolean) {
        binding.asiRecnNext.isVisible = showNext
        if (showNext) {
            binding.asiRecnNext.openAssets("bratatro/heal_arrow.svga")
        }
    }

    // Plays the dialog and line animations one after another, then reveals the question pager.
    private fun showReCognitive(info: SpeechCognitiveBean) {
        if (showJob != null) return

        // The lock is held for the whole sequence and released at its end, or in onDestroyView if
        // the view goes away first.
        viewModel.toggleAnalyLock(true)
        // The pager is loaded while invisible, then revealed as the content view of the third
        // bubble.
        binding.vpContent.alpha = 0F
        textAdapter.setList(info.questions)
        // launchWhenResumed suspends the block while the fragment is not resumed, so the sequence
        // pauses rather than playing unseen.
        showJob = lifecycleScope.launchWhenResumed {
            viewModel.changeImageryLoc(3)
            delay(600)
            binding.tvIncentive.text = info.incentive
            binding.tvIllusion.text = info.illusion
            binding.asiDialog1.isVisible = false
            binding.asiDialog2.isVisible = false
            binding.asiDialog3.isVisible = false
            binding.asiRecnNext.isVisible = false
            binding.asiRecnPre.isVisible = false
            showContentAnim(binding.ttIncentive, binding.tvIncentive, binding.asiDialog1, 1)
            showLineAnim(binding.asiLine1, 1)
            showContentAnim(binding.ttIllusion, binding.tvIllusion, binding.asiDialog2, 2)
            showLineAnim(binding.asiLine2, 2)
            // Scrolling to the bottom first brings the third bubble and pager into view before
            // they fade in.
            binding.scrollview.fullScroll(View.FOCUS_DOWN)
            showContentAnim(binding.ttContent, binding.vpContent, binding.asiDialog3, 3)
            binding.asiRecnPre.alpha = 1F
            binding.asiRecnNext.alpha = 1F
            // Only the next arrow is set here, and only when there are at least two questions. The
            // back arrow waits for a page change.
            showNextArrow(textAdapter.data.size > 1)
            viewModel.toggleAnalyLock(false)
        }
    }

    class ReCognitiveAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.mdr_bratatro_item_recognitive) {

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<TextView>(R.id.tv_recognitive).text = item
        }
    }
}
