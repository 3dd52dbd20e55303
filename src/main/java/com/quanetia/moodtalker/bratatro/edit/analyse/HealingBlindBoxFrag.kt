/*
 * Shows a blind-box healing card during speech analysis, driven by the activity-scoped SpeechVM.
 * When an analysis with a possibilityBox arrives, the box is stored and either shown at once
 * (pauseTime of 1, speech paused) or announced by a fading intro dialog whose start button shows
 * it. Showing it passes the box as JSON to a reused BlindBoxContentFrag. Closing through the exit
 * button or blindBoxVM clears shared analysis state, resumes speech and reports the outcome, and
 * onDestroyView undoes the hide flags.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealActioncardBinding
import com.quanetia.moodtalker.bratatro.dialog.BlindBoxContentFrag
import com.quanetia.moodtalker.bratatro.dialog.HealingBlindBoxVM
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.IMHealingBlindBoxBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HealingBlindBoxFrag: BaseVBindingFrag<MdrBratatroFragHealActioncardBinding>() {

    /**
     * Taken from the hosting activity, so its LiveData is shared with other screens of that
     * activity.
     */
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * Kept so a newly arriving box cancels any still-pending reveal animation.
     */
    private var animJob: Job? = null

    /**
     * One instance is reused; showContent replaces its arguments each call.
     */
    private val contentFrag by lazy { BlindBoxContentFrag() }

    private val blindBoxVM by lazy { getViewModel(HealingBlindBoxVM::class.java) }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrBratatroFragHealActioncardBinding.inflate(inflater, viewGroup, false)

    /**
     * Null until the first box arrives, so an early start tap or close passes null onward.
     */
    private var data: IMHealingBlindBoxBean? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The null posted by closeAnalyze, or an analysis without a box, triggers nothing here.
        observe(viewModel.speechAnalysis) {
            it?.possibilityBox?.let{box->
                showContentAnim(box)
            }
        }

        observe(blindBoxVM.onCloseClick) {
            // Assumes the close event never carries null; a null value throws.
            closeAnalyze(it!!)
        }
    }

    private fun closeAnalyze(type: Int) {
        viewModel.speechAnalysis.postValue(null)
        viewModel.showAnalysisMode.postValue(null)
        viewModel.resumeSpeech()
        when {
            // Type 2, which the exit button passes, reports a cancellation; every other type
            // reports a finished game with that type.
            type != 2 -> {
                viewModel.afterHealGame(data?.questionId, type)
            }
            else -> {
                viewModel.userCancelAnalyze(data?.questionId, HealInteractionType.POSSIBILITY_BOX)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        val analysis = viewModel.speechAnalysis.value
        val pauseTime = analysis?.pauseTime
        // Read once at view creation: only pauseTime exactly 1 shows content directly; otherwise
        // the dialog starts transparent so showContentAnim can fade it in.
        if (analysis == null || pauseTime == null || pauseTime != 1) {
            binding.fragContent.hide()
            binding.confirmDialog.show()

            binding.dialogAnim.openAssets("zalmefen/introduce_blindbox.pag")

            binding.tvTitle.text = "可能性盲盒"
            binding.tvDesc.text = "未来像待拆开的盲盒，永远意想不到。来拆一个未来盲盒吧，看看明天会怎样"
            binding.confirmDialog.alpha = 0f
        } else {
            binding.fragContent.show()
            binding.confirmDialog.gone()
            (binding.root.parent as? View)?.z = 10f
        }

        binding.btnExit.setOnClickListener {
            closeAnalyze(2)
        }

        binding.btnStart.setOnClickListener {
            showContent(data)
        }
    }

    private fun showContentAnim(info: IMHealingBlindBoxBean) {
        viewModel.hideInput.postValue(true)
        viewModel.hideMenu.postValue(true)
        viewModel.onFloatAnalyzeMode.postValue(true)
        data = info

        val analysis = viewModel.speechAnalysis.value
        val pauseTime = analysis?.pauseTime
        // Same pauseTime rule as initView, skipping the delayed dialog animation entirely.
        if (analysis != null && pauseTime != null && pauseTime == 1) {
            viewModel.pauseSpeech()
            showContent(info)
            return
        }

        animJob?.cancel()

        // Dialog starts fading after 100 + 300 ms and is fully visible about 900 ms after the box
        // arrived.
        animJob = lifecycleScope.launch {
            delay(100)
            viewModel.changeImageryLoc(14)
            delay(300)
            binding.confirmDialog.animate().alpha(1f).setDuration(500).start()
        }
    }

    private fun showContent(info: IMHealingBlindBoxBean?) {
        // Only on the dialog path: content fades in while the disabled dialog shrinks to 75% over
        // 360 ms; isAdded guards against touching binding after detachment.
        if (binding.fragContent.visibility != View.VISIBLE) {
            (binding.root.parent as? View)?.z = 10f
            binding.fragContent.show()
            binding.fragContent.alphaShow(0f)
            binding.confirmDialog.isEnabled = false
            binding.confirmDialog.animate().alpha(0f).scaleX(0.75f).scaleY(0.75f).setDuration(360)
                .withEndAction {
                    if (isAdded) {
                        binding.confirmDialog.gone()
                    }
                }
                .start()

        }
        val bundle = Bundle()
        // apply writes the current egg id into the exBox object itself before serialising it.
        bundle.putString("extras_data", (info?.exBox?.apply {
           eggId = (viewModel.eggInfo.value)?.eggId
        }).toJson())
        bundle.putBoolean("extras_arg", true)
        contentFrag.arguments = bundle
        // Only attach the content fragment when the container is still empty
        if (childFragmentManager.findFragmentById(R.id.fragContent) == null) {
            childFragmentManager.beginTransaction().replace(
                R.id.fragContent,
                contentFrag
            ).commitAllowingStateLoss()
        }
        viewModel.changeImageryLoc(1)
    }

    /**
     * Restores the three flags set in showContentAnim whichever way the card was closed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.hideInput.postValue(false)
        viewModel.hideMenu.postValue(false)
        viewModel.onFloatAnalyzeMode.postValue(false)
    }

}
