/*
 * Shows a full-screen dialog that plays an animation from assets and closes only through its
 * confirm button. Back press and outside touches are disabled, so the animation stays on screen
 * until the user confirms.
 */
package com.quanetia.moodtalker.meditation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogFirstExitTextModelBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class MeditationFirstExitTextModelDialog : BaseFillVBDialogFrag<MdrBratatroDialogFirstExitTextModelBinding>() {


    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // The animation file is read from the meditation folder inside the app assets.
        binding.pavComment.run {
            openAssets("meditation/meditation_text_model.pag")
        }

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Cancel is disabled on both the fragment and its Dialog, including outside touches.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // Confirm is the only way this dialog closes.
        binding.btnConfirm.setOnClickListener {
            safeDismiss()
        }

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroDialogFirstExitTextModelBinding {
        // The fragment attaches the inflated view itself, so attachToParent is false.
        return MdrBratatroDialogFirstExitTextModelBinding.inflate(inflater, viewGroup, false)
    }
}
