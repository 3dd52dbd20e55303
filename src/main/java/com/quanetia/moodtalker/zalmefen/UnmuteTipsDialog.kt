/*
 * Shows a confirm dialog whose title and header image depend on whether the user is already in a
 * room, and passes each of its two buttons to a caller-supplied callback. The binding is only set
 * up in onCreate, so it cannot be used before the dialog is first shown.
 */
package com.quanetia.moodtalker.zalmefen

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenDialogUnmuteConfirmBinding

/**
 * 取消静音提示的确认弹框
 */
class UnmuteTipsDialog(
    context: Context,
    private val inRoom: Boolean,
    private val onClickLeft: () -> Unit,
    private val onClickRight: () -> Unit
) : Dialog(context, R.style.BaseMdrDialog) {

    private lateinit var binding: MdrZalmefenDialogUnmuteConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MdrZalmefenDialogUnmuteConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            tvTitle.setText(if (inRoom) R.string.mdr_zalmefen_mute_title_switch else R.string.mdr_zalmefen_mute_title)
            ivHeader.setImageResource(
                if (inRoom) R.drawable.room_mute_dialog_header_room else R.drawable.room_mute_dialog_header_select
            )
            // Each button cancels the dialog before running its callback, so any cancel listener
            // fires before the callback does.
            btnLeft.setOnClickListener {
                cancel()
                onClickLeft.invoke()
            }
            btnRight.setOnClickListener {
                cancel()
                onClickRight.invoke()
            }
        }
    }
}
