/*
 * Shows an emotion-pet step inside the speech screen, driven by SpeechVM obtained from the host
 * activity. When speechAnalysis delivers an analysis with an emotionPet, the fragment hides input
 * and menu, stores the pet, and either shows the pet content at once (pauseTime 1, which also
 * pauses speech) or fades in an intro dialog whose start button shows it. The content is a
 * TamagotchiContentFrag child placed in fragContent, with the pet serialized into its arguments.
 * Exiting, or a close from the pet content, clears the analysis, resumes speech and reports a
 * result or a cancel.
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
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.moodtalker.bratatro.tamagotchi.HealingTamagotchiVM
import com.quanetia.moodtalker.bratatro.tamagotchi.TamagotchiContentFrag
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.HealingTamagotchiBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @desc  情绪电子宠物
 */
class HealingTamagotchiFrag : BaseVBindingFrag<MdrBratatroFragHealActioncardBinding>() {

    /**
     * Taken from rootActivity rather than this fragment, so speechAnalysis, eggInfo and the posted
     * UI flags are the activity's.
     */
    private val viewModel by lazy {
        rootActivity.getViewModel(SpeechVM::class.java)
    }

    private val contentFrag by lazy { TamagotchiContentFrag() }

    /**
     * Looked up on this fragment; its onCloseClick is the pet content's path for closing.
     */
    private val tamagotchiVM by lazy { getViewModel(HealingTamagotchiVM::class.java) }

    /**
     * Last pet received; the start button passes it to showContent, so it is null if pressed
     * before any analysis arrived.
     */
    private var data: HealingTamagotchiBean? = null

    /**
     * Kept only for its questionId when closing.
     */
    private var imEvent: HealingInteractionMsg? = null

    /**
     * Holds the pending intro animation so that a newer analysis cancels the older one.
     */
    private var animJob: Job? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragHealActioncardBinding =
        MdrBratatroFragHealActioncardBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Skips analyses without a pet, including the null that closeAnalyze posts.
        observe(viewModel.speechAnalysis) {
            if (it == null || it.emotionPet == null) return@observe
            imEvent = it
            showContentAnim(it.emotionPet!!)
        }
        observe(tamagotchiVM.onCloseClick) { type ->
            closeAnalyze(type!!)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val speechAnalysis = viewModel.speechAnalysis.value
        // The initial layout follows the analysis already present: pauseTime 1 shows content
        // directly; otherwise the dialog stays transparent until showContentAnim fades it in.
        if (speechAnalysis?.pauseTime == 1) {
            // Speech is paused: show the content directly, skip the intro dialog
            binding.fragContent.show()
            binding.confirmDialog.gone()
            (binding.root.parent as? View)?.z = 10f
        } else {
            binding.fragContent.hide()
            binding.confirmDialog.show()
            binding.dialogAnim.openAssets("zalmefen/introduce_tomagotchi.pag")
            binding.tvTitle.text = "情绪电子宠物"
            binding.tvDesc.text = "情绪汹涌而来时，我们会把它当做猛兽。但如果能和它对话……"
            binding.confirmDialog.alpha = 0f
        }
        binding.btnExit.setOnClickListener {
            // Type 2 is what closeAnalyze treats as a user cancel.
            closeAnalyze(2)
        }
        binding.btnStart.setOnClickListener {
            showContent(data)
        }
    }

    private fun closeAnalyze(type: Int) {
        viewModel.speechAnalysis.postValue(null)
        viewModel.showAnalysisMode.postValue(null)
        viewModel.resumeSpeech()
        // Any type other than 2 is reported as a finished heal game with that type.
        if (type != 2) {
            viewModel.afterHealGame(imEvent?.questionId, type)
        } else {
            viewModel.userCancelAnalyze(imEvent?.questionId, HealInteractionType.EMOTION_PET)
        }
    }

    private fun showContent(info: HealingTamagotchiBean?) {
        // Only the first call fades in the content and shrinks the dialog to 75% while fading it
        // out over 360 ms; later calls just refresh arguments.
        if (binding.fragContent.visibility != View.VISIBLE) {
            (binding.root.parent as? View)?.z = 10f
            binding.fragContent.show()
            binding.fragContent.alphaShow(0f)
            // 首次进入
            binding.confirmDialog.isEnabled = false
            binding.confirmDialog.animate().alpha(0f).scaleX(0.75f).scaleY(0.75f)
                .setDuration(360)
                .withEndAction {
                    // The end action can run after the fragment is detached, so binding is touched
                    // only while added.
                    if (isAdded) {
                        binding.confirmDialog.gone()
                    }
                }
                .start()
        }
        contentFrag.arguments = Bundle().apply {
            // eggId is copied onto the bean before serializing, so the JSON carries it.
            info?.eggId = viewModel.eggInfo.value?.eggId
            putString("extras_data", info.toJson())
            putBoolean("extras_arg", true)
        }
        val id = R.id.fragContent
        var frag = childFragmentManager.findFragmentById(id)
        // The child is committed only into an empty container; a later call leaves the existing
        // child in place.
        if (frag == null) {
            val transaction = childFragmentManager.beginTransaction()
            if (frag != null) {
                transaction.remove(frag)
            }
            frag = contentFrag
            transaction.replace(id, frag, null)
            transaction.commitAllowingStateLoss()
        }
        viewModel.changeImageryLoc(1)
    }

    private fun showContentAnim(info: HealingTamagotchiBean) {
        viewModel.hideInput.postValue(true)
        viewModel.hideMenu.postValue(true)
        viewModel.onFloatAnalyzeMode.postValue(true)
        data = info
        // In the paused case, speech is paused and the content appears immediately with no intro.
        if (viewModel.speechAnalysis.value?.pauseTime == 1) {
            viewModel.pauseSpeech()
            showContent(info)
        } else {
            animJob?.cancel()
            // Example: 100 ms, then the imagery moves; 300 ms later the dialog starts a 500 ms
            // fade, fully visible about 900 ms after the analysis arrived.
            animJob = lifecycleScope.launch {
                delay(100)
                viewModel.changeImageryLoc(14)
                delay(300)
                binding.confirmDialog.animate().alpha(1f).setDuration(500).start()
            }
        }
    }

    /**
     * Undoes the flags set in showContentAnim, so input and menu come back however the view is
     * torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.hideInput.postValue(false)
        viewModel.hideMenu.postValue(false)
        viewModel.onFloatAnalyzeMode.postValue(false)
    }
}
