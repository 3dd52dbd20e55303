/*
 * Plays a timed, step-by-step reveal of a speech analysis's hidden rules: first a summary with
 * highlighted words, then up to three follow-up items. Data from SpeechVM.speechAnalysis is
 * observed in initData and handed to showContentAnim, which runs a single coroutine on
 * lifecycleScope. showJob ensures that coroutine starts only once per fragment instance. The view
 * model's analysis lock is taken when the reveal starts and released when it ends or in
 * onDestroyView. A single ContentPop serves every tap target, so only one explanation shows at a
 * time.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealIncaseBinding
import com.quanetia.moodtalker.bratatro.edit.ContentPop
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.entity.speech.HealingHiddenRulesBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class HealInCaseFrag : BaseVBindingFrag<MdrBratatroFragHealIncaseBinding>() {

    /**
     * Index-aligned with titleViews and with the source, boundary and adjustment list in
     * showContentAnim, so it must hold exactly three views.
     */
    private val askViews: Array<AppCompatTextView> by lazy { arrayOf(binding.tvAsk1, binding.tvAsk2, binding.tvAsk3) }

    private val titleViews: Array<AppCompatTextView> by lazy {
        arrayOf(
            binding.tvSubtitle1,
            binding.tvSubtitle2,
            binding.tvSubtitle3
        )
    }

    /**
     * Obtained from rootActivity, so this instance is shared with the activity and with any other
     * fragment that asks it for the same class.
     */
    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }

    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * Shared by the ask views and the summary; every click handler checks isShowing first, so taps
     * are ignored while it is open.
     */
    private val descPop by lazy { ContentPop(this) }

    private val explainStr by lazy { getString(R.string.mdr_bratatro_exp_incase_think) }

    private val summaryStr by lazy { getString(R.string.mdr_bratatro_exp_incase) }

    /**
     * Set on the first analysis that has hidden rules and never cleared, so later emissions do not
     * restart the reveal.
     */
    private var showJob: Job? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragHealIncaseBinding =
        MdrBratatroFragHealIncaseBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(statusVM.statusHeight) {
            binding.flIncase.updatePadding(top = it)
        }
        // Emissions with null data or null hiddenRules are ignored.
        observe(viewModel.speechAnalysis) { data ->
            data?.hiddenRules?.let {
                showContentAnim(it)
            }
        }
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        askViews.forEach {
            it.setOnClickListener { _ ->
                if (descPop.isShowing) {
                    return@setOnClickListener
                }
                descPop.showOnAnchor(it, 0, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, explainStr, 3000L)
            }
        }
        binding.tvSummary.setOnClickListener {
            // takeIf yields the popup only while it is showing, so the elvis branch opens it only
            // when it is closed. This is the same guard the ask views use, and here the popup is
            // anchored above instead of below.
            descPop.takeIf { pop -> pop.isShowing }
                ?: descPop.showOnAnchor(binding.tvSummary, 0, Gravity.TOP or Gravity.CENTER_HORIZONTAL, summaryStr, 3000L)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the lock here covers a reveal that was cut off before it reached its own
        // release at the end.
        descPop.takeIf { it.isShowing }?.dismiss()
        viewModel.toggleAnalyLock(false)
    }

    private fun showContentAnim(info: HealingHiddenRulesBean) {
        // Returns when the fragment is not attached or a reveal was already launched.
        if (!isAdded || showJob != null) return
        viewModel.toggleAnalyLock(true)
        // launchWhenResumed suspends the block whenever the fragment drops below RESUMED, so the
        // delays pause instead of running in the background.
        showJob = lifecycleScope.launchWhenResumed {
            viewModel.changeImageryLoc(9)
            delay(500)
            //收集高亮词
            val summary = info.thought ?: " "
            val mark = Regex("\\{([^}]+)\\}").findAll(summary).mapTo(ArrayList()) { it.groupValues[1] }
            val sumStr = summary.replace("{", "").replace("}", "")
            // 展示总结
            binding.tvSummary.text = sumStr
            binding.tvSummary.setBackgroundResource(0)
            binding.tvSummary.alpha = 1f
            binding.tvSummary.alphaShow(0f, 500L)
            binding.asiScan.alpha = 1f
            binding.asiScan.alphaShow(0f, 500L)
            delay(500)
            binding.asiScan.openAssets("bratatro/incase_scan1.svga")
            delay(1160)
            // Spans are placed on the brace-free sumStr, so their offsets match the displayed
            // text.
            val ssb = SpannableString(sumStr)
            mark.forEach {
                // An empty key would make decorWord loop forever, because indexOf returns end
                // itself and end never advances.
                if (it.isEmpty()) return@forEach
                decorWord(key = it, summary = sumStr, ssb = ssb)
            }
            binding.tvSummary.text = ssb
            delay(500)
            binding.asiScan.alphaHide(0f) { it.hide() }
            // 给布局vcenter 所以用位移去表现
            val toffX = binding.spaceHeader.left - binding.tvSummary.left
            val toffY = binding.spaceHeader.top - binding.tvSummary.top
            val anim1 = ObjectAnimator.ofFloat(
                binding.tvSummary,
                "translationX",
                0f,
                toffX.toFloat()
            )
            val anim2 = ObjectAnimator.ofFloat(
                binding.tvSummary,
                "translationY",
                0f,
                toffY.toFloat()
            )
            val set = AnimatorSet().apply {
                this.duration = 410
                play(anim1).with(anim2)
            }
            set.start()
            // ok吧 就是垂直居中现在恢复回去
            delay(600)
            binding.tvSummary.translationX = 0f
            binding.tvSummary.translationY = 0f
            // Dropping the bottom and right constraints removes the centring, and pinning left and
            // top to space_header keeps the text where the slide ended once translation is zero.
            val sumParams = (binding.tvSummary.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                rightToRight = ConstraintLayout.LayoutParams.UNSET
                leftToLeft = R.id.space_header
                topToTop = R.id.space_header
            }
            binding.tvSummary.layoutParams = sumParams
            binding.tvSummary.setBackgroundResource(R.drawable.bg_talkheal_incase_square)

            viewModel.changeImageryLoc(10)
            delay(500)

            // 开始确认来源和例外
            val source = info.source ?: ""
            val boundary = info.boundary ?: ""
            val adjustment = info.adjustment ?: ""
            val listData = arrayListOf(source, boundary, adjustment)
            // Items are revealed one after another, and each shown item takes about 3100 ms (600 +
            // 500 + 1000 + 1000) before the next begins.
            listData.forEachIndexed { index, content ->
                val askView = askViews[index]
                val titleView = titleViews[index]
                if (content.isNullOrEmpty()) {
                    titleView.gone()
                    askView.gone()
                } else {
                    // 这里分为两条线 一条是标题另一条是问题
                    titleView.show()
                    titleView.alphaShow(0f, 500L)
                    delay(600)

                    askView.show()
                    askView.alpha = 1f
                    askView.text = content
                    askView.alphaShow(0f, 360L)
                    // 展示统一箭头结束
                    binding.asiArrow.openAssets("bratatro/content_arrow.svga")
                    // One arrow view and one scan view are moved to each shown ask view in turn.
                    // The arrow sits to its left and the scan covers it.
                    val asiParam =
                        (binding.asiArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
                            bottomToBottom = askView.id
                            topToTop = askView.id
                            rightToLeft = askView.id
                        }
                    binding.asiArrow.layoutParams = asiParam
                    val scroll = binding.scrollview
                    // post defers the scroll until after layout, so the newly shown ask view is
                    // included in the scroll range.
                    scroll.post { scroll.fullScroll(View.FOCUS_DOWN) }
                    // 扫描开始
                    delay(500)
                    binding.asiScanAsk.loops = 1
                    val scanParam =
                        (binding.asiScanAsk.layoutParams as ConstraintLayout.LayoutParams).apply {
                            bottomToBottom = askView.id
                            topToTop = askView.id
                            leftToLeft = askView.id
                            rightToRight = askView.id
                        }
                    binding.asiScanAsk.layoutParams = scanParam
                    binding.asiScanAsk.openAssets("bratatro/incase_scan2.svga")
                    delay(1000)
                    // Clears the scan image after it has played, and the following delay leaves a
                    // pause before the next item.
                    binding.asiScanAsk.setImageResource(0)
                    delay(1000)
                }
            }
            binding.asiScanAsk.alphaHide(0f) { it.hide() }
            binding.asiArrow.alphaHide(0f) { it.hide() }
            // Released only on normal completion; onDestroyView handles interruption.
            viewModel.toggleAnalyLock(false)
        }
    }

    /**
     * Colours every case-sensitive occurrence of key in summary. Each search starts at the end of
     * the previous match, so matches never overlap: "ab" in "abab" gives [0,2) and [2,4). The loop
     * stops when indexOf finds nothing or end reaches the string's length.
     */
    private fun decorWord(key: String, summary: String, ssb: SpannableString) {
        var index: Int
        var end = 0
        do {
            index = summary.indexOf(key, end, false)
            if (index < 0) return
            end = index + key.length
            // A fresh span is needed for each match, because setting the same span object again
            // would move it rather than add a second range.
            val span = ForegroundColorSpan(0xFFF8584F.toInt())
            ssb.setSpan(span, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } while (end < summary.length)
    }
}
