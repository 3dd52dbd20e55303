/*
 * Shows a healing action card over the speech screen when the shared SpeechVM publishes an
 * analysis that carries one. For each such analysis it hides input and menu, switches audio and
 * float analyze mode on, and pauses speech when the analysis asks for it. It then hands the card
 * as JSON to an ActionCardContentFrag in its child container. A close click from
 * HealingActionCardVM clears the analysis and mode and resumes speech, while onDestroyView turns
 * the four flags back off.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealActioncardBinding
import com.quanetia.moodtalker.bratatro.dialog.ActionCardContentFrag
import com.quanetia.moodtalker.bratatro.dialog.HealingActionCardVM
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.IMHealingActionCardBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM

/**
 * Description:治愈卡片
 */
class HealingActionCardFrag : BaseVBindingFrag<MdrBratatroFragHealActioncardBinding>() {

    private val statusVM by lazy {
        getViewModel<StatusListenerVM>(rootActivity)
    }

    private val viewModel: SpeechVM by lazy {
        getViewModel(rootActivity)
    }

    /**
     * A single content fragment per instance; later cards reuse it and only replace its arguments.
     */
    private val contentFrag by lazy {
        ActionCardContentFrag()
    }

    private val actionVM by lazy {
        getViewModel<HealingActionCardVM>()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(statusVM.statusHeight) {
            binding.fragContent.apply {
                setPadding(paddingLeft, it, paddingRight, paddingBottom)
            }
        }
        // Null analyses, including the null posted on close, and analyses without an actionCard
        // are ignored here.
        observe(viewModel.speechAnalysis) {
            it?.actionCard?.run {
                showContentAnim(this)
            }
        }
        observe(actionVM.onCloseClick) {
            // Clearing to null stops this fragment's observer from showing a card again; postValue
            // delivers the change on the main thread later, not immediately.
            viewModel.speechAnalysis.postValue(null)
            viewModel.showAnalysisMode.postValue(null)
            viewModel.resumeSpeech()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.confirmDialog.gone()
        binding.fragContent.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes each flag that showContentAnim set, so input, menu, audio and float mode do not
        // stay in analysis state once the view is gone.
        viewModel.hideInput.postValue(false)
        viewModel.hideMenu.postValue(false)
        viewModel.toggleAudioPlaying(false)
        viewModel.onFloatAnalyzeMode.postValue(false)
    }

    private var data: IMHealingActionCardBean? = null

    private fun showContentAnim(info: IMHealingActionCardBean?) {
        viewModel.hideInput.postValue(true)
        viewModel.hideMenu.postValue(true)
        viewModel.toggleAudioPlaying(true)
        // Reads the analysis currently held, normally the one just observed; speech pauses only
        // when pauseTime is exactly 1, and any other value leaves it running.
        viewModel.speechAnalysis.value?.run {
            if (this.pauseTime == 1)
                viewModel.pauseSpeech()
        }
        viewModel.onFloatAnalyzeMode.postValue(true)
        data = info
        // The arguments carry the card as JSON under extras_data, plus extras_arg set to true.
        // They are set before the transaction so the content fragment has them when it is created.
        contentFrag.arguments = Bundle().apply {
            putString("extras_data", info?.getExCard().toJson())
            putBoolean("extras_arg", true)
        }
        // Only add the content fragment when the container is still empty
        val fragment = childFragmentManager.findFragmentById(R.id.fragContent)
        // When the container already holds a fragment, no transaction runs, so a later card only
        // changes the arguments on the existing instance. commitAllowingStateLoss lets the commit
        // go through even after state is saved, at the risk of it being dropped on restore.
        if (fragment == null) {
            childFragmentManager.beginTransaction().apply {
                if (fragment != null) {
                    remove(fragment)
                }
                replace(R.id.fragContent, contentFrag, null)
            }.commitAllowingStateLoss()
        }
        // Moves the imagery to location 14 after a 200 ms delay, once the card has been handed to
        // the container.
        safeRunOnMainDelay(
            {
                viewModel.changeImageryLoc(14)
            }, 200
        )
    }

    override fun getViewBinding(inflater: LayoutInflater, mainContainer: ViewGroup?): MdrBratatroFragHealActioncardBinding {
        return MdrBratatroFragHealActioncardBinding.inflate(inflater, mainContainer, false)
    }
}
