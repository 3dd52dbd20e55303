/*
 * Shows a week report as a full-screen, non-cancelable dialog that swaps child fragments per step
 * and plays an exit sequence. initData parses the report from the "extras_arg" JSON, dismisses on
 * bad input, seeds WeekReportVM and then observes its step and evClose streams. Each new step
 * value replaces the fragment in frag_content. A true evClose runs showCollapseAnim, which fades
 * the content out and, when showPostcard is set, flies a ball animation to the postcard slot
 * before dismissing. Music chat events are posted when step 1 is entered and when the view is
 * destroyed.
 */
package com.quanetia.moodtalker.bratatro.report

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogReportWeekBinding
import com.quanetia.ui.configStatusBar
import com.quanetia.util.json.compatJson
import com.quanetia.xindao.entity.speech.SpeechWeekReportBean
import com.quanetia.xindao.entity.speech.timeEnvSceneBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.event.MusicEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class WeekReportDialog : BaseFillVBDialogFrag<MdrBratatroDialogReportWeekBinding>(){

    /**
     * Non-null once the exit sequence has started, which turns later close events into no-ops.
     */
    private var exitJob: Job? = null

    private val viewModel by lazy { getViewModel(WeekReportVM::class.java) }

    override fun getViewBinding(inflater: LayoutInflater, root: ViewGroup?): MdrBratatroDialogReportWeekBinding =
        MdrBratatroDialogReportWeekBinding.inflate(inflater, root, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.CustomFillDialog)
        dialog.window?.run {
            configStatusBar()
            setWindowAnimations(R.style.AlphaInOutAnim)
        }
        return dialog
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val json = arguments?.getString("extras_arg")
        // Any parse exception becomes null, which the check below treats like a missing id and
        // dismisses.
        val res = try {
            compatJson.fromJson(json, SpeechWeekReportBean::class.java)
        } catch (e: Exception) {
            null
        }
        if (res == null || res.id.isNullOrEmpty()) {
            safeDismiss()
            return
        }
        // Only an explicit true under "extras_data" enables the postcard flight, and a missing
        // argument counts as false.
        viewModel.showPostcard = arguments?.getBoolean("extras_data") == true
        viewModel.detailInfo.postValue(res)
        viewModel.readWeekReport(res.id)
        // Starting at step 0 makes the step observer show ReportEntryFrag first.
        viewModel.step.postValue(0)

        observe(viewModel.step, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Repeated delivery of the same step is ignored, so the current fragment is not
                // rebuilt.
                if (oldOne == null || oldOne != newOne) {
                    showContent(newOne)
                }
            }
        })

        observe(viewModel.evClose) {
            if (it != true) return@observe
            showCollapseAnim()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding.root.alphaShow(0f, 500L)
    }

    private fun showCollapseAnim() {
        if (exitJob != null) return
        exitJob = lifecycleScope.launchWhenCreated {
            binding.fragContent.alphaHide(0f, 500L) { it.hide() }
            binding.fragUser.alphaHide(0f, 500L) { it.hide() }
            // Waits out the 500 ms fades before choosing between a plain dismiss and the postcard
            // flight.
            delay(500)
            if (!viewModel.showPostcard) {
                safeDismiss()
                return@launchWhenCreated
            }
            binding.asiBall.run {
                loops = 1
                openAssets("report/dismiss_ball.svga")
            }
            delay(200)

            // Centres are taken in parent coordinates as left/top plus half the measured size. For
            // example, ball left 100 and width 80 gives 140, and postcard left 300 and width 120
            // gives 360, so translationX runs from 0 to 220.
            val ballX = binding.asiBall.left.toFloat() + binding.asiBall.measuredWidth / 2F
            val ballY = binding.asiBall.top.toFloat() + binding.asiBall.measuredHeight / 2F

            val endX = binding.spacePostcard.left.toFloat() + binding.spacePostcard.measuredWidth / 2F
            val endY = binding.spacePostcard.top.toFloat() + binding.spacePostcard.measuredHeight / 2F

            AnimatorSet().apply {
                // An accelerating X with a decelerating Y bends the path into a curve instead of a
                // straight line.
                val animX = ObjectAnimator.ofFloat(binding.asiBall, "translationX", 0f, endX - ballX).apply {
                    interpolator = AccelerateInterpolator()
                }
                val animY = ObjectAnimator.ofFloat(binding.asiBall, "translationY", 0f, endY - ballY).apply {
                    interpolator = DecelerateInterpolator()
                }
                duration = (640 * 1).toLong()
                playTogether(animX, animY)
                start()
            }

            // The 800 ms wait covers the 640 ms flight plus 160 ms more before the dialog closes.
            delay(600 + 200)
            safeDismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Posts the chat music event with first value 2 whenever the dialog's view is torn down.
        MusicEvent.chatEvent.postEvent(Triple(2, timeEnvSceneBean, 5))
    }

    private fun showContent(index: Int) {
        val frag = when (index) {
            0 -> ReportEntryFrag()
            1 -> ReportPrologueFrag()
            2 -> ReportSummaryFrag()
            3 -> ReportQuizFrag()
            4 -> ReportFutureFrag()
            else -> {
                null
            }
        }
        // Step values outside 0..4 leave the current fragment in place.
        if (frag == null) return
        val oldFrag = childFragmentManager.findFragmentById(R.id.frag_content)
        val sameClass = oldFrag?.let {
            it.javaClass == frag.javaClass
        } ?: false
        childFragmentManager.beginTransaction().run {
            // A fragment of a different class is removed explicitly in the same transaction, and
            // replace then installs the new one in frag_content.
            if (!sameClass && oldFrag != null) {
                remove(oldFrag)
            }
            replace(R.id.frag_content, frag)
            commitAllowingStateLoss()
        }
        if (index == 1) {
            MusicEvent.chatEvent.postEvent(Triple(0, timeEnvSceneBean, 5))

        }
        if (index == 3) {
            // Raises the content container above its sibling views for the quiz step.
            binding.fragContent.bringToFront()
        }
    }

}
