/*
 * Shows a quote-card panel driven by the SpeechVM taken from the host activity. A keyQuestion
 * message of type QUOTE_CARD that is not empty fades the panel in, and any other value fades it
 * out. The save button appears only after the show animation's returned duration has passed,
 * through a coroutine held in showJob. Toggling openGameMenu fades the whole parent container out
 * or back in. Tapping save opens SentenceShareDialog with the current key sentence and egg info.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragSentenceBinding
import com.quanetia.moodtalker.bratatro.edit.share.SentenceShareDialog
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.util.event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KeySentenceFrag : BaseVBindingFrag<MdrBratatroFragSentenceBinding>() {

    /**
     * Resolved lazily from rootActivity on first use, so it must not be read before the fragment
     * has a host activity.
     */
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * Pending save-button reveal; it is cancelled on dismiss and before each new show, so a late
     * reveal cannot make the button visible on a hidden panel.
     */
    private var showJob: Job? = null

    private fun animDismiss() {
        // Does nothing when the panel is already hidden; the GONE state is set only in the
        // fade-out callback.
        if (binding.tsaContent.visibility == View.VISIBLE) {
            showJob?.cancel()
            binding.tsaContent.alphaHide(0f) { it.visibility = View.GONE }
        }
    }

    private fun animShow(text: HealingInteractionMsg) {
        // While the panel is visible, a new quote does not update the text; the panel has to be
        // dismissed first.
        if (binding.tsaContent.visibility == View.VISIBLE) {
            return
        }
        binding.tsaContent.visibility = View.VISIBLE
        binding.tsaContent.clearAnimation()
        binding.tvQuestion.text = text.content
        // The header uses stickerImg, while the share dialog uses innerMarkImg.
        var url = viewModel.eggInfo.value?.stickerImg
        binding.ivHeader.loadImageSilent(url)
        binding.btnSave.visibility = View.GONE
        // showAnim returns the animation length, which delay reads as milliseconds.
        val time = binding.tsaContent.showAnim(getDp(322))

        showJob?.cancel()
        // Reveal the save button once the show animation has finished
        showJob = lifecycleScope.launch {
            delay(time)
            binding.btnSave.visibility = View.VISIBLE
            binding.btnSave.alphaShow(0f)
        }

        event("LYW0020")
    }

    private fun showShareDialog() {
        // parentFragmentManager throws when the fragment is not attached, so a late click is
        // ignored.
        if (!isAdded) {
            return
        }

        // Reads the current keyQuestion value, which can differ from the text shown if the value
        // changed since.
        val createTxt = viewModel.keyQuestion.value?.content
        if (createTxt.isNullOrEmpty()) {
            // 关键句不存在，不显示分享
            return
        }
        val resPath = viewModel.eggInfo.value?.innerMarkImg
        val eggUId = viewModel.eggInfo.value?.eggUid
        SentenceShareDialog().apply {
            // Null image paths or egg ids are still put as null entries.
            arguments = Bundle().apply {
                putString("extras_arg", createTxt)
                putString("extras_data", resPath)
                putString("extras_style", eggUId)
            }
        }.showByFM(parentFragmentManager)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // 对外显示
        observe(viewModel.keyQuestion, object : PrimitiveObserver<HealingInteractionMsg?>() {
            override fun onValueChanged(oldOne: HealingInteractionMsg?, newOne: HealingInteractionMsg?) {
                // Repeated equal values are ignored, so a re-emission does not restart the
                // animation.
                if (oldOne == newOne) {
                    return
                }
                // For example, a QUOTE_CARD message with content shows the panel, while a null
                // message or another type dismisses it.
                if (newOne?.analyzeType == HealInteractionType.QUOTE_CARD && !newOne.isNullOrEmpty) {
                    animShow(newOne)
                    return
                }
                animDismiss()
            }
        })

        observe(viewModel.openGameMenu, object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                if (oldOne == newOne) {
                    return
                }
                (binding.root.parent as? View)?.let { parent ->
                    if (newOne) {
                        // The visibility checks stop repeated toggles from replaying the same
                        // fade.
                        if (parent.visibility == View.VISIBLE) {
                            parent.alphaHide(0f) { parent.hide() }
                        }
                    } else {
                        if (parent.visibility != View.VISIBLE) {
                            parent.visibility = View.VISIBLE
                            parent.alphaShow(0f)
                        }
                    }
                }
            }
        })

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnSave.setOnClickListener {
            showShareDialog()
        }

    }

    /**
     * Inflated without attaching to viewGroup.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragSentenceBinding = MdrBratatroFragSentenceBinding.inflate(inflater, viewGroup, false)

}
