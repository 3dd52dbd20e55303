/*
 * Shows a leave-confirmation dialog whose header image, title and description depend on roseCount.
 * onCreate inflates the binding, fills the content, then wires Leave (dismiss, then the optional
 * onExit) and Cancel (dismiss only).
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import app.bratatro.binding.DialogExitConfirmBinding
import com.quanetia.moodtalker.bratatro.R

class ExitDialog(
    context: Context,
    private val roseCount: Int?,
    private val onExit: (() -> Unit)? = null
) : Dialog(context, R.style.BaseMdrDialog) {

    /**
     * Set only in onCreate, so updateContent and the listeners work only after the dialog is
     * created.
     */
    private lateinit var binding: DialogExitConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogExitConfirmBinding.inflate(layoutInflater)
        super.setContentView(binding.root)
        updateContent(roseCount)
        binding.btnLeave.setOnClickListener(this::onExitClick)
        binding.btnCancel.setOnClickListener(this::onCloseClick)
    }

    private fun onExitClick(view: View) {
        dismiss()
        onExit?.invoke()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun updateContent(amount: Int?) {
        // Null counts as 0, so null, 0 or negatives pick the record texts; e.g. 3 gives the
        // postcard ones.
        val hasPostcard = (amount ?: 0) > 0
        binding.ivHeader.setImageResource(if (hasPostcard) R.drawable.ic_talkheal_exit_postcard else R.drawable.ic_talkheal_exit_record)
        binding.tvTitle.setText(if (hasPostcard) R.string.mdr_bratatro_exit_postcard_title else R.string.mdr_bratatro_exit_record_title)
        binding.tvDesc.setText(if (hasPostcard) R.string.mdr_bratatro_exit_postcard else R.string.mdr_bratatro_exit_record)
    }
}
