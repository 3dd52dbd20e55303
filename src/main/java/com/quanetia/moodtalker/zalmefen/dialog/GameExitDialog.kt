/*
 * Asks the user to confirm leaving a game. The left button only dismisses the dialog. The right
 * button runs the optional confirm callback, closes the dialog and logs an analytics event. All
 * text, images and button styles are set in onCreate.
 */
package com.quanetia.moodtalker.zalmefen.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenDialogExitReadMindBinding
import com.quanetia.xindao.route.util.event

/**
 * 退出读心游戏的确认对话框
 */
class GameExitDialog(
    context: Context,
    private val isStar: Boolean = false,
    private val onConfirm: (() -> Unit)? = null
) : Dialog(context, R.style.BaseMdrDialog) {

    private lateinit var binding: MdrZalmefenDialogExitReadMindBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = MdrZalmefenDialogExitReadMindBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            ivHeader.setImageResource(R.drawable.ic_talkheal_star_talk_exit)
            // The styles are swapped so that the left, continue button gets the filled background
            // and white text, while the right, end button gets the outlined style.
            btnRight.setBackgroundResource(R.drawable.base_bg_stroke_positive)
            btnRight.setTextColor(-0xBC4851)
            btnLeft.setBackgroundResource(R.drawable.base_bg_positive)
            btnLeft.setTextColor(Color.WHITE)

            tvTitle.text = context.getString(R.string.mdr_zalmefen_rm_exit_title)
            tvDesc.text = context.getString(R.string.mdr_zalmefen_rm_exit_desc)
            btnLeft.text = "继续"
            btnRight.text = "结束"
            btnLeft.setOnClickListener {
                dismiss()
            }
            btnRight.setOnClickListener {
                // The callback runs before dismiss, and the event is logged even when onConfirm is
                // null.
                onConfirm?.invoke()
                dismiss()
                event("LYW0014")
            }
        }
    }
}
