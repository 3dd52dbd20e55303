/*
 * Confirms entry to a feature, with isStar choosing between two variants of header image and
 * title. Cancel only dismisses. Confirm calls onConfirm first and then dismisses.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogMindEntryBinding

/**
 * @Desc 入口确认弹窗
 */
class HealMindEntryDialog(
    context: Context,
    private val isStar: Boolean = false,
    private val onConfirm: (() -> Unit)? = null
) : Dialog(context, R.style.BaseMdrDialog) {

    private lateinit var binding: MdrBratatroDialogMindEntryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = MdrBratatroDialogMindEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // isStar defaults to false, so a caller that omits it gets the mind header and title.
        if (isStar) {
            binding.ivHeader.setImageResource(R.drawable.ic_talkheal_starcard_header_entry)
        } else {
            binding.ivHeader.setImageResource(R.drawable.ic_talkheal_mind_header_entry)
        }
        binding.tvTitle.text =
            context.getString(
                if (isStar) R.string.mdr_zalmefen_star_entry_title else R.string.mdr_zalmefen_rm_entry_title
            )

        //取消
        binding.btnLeft.setOnClickListener {
            dismiss()
        }
        //确认
        binding.btnRight.setOnClickListener {
            // The callback runs while the dialog is still showing. When onConfirm is null, confirm
            // behaves like cancel.
            onConfirm?.invoke()
            dismiss()
        }
    }

}
