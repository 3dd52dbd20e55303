/*
 * Confirmation dialog that loads the thinking animation URL and the portrait image, then offers
 * continue or leave. Continue only dismisses the dialog. Leave dismisses it and then calls
 * onLeave, so the caller decides what leaving does.
 */
package com.quanetia.moodtalker.bratatro.edit.portrait

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogPortraitExitBinding
import com.quanetia.xindao.entity.speech.HealingPortraitBean
import com.quanetia.xindao.feature.image.loadImageSilent

internal class PortraitExitDialog(
    context: Context,
    private val portrait: HealingPortraitBean,
    private val thinkingAnimationUrl: String?,
    private val onLeave: () -> Unit,
) : Dialog(context, R.style.BaseMdrDialog) {

    private lateinit var binding: MdrBratatroDialogPortraitExitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MdrBratatroDialogPortraitExitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.pavEgg.openFromUrl(thinkingAnimationUrl)
        binding.ivPortrait.loadImageSilent(portrait.imageUrl)
        binding.btnContinue.setOnClickListener { dismiss() }
        // Dismiss runs before onLeave, so the dialog is already closing when the callback acts.
        binding.btnLeave.setOnClickListener {
            dismiss()
            onLeave()
        }
    }
}
