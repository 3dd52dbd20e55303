/*
 * Plays a timed, one-shot reveal of the catastrophizing part of a speech analysis. Once the shared
 * SpeechVM publishes an analysis with catastrophizing data, a coroutine shows an SVGA asset with a
 * reason line, shrinks the asset, fades in the emoji row and types out the chain with its "(?)"
 * markers highlighted. When the typing ends, a second coroutine reveals up to three subtitle and
 * question pairs in turn, scrolling so each stays visible. The view model's analysis lock is taken
 * before the reveal starts and released after a shown question or when the view is destroyed.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.addSafeUpdateListener
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealPessimize2Binding
import com.quanetia.moodtalker.bratatro.edit.ContentPop
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.HealingCatastrophizingBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HealPessimizeV2Frag: BaseVBindingFrag<MdrBratatroFragHealPessimize2Binding>() {

    /**
     * Assigned on the first reveal and never cleared, so later analysis emissions do not start the
     * sequence again.
     */
    private var showJob: Job? = null

    /**
     * Index-aligned with titleViews: slot i of both arrays belongs to question i, and
     * showQuestionAnim reads exactly three slots.
     */
    private val askViews: Array<AppCompatTextView> by lazy { arrayOf(binding.tvAsk1, binding.tvAsk2, binding.tvAsk3) }
    private val titleViews: Array<AppCompatTextView> by lazy { arrayOf(binding.tvSubtitle1, binding.tvSubtitle2, binding.tvSubtitle3) }

    private val statusVM by lazy { getViewModel(rootActivity, StatusListenerVM::class.java) }
    private val viewModel by lazy { getViewModel(rootActivity, SpeechVM::class.java) }

    private val resultStr by lazy { getString(R.string.mdr_bratatro_exp_pessimize) }
    private val thinkStr by lazy { getString(R.string.mdr_bratatro_exp_pessimize_think) }

    private val descPop by lazy { ContentPop(this) }

    /**
     * Starting offset of the slide-in used for the emoji row and the question views, converted
     * from 10 dp.
     */
    private val transFromX by lazy { 10f.getDp() }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(statusVM.statusHeight) { height ->
            binding.flPessimize.updatePadding(top = height)
        }
        // Null analyses, and analyses without a catastrophizing section, are ignored; only a
        // non-null section starts the reveal.
        observe(viewModel.speechAnalysis) {
            val info = it?.catastrophizing
            if (info != null) {
                showContentAnim(info)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Both listeners return early while the popup is showing, so repeated taps do not restart
        // it; each passes offset 0, 49 and 3000L with its own text.
        binding.asiWoolen.setOnClickListener { view ->
            if (descPop.isShowing) {
                return@setOnClickListener
            }
            descPop.showOnAnchor(view, 0, 49, resultStr, 3000L)
        }
        askViews.forEach { view ->
            view.setOnClickListener { textView ->
                if (descPop.isShowing) {
                    return@setOnClickListener
                }
                descPop.showOnAnchor(textView, 0, 49, thinkStr, 3000L)
            }
        }
    }

    private fun showContentAnim(info: HealingCatastrophizingBean?) {
        // Emissions that arrive while the fragment is not added are dropped.
        if (!isAdded) return
        if (showJob == null) {
            // The lock is taken before the coroutine is launched; only showQuestionAnim and
            // onDestroyView release it.
            viewModel.toggleAnalyLock(true)
            showJob = lifecycleScope.launch {
                // The timeline runs 600 ms to the reason text, 1200 ms to the shrink, 1000 ms to
                // the emoji row and 1800 ms to the chain typing.
                viewModel.changeImageryLoc(4)
                // 开始
                delay(600L)
                val chains = info?.chains
                // 开始显示文案
                binding.asiWoolen.openAssets("bratatro/pessimize_woolen.svga")
                // The title falls back to the first chain entry and the result to the last, so
                // with chains ["A", "B", "C"] and no question or outcome the line reads "A = C".
                val title = info?.question
                    ?: chains?.getOrElse(0) { "" }
                val result = info?.outcome
                    ?: chains?.lastOrNull()
                    ?: ""
                binding.tvReason.text = "$title = $result"
                delay(1200L)
                // 开始添加动画
                val valueAnimator = ValueAnimator.ofInt(300.getDp(), 225.getDp())
                valueAnimator.duration = 600L
                valueAnimator.addSafeUpdateListener(this@HealPessimizeV2Frag) { v: Int ->
                    binding.asiWoolen.apply {
                        // Assigning layoutParams again makes the view request a new layout on each
                        // animation frame.
                        layoutParams = layoutParams.apply {
                            width = v * 407 / 300
                            height = v
                        }
                    }
                }
                valueAnimator.start()
                // 正文结束, 开始显示链条
                delay(1000L)
                // The row is made fully opaque so that the AnimationSet, which fades from 0 to 1
                // and slides up from transFromX, controls what is drawn.
                binding.llEmoji.alpha = 1f
                val alphaAnim = AlphaAnimation(0f, 1f)
                val transAnim = TranslateAnimation(0f, 0f, transFromX, 0f)
                val animationSet = AnimationSet(true).apply {
                    addAnimation(alphaAnim)
                    addAnimation(transAnim)
                    duration = 460L
                }
                binding.llEmoji.startAnimation(animationSet)
                viewModel.changeImageryLoc(5)
                binding.asiLine.openAssets("bratatro/pessimize_line.svga")
                delay(1800L)

                // 设置链条文案
                val chainContent = SpannableStringBuilder().apply {
                    chains?.forEachIndexed { index, _ ->
                        val chainStr = chains.getOrNull(index) ?: ""
                        val content = SpannableString(chainStr)
                        // highlight the "(?)" placeholder in bold and red
                        val star = chainStr.indexOf("(?)")
                        val end = star + 3
                        if (star >= 0 && end <= chainStr.length) {
                            content.setSpan(StyleSpan(Typeface.BOLD), star, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            content.setSpan(ForegroundColorSpan(0xFFFF584D.toInt()), star, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        // Entries are joined by an arrow, giving "A → B → C".
                        if (index > 0) {
                            append(" \u2192 ")
                        }
                        append(content)
                    }
                }
                // The listener is set before resetText and showText so that it fires when this
                // typing finishes.
                binding.tvChain.setTextEndListener(SafeTask(this@HealPessimizeV2Frag) { _ ->
                    showQuestionAnim(info)
                })
                binding.tvChain.resetText()
                binding.tvChain.showText(chainContent, true)
            }
        }
    }

    private fun showQuestionAnim(info: HealingCatastrophizingBean?) {
        lifecycleScope.launch {
            val questions = info?.questions
            // Exactly three slots are used; a missing or empty question hides both of its views
            // and is skipped without any delay.
            for (index in 0..2) {
                val askView = askViews[index]
                val titleView = titleViews[index]
                val text = questions?.getOrNull(index)
                if (text.isNullOrEmpty()) {
                    titleView.gone()
                    askView.gone()
                    continue
                }
                // One set is started on both the title and the ask view of the same slot.
                val alphaAnim = AlphaAnimation(0f, 1f)
                val transAnim = TranslateAnimation(0f, 0f, transFromX, 0f)
                val animationSet = AnimationSet(true).apply {
                    addAnimation(alphaAnim)
                    addAnimation(transAnim)
                    duration = 460L
                }
                titleView.show()
                titleView.startAnimation(animationSet)
                // 文案展示
                delay(300L)
                askView.show()
                // The view is shown at alpha 0 so it takes its layout space and text before it
                // fades in 300 ms later.
                askView.alpha = 0f
                askView.text = text
                delay(300L)
                askView.alpha = 1f
                askView.startAnimation(animationSet)
                // 滚动到最下
                val scrollHeight = binding.scrollview.measuredHeight
                val bottom = askView.bottom
                val askHeight = 260.getDp()
                if (bottom + askHeight > scrollHeight) {
                    binding.scrollview.smoothScrollTo(0, bottom + askHeight)
                }
                delay(1000L)
                // The lock is released after every shown question; when all three are empty, it
                // stays held until onDestroyView.
                viewModel.toggleAnalyLock(false)
            }
        }
    }

    /**
     * Dismissing the popup and releasing the lock here covers leaving the screen while the reveal
     * is still running.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (descPop.isShowing) {
            descPop.dismiss()
        }
        viewModel.toggleAnalyLock(false)
    }

    /**
     * Inflated with attachToParent false; the fragment attaches the returned root itself.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroFragHealPessimize2Binding =
        MdrBratatroFragHealPessimize2Binding.inflate(inflater, container, false)
}
