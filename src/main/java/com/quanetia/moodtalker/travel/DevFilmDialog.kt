/*
 * A plain dialog with cancel and develop buttons, where both buttons close it. Develop then runs
 * the optional onConfirm callback.
 */
package com.quanetia.moodtalker.travel

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.quanetia.moodtalker.travel.databinding.MdrTravelDialogDevelopBinding

class DevFilmDialog(
    context: Context,
    private val onConfirm: (() -> Unit)? = null
) : Dialog(context, R.style.BaseMdrDialog) {

    private lateinit var binding: MdrTravelDialogDevelopBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MdrTravelDialogDevelopBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnCancel.setOnClickListener {
            cancel()
        }
        binding.btnDevelop.setOnClickListener {
            // The dialog is cancelled before the callback runs; with no onConfirm given, develop
            // simply closes the dialog.
            cancel()
            onConfirm?.invoke()
        }
    }
}
