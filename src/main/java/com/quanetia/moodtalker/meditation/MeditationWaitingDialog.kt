/*
 * Shows a waiting dialog while an audio is prepared. When the "extras_arg" argument equals 1 it
 * uses night mode, which changes both the waiting text and the chosen egg animation URL. The URL
 * comes from the view model's tape resource, using the uid in "extras_data". A ring animation
 * plays from bundled assets. The confirm button dismisses the dialog, and every dismissal shows a
 * reminder toast.
 */
package com.quanetia.moodtalker.meditation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quanetia.moodtalker.bratatro.databinding.MdrMeditationDialogWaitingBinding
import com.quanetia.util.ToastUtils
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.speech.HealingTapeResMeta
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class MeditationWaitingDialog : BaseFillVBDialogFrag<MdrMeditationDialogWaitingBinding>() {

    private val viewModel by lazy { getViewModel(MeditationMainVM::class.java) }

    private fun getEggUid(): String? {
        return arguments?.getString("extras_data")
    }

    private fun isNight(): Boolean {
        // A missing arguments bundle, or any value other than 1, counts as day.
        return arguments?.getInt("extras_arg") == 1
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        binding.tvWait.text = if (isNight()) "稍等5分钟，我正为你录制助眠音频" else "稍等5分钟，我正为你录制能量音频"
        // Reads the current value once and does not observe later changes; if it is not a
        // HealingTapeResMeta, or the egg has no tape entry, dayUrl stays null.
        val asset = viewModel.tapeResource.value as? HealingTapeResMeta
        val dayUrl = asset?.getEggTapeRes(getEggUid())?.run {
            // In night mode the variable dayUrl holds meditateNotSpeakAnimationUrl.
            if (isNight()) meditateNotSpeakAnimationUrl else dayMeditateNotSpeakAnimationUrl
        }
        binding.pavEgg.openFromUrl(dayUrl)
        binding.pavRing.openAssets("meditation/meditation_talker_ring.pag")

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnConfirm.setOnClickListener {
            safeDismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on any dismissal, not only the confirm button.
        ToastUtils.showToast("5分钟后记得来听音频")
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrMeditationDialogWaitingBinding {
        return MdrMeditationDialogWaitingBinding.inflate(inflater, viewGroup, false)
    }

}
