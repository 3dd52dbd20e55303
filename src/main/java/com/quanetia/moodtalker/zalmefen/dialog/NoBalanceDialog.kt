/*
 * Tells the user their balance is used up, in one of two forms chosen by isVip. VIP users see a
 * refresh message and a single OK button. Others see a recharge message with a cancel button and a
 * recharge button. The right button runs onConfirm, if one was given, then dismisses the dialog.
 * The left button only dismisses it.
 */
package com.quanetia.moodtalker.zalmefen.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenDialogExitReadMindBinding

class NoBalanceDialog(
        context: Context,
        private val isVip: Boolean,
        private val onConfirm: (() -> Unit)? = null
) : Dialog(context, R.style.BaseMdrDialog) {

    /**
     * Assigned in onCreate, so it must not be read before the dialog is created.
     */
    private lateinit var binding: MdrZalmefenDialogExitReadMindBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = MdrZalmefenDialogExitReadMindBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivHeader.setImageResource(R.drawable.ic_talkheal_star_talk_exit)
        if (isVip) {
            binding.tvTitle.setText(R.string.mdr_zalmefen_use_up_vip)
            binding.tvDesc.setText(R.string.mdr_zalmefen_vip_refresh)
            // Hiding the left button leaves the right one as the only action.
            binding.btnLeft.visibility = View.GONE
            binding.btnRight.setText(R.string.mdr_common_ok)
        } else {
            binding.tvTitle.setText(R.string.mdr_zalmefen_use_up_normal)
            binding.tvDesc.setText(R.string.mdr_zalmefen_recharge)
            binding.btnLeft.visibility = View.VISIBLE
            binding.btnLeft.setText(R.string.cancel)
            binding.btnRight.setText(R.string.mdr_zalmefen_recharge_gain)
        }
        binding.btnLeft.setOnClickListener { dismiss() }
        binding.btnRight.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }

}
