/*
 * Plays a timed, one-time reveal of reverse-reframe analysis results. When the speech view model's
 * analysis carries reframe data, a single coroutine types out the criticism and swaps coin
 * animations. It then slides and enlarges the coin, shows the criticism as an icon-prefixed
 * summary, and reveals up to three points one after another with an arrow beside each. The speech
 * view model's analysis lock is set before the sequence starts and released at its end or in
 * onDestroyView. showJob is set once and never reset, so the sequence runs at most once per
 * fragment instance. Tapping a point opens an explanation popup.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealRemodelBinding
import com.quanetia.moodtalker.bratatro.edit.ContentPop
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.ui.textview.span.CenterAlignImageSpan
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.HealingReverseReframeBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class HealRemodelFrag : BaseVBindingFrag<MdrBratatroFragHealRemodelBinding>() {

    /**
     * The loop in showContentAnim indexes pointViews and titleViews in parallel from 0 to 2, so
     * both arrays must hold three views in matching order.
     */
    private val pointViews by lazy { arrayOf(binding.tvPoint1, binding.tvPoint2, binding.tvPoint3) }

    private val titleViews by lazy {
        arrayOf(binding.tvSubtitle1, binding.tvSubtitle2, binding.tvSubtitle3)
    }

    /**
     * Non-null after the first launch; showContentAnim checks it to ignore every later analysis
     * emission.
     */
    private var showJob: Job? = null

    private val statusVM by lazy { rootActivity.getViewModel<StatusListenerVM>() }

    private val viewModel by lazy { rootActivity.getViewModel<SpeechVM>() }

    private val descPop by lazy { ContentPop(this) }

    private val explainStr by lazy { getString(R.string.mdr_bratatro_exp_remodel) }

    /**
     * Start offset of the slide-in for titles and points: each moves from 10dp right of its place
     * back to 0 while fading in.
     */
    private val transFromX by lazy { getDp(10f) }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrBratatroFragHealRemodelBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(statusVM.statusHeight) {
            // The non-null assertion throws if the status height is ever null.
            binding.clsRemodel.updatePadding(top = it!!)
        }
        observe(viewModel.speechAnalysis) {
            // Emissions without reverseReframe do not start anything.
            it?.reverseReframe?.let { info ->
                showContentAnim(info)
            }
        }
    }

    private fun showContentAnim(info: HealingReverseReframeBean?) {
        // The lock is turned on before launch, so the analysis stays locked even while the
        // coroutine waits for the resumed state.
        if (isAdded && showJob == null) {
            viewModel.toggleAnalyLock(true)
            // launchWhenResumed suspends the body whenever the fragment drops below resumed, so
            // the delays below stretch across pauses instead of running while hidden.
            showJob = lifecycleScope.launchWhenResumed {
                viewModel.changeImageryLoc(6)
                delay(600L)
                // With no criticism, textWalk writes nothing and the summary holds only the
                // one-character icon placeholder.
                val criticism = info?.criticism ?: ""
                binding.asiWheel.apply {
                    setImageResource(R.drawable.ic_talkheal_heal_remodel_coin)
                    alphaShow(0f, 500L)
                }
                textWalk(criticism, binding.tvRemodel)
                delay(1000L)
                binding.asiWheel.apply {
                    setLoops(1)
                    openAssets("bratatro/remodel_coin_end.svga")
                }
                delay(1000L)
                viewModel.changeImageryLoc(7)

                binding.tvRemodel.gone() //信息隐藏
                delay(2800L)
                // The coin moves right by half the spacer's measured width plus 84dp; for a 300px
                // spacer that is 150px plus 84dp. It is measured here, after the earlier delays,
                // so layout has already run.
                val deltaX = binding.spaceRemodel.measuredWidth / 2f + getDp(84)
                binding.asiWheel.apply {
                    val moveAnim = ObjectAnimator.ofFloat(this, "translationX", 0f, deltaX)
                    val scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.2f)
                    val scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.2f)
                    AnimatorSet().apply {
                        play(moveAnim).with(scaleXAnim).with(scaleYAnim)
                        duration = 300L
                        start()
                    }
                }
                delay(300L)
                binding.asiWheel.apply {
                    setLoops(0)
                    openAssets("bratatro/remodel_coin.svga")
                }

                // The leading character is replaced by the icon span only if the drawable loads;
                // otherwise it shows as plain text.
                val prefix = "#$criticism" //首字符作为图标占位
                val prefixSpan = SpannableString(prefix)
                ContextCompat.getDrawable(rootActivity, R.drawable.ic_talkheal_disagree)?.apply {
                    val imageSize = getDp(18)
                    setBounds(0, 0, imageSize, imageSize)
                    val span = CenterAlignImageSpan(this)
                    prefixSpan.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.tvSummary.compoundDrawablePadding = getDp(4)
                }

                binding.ivPre.apply {
                    alpha = 1f
                    alphaShow(0f, 300L)
                }
                binding.tvSummary.apply {
                    text = prefixSpan
                    alphaShow(0f, 500L)
                }
                delay(500L)
                binding.ivEnd.apply {
                    alpha = 1f
                    alphaShow(0f, 300L)
                }
                delay(800L)

                val points = info?.points
                // A missing or empty point hides its title and text and skips all waits for that
                // slot, so absent points add no time.
                for (i in 0 until 3) {
                    val tv = pointViews[i]
                    val tvTitle = titleViews[i]
                    val point = points?.getOrNull(i)
                    if (point.isNullOrEmpty()) {
                        tvTitle.gone()
                        tv.gone()
                        continue
                    }
                    // The same set is started on the title and later on the point text, so both
                    // use the same fade and slide.
                    val alpha = AlphaAnimation(0f, 1f)
                    val translate = TranslateAnimation(transFromX, 0f, 0f, 0f)
                    val animationSet = AnimationSet(true).apply {
                        addAnimation(alpha)
                        addAnimation(translate)
                        duration = 460L
                    }
                    tvTitle.show()
                    tvTitle.startAnimation(animationSet)
                    delay(500L)
                    tv.apply {
                        show()
                        this.alpha = 1f
                        text = point
                        scaleX = 1.1f
                        scaleY = 1.1f
                        alphaShow(0f, 360L)
                    }
                    binding.asiArrow.apply {
                        openAssets("bratatro/content_arrow.svga")
                        // Re-anchors the shared arrow to the left of the current point, centred on
                        // it vertically.
                        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                            bottomToBottom = tv.id
                            topToTop = tv.id
                            rightToLeft = tv.id
                        }
                    }
                    tv.apply {
                        text = point
                        startAnimation(animationSet)
                    }
                    // Each shown point takes about 500 + 1200 + 1000 + 300 = 3000 ms before the
                    // next one starts.
                    delay(1200L)
                    val scaleXAnim = ObjectAnimator.ofFloat(tv, "scaleX", 1.1f, 1f)
                    val scaleYAnim = ObjectAnimator.ofFloat(tv, "scaleY", 1.1f, 1f)
                    AnimatorSet().apply {
                        play(scaleXAnim).with(scaleYAnim)
                        duration = 600L
                        start()
                    }
                    delay(1000L)
                    binding.asiArrow.apply {
                        // Clears the arrow so it does not stay on a point before being moved to
                        // the next.
                        setImageResource(0)
                    }
                    delay(300L)
                }
                // Reached only when the sequence completes; if the view is destroyed first,
                // onDestroyView releases the lock instead.
                viewModel.toggleAnalyLock(false)
            }
        }
    }

    // 逐字显示文本
    private suspend fun textWalk(text: CharSequence, view: TextView) {
        // Appends one character every 111 ms, so "abc" shows "a", "ab", "abc" over about 333 ms.
        // Because i never reaches length, index equals i and the clear runs only on the first
        // character.
        val length = text.length
        val cText = StringBuilder()
        for (i in 0 until length) {
            val index = i % length
            if (index == 0) {
                cText.clear()
            }
            cText.append(text[index].toString())
            // Each partial string is assigned on the main dispatcher, since the view may only be
            // touched there.
            withContext(Dispatchers.Main) {
                view.text = cText
            }
            delay(111L)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        pointViews.forEach {
            it.setOnClickListener { v ->
                if (descPop.isShowing) return@setOnClickListener
                // Taps are ignored while a popup is showing, so only one explanation appears at a
                // time, above the tapped point.
                descPop.showOnAnchor(v, 0, Gravity.TOP or Gravity.CENTER_HORIZONTAL, explainStr, 3000L)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so the popup does not outlive the views it was anchored to.
        if (descPop.isShowing) {
            descPop.dismiss()
        }
        // Releases the lock unconditionally, covering a sequence cut off before its final unlock.
        viewModel.toggleAnalyLock(false)
    }
}
