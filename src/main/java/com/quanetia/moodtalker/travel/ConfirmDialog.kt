/*
 * Shows a modal dialog whose confirm button closes it and then runs an optional callback, while
 * cancel only closes it.
 */
package com.quanetia.moodtalker.travel

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.travel.binding.DialogDevelopBinding

class ConfirmDialog(
    context: Context,
    private val onConfirm: (() -> Unit)? = null
) : Dialog(context, R.style.BaseMdrDialog) {

    /**
     * Assigned only in onCreate, so it cannot be read before the dialog is first shown.
     */
    private lateinit var binding: DialogDevelopBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogDevelopBinding.inflate(layoutInflater)
        super.setContentView(binding.root)

        binding.btnCancel.setOnClickListener {
            cancel()
        }
        binding.btnDevelop.setOnClickListener {
            cancel()
            // With a null callback, confirm behaves exactly like cancel.
            onConfirm?.invoke()
        }
    }
}
