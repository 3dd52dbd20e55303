/*
 * A two-button modal dialog that inflates its layout in onCreate. Each button runs its optional
 * callback and then dismisses, so the caller learns which choice was made.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogFirstAuthBinding

class FirstAuthDialog(
    context: Context,
    private val onClickLeft: (() -> Unit)? = null,
    private val onClickRight: (() -> Unit)? = null
) : Dialog(context, R.style.BaseMdrDialog) {

    private lateinit var binding: MdrBratatroDialogFirstAuthBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MdrBratatroDialogFirstAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With back and outside-tap cancelling both off, the dialog closes only through a button,
        // and that button's callback gets its chance to run.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.btnCancel.setOnClickListener {
            onClickLeft?.invoke()
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            onClickRight?.invoke()
            dismiss()
        }
    }
}
