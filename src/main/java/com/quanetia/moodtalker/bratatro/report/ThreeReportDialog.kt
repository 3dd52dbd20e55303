/*
 * Shows a report in a dialog that first plays an opening animation and then moves through pages
 * set by an integer step. Step 0 shows a dimension fragment and step 1 shows an advise fragment;
 * step 2 keeps the content and slides in a pre-show fragment. initView wires the buttons, starts
 * or waits for the opening, and asks the view model for the report detail. initData observes the
 * step and the egg info, and adds the pre-show fragment when needOpen is true. Each animation runs
 * in a lifecycle-bound coroutine whose Job is kept so that repeat calls can see it is still
 * running.
 */
package com.quanetia.moodtalker.bratatro.report

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.screenWidth
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogThreeReportBinding
import com.quanetia.moodtalker.bratatro.insightCardAvatar
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.goHealEditor
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.util.event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class ThreeReportDialog : BaseFillVBDialogFrag<MdrBratatroDialogThreeReportBinding>() {

    /**
     * Comes from the fragment arguments and is passed to getDetail; it is null when no arguments
     * were set.
     */
    private val reportId: String? by lazy {
        arguments?.getString("extras_arg")
    }

    /**
     * This is null only without arguments; every check uses == true or != true, so null acts like
     * false.
     */
    private val needOpen: Boolean? by lazy {
        arguments?.getBoolean("extras_style", false)
    }

    private val viewModel: ThreeReportVM by lazy { getViewModel(ThreeReportVM::class.java) }

    /**
     * The store starts empty, so the first Next click reads step 0.
     */
    private val pageStep = Store<Int>()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrBratatroDialogThreeReportBinding {
        return MdrBratatroDialogThreeReportBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnNext.visibility = View.INVISIBLE
        binding.llBtnPreshow.visibility = View.INVISIBLE
        binding.ivAvatar.visibility = View.INVISIBLE

        binding.ivCover.setOnClickListener {
            animOpenReport()
            event("SRBG0003")
        }
        binding.btnNext.setOnClickListener {
            val step = (pageStep.value ?: 0)

            // When needOpen is not true, a click on step 1 closes the dialog. When it is true,
            // step 1 moves to 2, which plays the pre-show slide.
            if (step == 1 && needOpen != true) {
                safeDismiss()
            } else pageStep.postValue(step + 1)
        }
        binding.btnCancel.setOnClickListener { safeDismiss() }
        binding.btnChat.setOnClickListener {
            activity?.goHealEditor(viewModel.reportInfo.value?.eggId)
            safeDismiss()
        }

        // When needOpen is true, the cover waits for a tap. Otherwise the opening plays at once
        // and the cover is disabled.
        if (needOpen == true) {
            binding.ivCover.setEnabled(true)
        } else {
            binding.ivCover.setEnabled(false)
            animOpenReport()
        }

        viewModel.getDetail(reportId)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(pageStep, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Only a changed value triggers work, and the first value always does. The Next
                // button is hidden on every change and is shown again only through the delayed
                // paths.
                if (oldOne == null || oldOne != newOne) {
                    if (binding.btnNext.visibility == View.VISIBLE) {
                        binding.btnNext.alphaHide(0f) { it.visibility = View.INVISIBLE }
                    }
                    showPageContent(newOne)
                    // Step 0 gets its Next button at the end of animOpenReport. Step 2 shows the
                    // pre-show buttons instead.
                    if (newOne == 1) {
                        delayShowNextButton()
                    }
                }
            }
        })

        observe(viewModel.eggInfo) {
            binding.ivAvatar.setImageResource(it?.eggUid.insightCardAvatar())
        }

        if (needOpen == true) {
            val id = R.id.frag_preshow
            val frag = childFragmentManager.findFragmentById(id)
            // The pre-show fragment is added only when the container is empty, so a recreated
            // dialog keeps the fragment it already has.
            if (frag == null) {
                val transaction = childFragmentManager.beginTransaction()
                frag?.let { transaction.remove(it) }
                transaction.replace(id, ThreeReportPreShowFrag(), null)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    private fun animOpenReport() {
        // A call made while the opening is still running is ignored.
        if (showAppearJob?.isActive == true) return
        showAppearJob?.cancel()
        // Delays only count while the dialog is resumed. Timeline: opened image at 300 ms, content
        // at 800 ms, avatar at 3600 ms, Next button at 4400 ms.
        showAppearJob = lifecycleScope.launchWhenResumed {
            delay(300L)
            binding.ivOpened.visibility = View.VISIBLE
            binding.ivOpened.alphaShow(0f, 360L)
            delay(500L)
            binding.ivBackTop.visibility = View.VISIBLE
            binding.ivBackTop.alphaShow(0f)
            binding.ivBackBottom.visibility = View.VISIBLE
            binding.ivBackBottom.alphaShow(0f)
            binding.clsContent.visibility = View.VISIBLE
            binding.clsContent.alphaShow(0f)
            binding.ivTitle.alphaHide(0f) { it.visibility = View.GONE }
            binding.clsCover.alphaHide(0f) { it.visibility = View.GONE }

            // This fills the content container with the step-0 dimension fragment.
            showPageContent(0)

            delay(2800L)
            binding.ivAvatar.visibility = View.VISIBLE
            binding.ivAvatar.alphaShow(0f)

            delay(800L)
            binding.btnNext.visibility = View.VISIBLE
        }
    }

    private fun animateShowPreShow() {
        if (showPreJob?.isActive == true) return
        showPreJob?.cancel()
        showPreJob = lifecycleScope.launchWhenResumed {
            binding.ivBackTop.alphaHide(0f) { it.visibility = View.GONE }
            binding.ivBackBottom.alphaHide(0f) { it.visibility = View.GONE }
            delay(300L)
            val group = AnimatorSet()
            val contentRotate = ObjectAnimator.ofFloat(binding.clsContent,
                "rotation", 0f, 4f
            )

            val contentMoveX = ObjectAnimator.ofFloat(binding.clsContent,
                "translationX", 0f, (-10f).dp
            )
            val wKso = 303f.dp
            val contentMoveX2 = ObjectAnimator.ofFloat(binding.fragPreshow,
                "translationX", ((wKso + screenWidth()) / 2), 0f
            )
            val contentMoveY2 = ObjectAnimator.ofFloat(binding.fragPreshow,
                "translationY", (-360f).dp, 0f
            )
            group.playTogether(
                contentRotate, contentMoveX, contentMoveX2,
                contentMoveY2
            )
            // All four animators share this 900 ms duration. The pre-show buttons appear at 1200
            // ms, 300 ms after the slide ends.
            group.duration = 900L
            group.start()
            binding.fragPreshow.visibility = View.VISIBLE
            delay(1200L)
            binding.llBtnPreshow.visibility = View.VISIBLE
        }
    }

    /**
     * Each job is kept so its animation function can tell that a run is still active.
     */
    private var showAppearJob: Job? = null
    private var showPreJob: Job? = null

    private fun delayShowNextButton() {
        // Nothing guards this launch, so each time the step becomes 1 a new coroutine is started.
        // The button shows about 3960 ms later.
        lifecycleScope.launchWhenCreated {
            delay(360L)
            // The label changes only when the next click will close the dialog.
            if (needOpen != true) {
                binding.btnNext.text = "确定"
            }
            delay(3600L)
            binding.btnNext.visibility = View.VISIBLE
            binding.btnNext.alphaShow(0f)
        }
    }

    private fun showPageContent(step: Int) {
        // Any step other than 1 or 2 gets the dimension fragment. Step 2 leaves the content
        // fragment in place.
        if (step == 2) {
            animateShowPreShow()
        } else {
            val fm = childFragmentManager.beginTransaction()
            fm.setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
            fm.replace(R.id.frag_content, if (step == 1) ThreeReportAdviseFrag() else ThreeReportDimensionFrag())
            // If state has already been saved, this commit is allowed and the swap may be lost on
            // restore.
            fm.commitAllowingStateLoss()
        }
    }
}
