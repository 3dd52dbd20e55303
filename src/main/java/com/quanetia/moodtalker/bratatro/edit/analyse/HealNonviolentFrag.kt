/*
 * Reveals a four-section written analysis step by step: every title and option row starts
 * transparent, then one coroutine fades them in one after another and types each text field of a
 * SpeechNonviolentBean into its row. While revealing, it starts a separate scroll coroutine so
 * that rows lower in the scroll view come into view. animJob and scrollJob hold those two
 * coroutines, and each restart cancels the one before it. The status bar height from a shared view
 * model becomes the page's top padding, and SpeechVM is told toggleAnalyLock(false) whenever the
 * view is torn down.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealNonviolentBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.moodtalker.bratatro.edit.widget.OptionDescView
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.SpeechNonviolentBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.syncTextWalkAnim
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class HealNonviolentFrag : BaseVBindingFrag<MdrBratatroFragHealNonviolentBinding>() {

    /**
     * Both view models are fetched through rootActivity, so their state is shared with the host
     * activity rather than owned by this fragment.
     */
    private val statusVM: StatusListenerVM by lazy {
        rootActivity.getViewModel(StatusListenerVM::class.java)
    }

    private val viewModel: SpeechVM by lazy {
        rootActivity.getViewModel(SpeechVM::class.java)
    }

    private var animJob: Job? = null

    private var scrollJob: Job? = null

    /**
     * toY is a content offset. If it already fits within the viewport's height, nothing scrolls.
     * Otherwise the target is clamped to the content child's measured height, falling back to toY
     * while that is 0. The scroll then advances 2px every 30ms. Example: viewport 800, content
     * 1500, toY 1200 gives a final scrollY of 400, reached from 0 in about 200 steps, roughly 6
     * seconds.
     */
    private fun animScrollToY(toY: Int) {
        if (toY <= binding.sclContent.measuredHeight) return
        scrollJob?.cancel()
        // launchWhenResumed suspends the stepping while the fragment is not resumed, and the
        // previous job is cancelled first so that two loops never fight over scrollY.
        scrollJob = lifecycleScope.launchWhenResumed {
            // Step the scroll down by 2px every 30ms until the target offset is reached
            while (isActive) {
                val maxToY = (binding.sclContent.getChildAt(0).measuredHeight.takeIf { it > 0 }
                    ?: toY).coerceAtMost(toY)
                val lastDiffY = maxToY - binding.sclContent.measuredHeight
                val nowY = binding.sclContent.scrollY + 2
                if (nowY >= lastDiffY) {
                    binding.sclContent.smoothScrollTo(0, lastDiffY)
                    delay(30)
                    // Cancelling its own job makes isActive false, so the loop ends right after
                    // snapping to the final offset.
                    scrollJob?.cancel()
                } else {
                    binding.sclContent.smoothScrollTo(0, nowY)
                    delay(30)
                }
            }
        }
    }

    /**
     * All twelve title and option views are made transparent so each later fade starts from
     * invisible. This runs at view creation and before every reveal.
     */
    private fun resetLayout() {
        with(binding) {
            ttReview.alpha = 0f
            odReview1.alpha = 0f
            odReview2.alpha = 0f

            ttBlame.alpha = 0f
            odBlame1.alpha = 0f
            odBlame2.alpha = 0f

            ttDemand.alpha = 0f
            odDemand1.alpha = 0f
            odDemand2.alpha = 0f

            ttOrder.alpha = 0f
            odOrder1.alpha = 0f
            odOrder2.alpha = 0f
        }
    }

    private fun showContentAnim(info: SpeechNonviolentBean?) {
        resetLayout()
        binding.clsChart.alpha = 1f
        binding.clsChart.alphaShow(0f, 300L)
        animJob?.cancel()
        animJob = lifecycleScope.launchWhenResumed {
            delay(100)
            viewModel.changeImageryLoc(14)
            delay(300)

            binding.ttReview.alpha = 1f
            binding.ttReview.alphaShow(0f)
            delay(300)

            showOptionAnim(binding.odReview1)
            // orEmpty means a null info or a null field leaves the row with empty text instead of
            // failing.
            val appraiseText = info?.appraise.orEmpty()
            syncTextWalkAnim(appraiseText, binding.odReview1.getTextView(), perTime = 60L)

            showOptionAnim(binding.odReview2)
            val factText = info?.fact.orEmpty()
            syncTextWalkAnim(factText, binding.odReview2.getTextView(), perTime = 60L)

            binding.ttBlame.alpha = 1f
            binding.ttBlame.alphaShow(0f)
            // Each scroll target is a view's bottom plus a 24dp margin. animScrollToY ignores
            // targets that already fit and cancels any scroll still running.
            val topY1 = binding.odBlame2.bottom + getDp(24)
            animScrollToY(topY1)
            delay(300)

            showOptionAnim(binding.odBlame1)
            val accuseText = info?.accuse.orEmpty()
            syncTextWalkAnim(accuseText, binding.odBlame1.getTextView(), perTime = 60L)

            val topY2 = binding.ttDemand.bottom + getDp(24)
            animScrollToY(topY2)
            showOptionAnim(binding.odBlame2)
            val feelText = info?.feel.orEmpty()
            syncTextWalkAnim(feelText, binding.odBlame2.getTextView(), perTime = 60L)

            binding.ttDemand.alpha = 1f
            binding.ttDemand.alphaShow(0f)
            val topY3 = binding.ttOrder.bottom + getDp(24)
            animScrollToY(topY3)
            delay(300)

            showOptionAnim(binding.odDemand1)
            val askText = info?.ask.orEmpty()
            syncTextWalkAnim(askText, binding.odDemand1.getTextView(), perTime = 60L)

            val topY4 = binding.ttOrder.bottom + getDp(24)
            animScrollToY(topY4)
            showOptionAnim(binding.odDemand2)
            val demandText = info?.demand.orEmpty()
            syncTextWalkAnim(demandText, binding.odDemand2.getTextView(), perTime = 60L)

            val topY5 = binding.odOrder2.bottom + getDp(24)
            animScrollToY(topY5)

            binding.ttOrder.alpha = 1f
            binding.ttOrder.alphaShow(0f)
            delay(300)

            showOptionAnim(binding.odOrder1)
            val commandText = info?.command.orEmpty()
            syncTextWalkAnim(commandText, binding.odOrder1.getTextView(), perTime = 60L)

            // The last target adds 100dp instead of 24dp, leaving extra space below the final row.
            val topY6 = binding.odOrder2.bottom + getDp(100)
            animScrollToY(topY6)
            showOptionAnim(binding.odOrder2)
            val requestText = info?.request.orEmpty()
            syncTextWalkAnim(requestText, binding.odOrder2.getTextView(), perTime = 60L)
        }
    }

    /**
     * The view is made opaque, alphaShow is called on it, and then the coroutine waits 300ms so
     * that the next reveal step starts after this fade.
     */
    private suspend fun showOptionAnim(view: OptionDescView) {
        view.alpha = 1f
        view.alphaShow(0f)
        delay(300L)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(statusVM.statusHeight) {
            with(binding.clsPage) {
                // Only the top padding changes. The left, right and bottom padding are re-applied
                // from their current values, and the observed height is force-unwrapped.
                setPadding(paddingLeft, it!!, paddingRight, paddingBottom)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        resetLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, even if the reveal never finished, because animJob and
        // scrollJob live in lifecycleScope.
        viewModel.toggleAnalyLock(false)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroFragHealNonviolentBinding {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        return MdrBratatroFragHealNonviolentBinding.inflate(inflater, container, false)
    }
}
