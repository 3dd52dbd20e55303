/*
 * Plays a timed, staged reveal of a speech analysis result. SpeechVM's analysis lock is held while
 * it runs, and two SVGA assets play with the first one shrinking. Up to three question rows then
 * fade and slide in, and the lock is released at the end. Tapping the asset or a question row
 * shows a ContentPop with a string resource for three seconds. The status bar height from
 * StatusListenerVM becomes the top padding, and onDestroyView releases the lock if the sequence
 * was cut short.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.addSafeUpdateListener
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealPessimizeBinding
import com.quanetia.moodtalker.bratatro.edit.ContentPop
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.SpeechDisastrousBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class HealPessimizeFrag : BaseVBindingFrag<MdrBratatroFragHealPessimizeBinding>() {

    /**
     * askViews and titleViews are parallel arrays indexed 0..2, so question i always pairs
     * subtitle i with ask text i.
     */
    private val askViews by lazy { arrayOf(binding.tvAsk1, binding.tvAsk2, binding.tvAsk3) }
    private val titleViews by lazy { arrayOf(binding.tvSubtitle1, binding.tvSubtitle2, binding.tvSubtitle3) }
    private val statusVM by lazy { rootActivity.getViewModel(StatusListenerVM::class.java) }
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }
    private val resultStr by lazy { getString(R.string.mdr_bratatro_exp_pessimize) }
    private val thinkStr by lazy { getString(R.string.mdr_bratatro_exp_pessimize_think) }
    private val descPop by lazy { ContentPop(this) }
    /**
     * Passed as the fromYDelta of the TranslateAnimation, so rows slide vertically by 10dp into
     * place while fading in.
     */
    private val transFromX by lazy { 10f.getDp() }
    /**
     * Assigned once and never reset, so any later call to showContentAnim returns early, even
     * after the first sequence has finished.
     */
    private var showJob: Job? = null

    private fun showContentAnim(info: SpeechDisastrousBean?) {
        if (!isAdded || null != showJob) return
        viewModel.toggleAnalyLock(true)
        // launchWhenResumed suspends the block while the fragment is not resumed, so the delays
        // below pause in the background instead of running on.
        showJob = lifecycleScope.launchWhenResumed {
            viewModel.changeImageryLoc(4)
            delay(600)
            with(binding.asiWoolen) {
                openAssets("bratatro/pessimize_woolen.svga")
            }
            with(binding.tvReason) {
                text = info?.result
            }

            delay(1200)
            // Each frame sets both width and height, so the view shrinks from 360dp to 210dp while
            // staying square.
            ValueAnimator.ofInt(360.getDp(), 210.getDp()).apply {
                duration = 600
                addSafeUpdateListener(this@HealPessimizeFrag) { size: Int ->
                    binding.asiWoolen.updateLayoutParams {
                        width = size
                        height = size
                    }
                }
                start()
            }
            // Counting the delays so far, 600+1200+1000 ms have passed here, and the first
            // question appears after a further 1800 ms.
            delay(1000)
            viewModel.changeImageryLoc(5)
            with(binding.asiLine) {
                openAssets("bratatro/pessimize_line.svga")
            }

            delay(1800)
            val data = info?.questions
            for (i in 0..2) {
                val tvTxt = askViews[i]
                val tvTitle = titleViews[i]
                val txt = data?.getOrNull(i)
                // A null or empty question hides both its views with no delay. Each shown row
                // waits 500+1000 ms, so three rows add 4.5 s.
                if (!txt.isNullOrEmpty()) {
                    //透明度动画
                    val alphaAnimation = AlphaAnimation(0f, 1f)
                    //移位动画
                    val translateAnimation = TranslateAnimation(0f, 0f, transFromX, 0f)
                    //动画集
                    val animationSet = AnimationSet(true).apply {
                        addAnimation(alphaAnimation)
                        addAnimation(translateAnimation)
                    }
                    // The same AnimationSet instance is started on both the title and the text
                    // view.
                    animationSet.duration = 460
                    with(tvTitle) {
                        show()
                        startAnimation(animationSet)
                    }
                    delay(500)
                    with(tvTxt) {
                        show()
                        text = txt
                        startAnimation(animationSet)
                    }
                    // Scrolls to the bottom after each row so the newest question stays in view.
                    binding.scrollview.fullScroll(View.FOCUS_DOWN)
                    delay(1000)
                } else {
                    tvTitle.gone()
                    tvTxt.gone()
                }
            }
            // Skipped if the coroutine is cancelled, which is why onDestroyView also clears the
            // lock.
            viewModel.toggleAnalyLock(false)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Runs on every emission, updating only the top padding and keeping the other three sides.
        observe(statusVM.statusHeight) {
            //动态获取状态高度
            binding.flPessimize.run {
                setPadding(paddingLeft, it, paddingRight, paddingBottom)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.asiWoolen.setOnClickListener {
            // Ignores taps while a popup is already visible, so only one description shows at a
            // time.
            if (descPop.isShowing) return@setOnClickListener
            descPop.showOnAnchor(it, 0, 49, resultStr, 3000L)
        }
        for (it in askViews) {
            it.setOnClickListener {
                if (descPop.isShowing) return@setOnClickListener
                descPop.showOnAnchor(it, 0, 49, thinkStr, 3000L)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the popup so it does not stay anchored to a destroyed view.
        if (descPop.isShowing) {
            descPop.dismiss()
        }
        viewModel.toggleAnalyLock(false)
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragHealPessimizeBinding =
        MdrBratatroFragHealPessimizeBinding.inflate(inflater, viewGroup, false)
}
