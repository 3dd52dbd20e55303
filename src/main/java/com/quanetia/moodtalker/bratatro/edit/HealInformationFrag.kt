/*
 * Shows a small card with a wiki entry's title while the AI is speaking. The card is driven by
 * SpeechVM.keyQuestion: a qualifying message fades it in, and anything else fades it out. A second
 * observer on openGameMenu hides or reveals the parent container, independently of the card's own
 * visibility. Tapping the card serializes the last shown entry to JSON and opens
 * HealInformationDialog with it. Observers are registered in initData and the click handler in
 * initView.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragInformationBinding
import com.quanetia.ui.setOnClick
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.HealingWikiInfoBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HealInformationFrag : BaseVBindingFrag<MdrBratatroFragInformationBinding>() {

    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    private var showJob: Job? = null

    private var informationData: HealingWikiInfoBean? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // The card appears only for a non-empty WIKI_ENTRY message while viewModel.aiTalking is
        // true. Any other message, including null, dismisses it.
        observe(viewModel.keyQuestion, object : PrimitiveObserver<HealingInteractionMsg?>() {
            override fun onValueChanged(oldOne: HealingInteractionMsg?, newOne: HealingInteractionMsg?) {
                if (oldOne == newOne) return
                if (newOne != null && newOne.analyzeType == HealInteractionType.WIKI_ENTRY && viewModel.aiTalking && !newOne.isNullOrEmpty) {
                    animShow(newOne.wikiEntry!!)
                } else {
                    animDismiss()
                }
            }
        })

        // This acts on the parent view, not the card root, so it overlays whatever state
        // keyQuestion has left the card in. Opening the menu fades the parent out and then hides
        // it; closing makes it visible and fades it back in.
        observe(viewModel.openGameMenu, object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                if (oldOne == newOne) return
                val parentView = binding.root.parent as? View
                if (newOne) {
                    if (parentView?.isVisible == true) {
                        parentView.alphaHide(0F) {
                            parentView.hide()
                        }
                    }
                } else {
                    if (parentView?.isVisible != true) {
                        parentView?.visibility = View.VISIBLE
                        parentView?.alphaShow(0F)
                    }
                }
            }

        })
    }

    /**
     * Cancelling showJob stops pending title and line fades from restarting during the 300 ms
     * fade-out. The root becomes GONE only when the fade ends.
     */
    private fun animDismiss() {
        if (binding.root.isVisible) {
            showJob?.cancel()
            binding.root.animate().alpha(0F).setDuration(300).withEndAction {
                binding.root.visibility = View.GONE
            }.start()
        }
    }

    /**
     * While the card is already visible, a new entry is ignored and neither the title nor
     * informationData changes. An entry with a null title is still stored, but nothing is shown.
     */
    private fun animShow(event: HealingWikiInfoBean) {
        if (binding.root.isVisible) return
        informationData = event
        val title = event.title ?: return
        binding.root.alpha = 0F
        binding.root.visibility = View.VISIBLE
        binding.tvTitle.alpha = 0F
        binding.ivLine.alpha = 0F
        binding.tvTitle.text = title
        // Staged timeline: the root fades in over 0–300 ms, the title over 240–740 ms, and the
        // line over 740–1040 ms. animDismiss can cancel this job midway.
        showJob = lifecycleScope.launch {
            binding.root.animate().alpha(1F).setDuration(300).start()
            delay(240)
            binding.tvTitle.animate().alpha(1F).setDuration(500).start()
            delay(500)
            binding.ivLine.animate().alpha(1F).setDuration(300).start()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Does nothing if the fragment is detached or no entry has been shown yet. No egg uid is
        // passed, so the dialog uses viewModel.eggUid.
        binding.clsCard.setOnClick {
            if (isAdded) {
                informationData?.let {
                    val dialog = HealInformationDialog()
                    val args = Bundle()
                    args.putString("extras_data", it.toJson())
                    dialog.arguments = args
                    dialog.show(rootActivity)
                }
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrBratatroFragInformationBinding.inflate(inflater, viewGroup, false)
}
