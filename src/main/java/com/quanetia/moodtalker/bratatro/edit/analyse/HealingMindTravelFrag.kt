/*
 * Shows a floating mind-travel card over the speech screen. When SpeechVM's speechAnalysis carries
 * a mindJourney, the card stores the message and bean and hides input and menu. It then either
 * embeds HealingMindTravelMainFrag at once (pauseTime 1) or fades in an intro dialog whose start
 * button embeds it. Closing, from the exit button or HealingMindTravelVM.onCloseClick, clears the
 * analysis state, resumes speech and reports the outcome to SpeechVM.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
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
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.moodtalker.bratatro.mindtravel.HealingMindTravelMainFrag
import com.quanetia.moodtalker.bratatro.mindtravel.HealingMindTravelVM
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.HealingMindTravelBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HealingMindTravelFrag : BaseVBindingFrag<MdrBratatroFragHealActioncardBinding>() {

    /**
     * Taken from rootActivity, so the speech state observed and posted here is the one the host
     * activity holds.
     */
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    private val contentFrag by lazy { HealingMindTravelMainFrag() }

    private val mindTravelVM by lazy { getViewModel(HealingMindTravelVM::class.java) }

    /**
     * Set by showContentAnim and read by the start button; if pressed before any mindJourney
     * arrives, showContent runs with null.
     */
    private var data: HealingMindTravelBean? = null

    private var animJob: Job? = null

    /**
     * Kept only so closeAnalyze can report its questionId.
     */
    private var imEvent: HealingInteractionMsg? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroFragHealActioncardBinding {
        return MdrBratatroFragHealActioncardBinding.inflate(inflater, container, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(viewModel.speechAnalysis) {
            // Messages without a mindJourney, including the null that closeAnalyze posts, are
            // ignored, so clearing never reopens the card.
            val data = it?.mindJourney ?: return@observe
            imEvent = it
            showContentAnim(data)
        }

        // 关闭监听
        observe(mindTravelVM.onCloseClick) {
            // The close code goes straight to closeAnalyze, where 2 means cancel and any other
            // value is reported as a game result.
            closeAnalyze(it!!)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // pauseTime 为 1 时直接展示内容页，否则先展示介绍弹框
        if (viewModel.speechAnalysis.value?.pauseTime == 1) {
            binding.fragContent.show()
            binding.confirmDialog.gone()
            (binding.root.parent as? View)?.z = 10F
        } else {
            binding.fragContent.hide()
            binding.confirmDialog.show()
            binding.dialogAnim.openAssets("zalmefen/introduce_mindtravel.pag")
            binding.tvTitle.text = "心际穿越"
            binding.tvDesc.text = "坐上内心飞船，通过几个灵魂追问，帮你找到内心的答案！"
            // Starts invisible so showContentAnim can fade it in after its delays.
            binding.confirmDialog.alpha = 0F
        }

        // Code 2 takes the cancel-only branch.
        binding.btnExit.setOnClickListener { closeAnalyze(2) }
        binding.btnStart.setOnClickListener { showContent(data) }
    }

    /**
     * Undoes the three flags showContentAnim set to true, so leaving the card restores input, menu
     * and normal mode.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.hideInput.postValue(false)
        viewModel.hideMenu.postValue(false)
        viewModel.onFloatAnalyzeMode.postValue(false)
    }

    // 关闭浮窗，类型为 2 时为用户取消
    private fun closeAnalyze(it: Int) {
        // Nulling the analysis first makes the observer above ignore it.
        viewModel.speechAnalysis.postValue(null)
        viewModel.showAnalysisMode.postValue(null)
        viewModel.resumeSpeech()
        if (it != 2) {
            viewModel.afterHealGame(imEvent?.questionId, it)
        } else {
            // 仅关闭
            viewModel.userCancelAnalyze(imEvent?.questionId, HealInteractionType.MIND_JOURNEY)
        }
    }

    private fun showContent(data: HealingMindTravelBean?) {
        // The fade and scale run only on the first call; later calls just refresh the arguments.
        if (binding.fragContent.visibility != View.VISIBLE) {
            (binding.root.parent as? View)?.z = 10F
            binding.fragContent.show()
            binding.fragContent.alphaShow(0F)
            binding.confirmDialog.isEnabled = false
            binding.confirmDialog.animate().alpha(0F).scaleX(0.75F).scaleY(0.75F)
                .setDuration(360L).withEndAction {
                    // The 360 ms animation can end after the fragment is detached, so the view is
                    // touched only while added.
                    if (isAdded) binding.confirmDialog.gone()
                }.start()
        }
        contentFrag.arguments = Bundle().apply {
            // eggId is written into the bean before it is serialized; a null bean gets none.
            data?.eggId = viewModel.eggInfo.value?.eggId
            putString("extras_data", data.toJson())
            putBoolean("extras_arg", true)
        }
        // Commits only when the container is empty, so contentFrag is added once and remove()
        // never runs.
        childFragmentManager.findFragmentById(R.id.fragContent).let {
            if (it == null) childFragmentManager.commit(true) {
                it?.let { remove(it) }
                replace(R.id.fragContent, contentFrag, null)
            }
        }
    }

    // 出现动画效果
    private fun showContentAnim(data: HealingMindTravelBean) {
        viewModel.hideInput.postValue(true)
        viewModel.hideMenu.postValue(true)
        viewModel.onFloatAnalyzeMode.postValue(true)

        this.data = data
        // pauseTime 1 skips the intro: speech pauses and content shows immediately.
        if (viewModel.speechAnalysis.value?.pauseTime == 1) {
            // 直接展示内容页
            viewModel.pauseSpeech()
            showContent(data)
            return
        }

        // Cancelling the previous job keeps back-to-back messages from stacking fades.
        animJob?.cancel()
        animJob = lifecycleScope.launch {
            // Timing: 100 ms, then changeImageryLoc(14), 300 ms more, then a 500 ms fade, so the
            // dialog is fully visible about 900 ms after the message.
            delay(100)
            viewModel.changeImageryLoc(14)
            delay(300)
            binding.confirmDialog.animate().alpha(1F).setDuration(500).start()
        }
    }
}
