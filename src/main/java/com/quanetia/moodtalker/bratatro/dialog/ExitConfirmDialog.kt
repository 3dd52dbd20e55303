/*
 * Asks the user to confirm leaving the conversation, with content chosen by the rose count.
 * onCreate inflates the layout, fills in the tip with showTipsDesc, then wires two buttons. Leave
 * dismisses and then calls onExit; cancel only dismisses.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogExitConfirmBinding
import com.quanetia.util.getDp

/**
 * @Desc 离开对话时确认弹窗
 */
class ExitConfirmDialog(
    context: Context,
    private val roseCount: Int?,
    private val onExit: (() -> Unit)? = null
) : Dialog(context, R.style.BaseMdrDialog) {

    /**
     * Set in onCreate; showTipsDesc and both click listeners read it, so none of them may run
     * before onCreate.
     */
    private lateinit var binding: MdrBratatroDialogExitConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MdrBratatroDialogExitConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //设置提示内容
        showTipsDesc(roseCount)
        //离开
        binding.btnLeave.setOnClickListener {
            dismiss()
            // Runs after dismiss; when onExit is null, leave acts the same as cancel.
            onExit?.invoke()
        }
        //取消
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 设置希望弹窗显示的内容
     */
    private fun showTipsDesc(amount: Int?) {
        // Null, zero and negative counts all count as no image. For example, null becomes 0, so
        // the second header, vBack, the shifted text and the record string are shown. A count of 3
        // shows the first header and the postcard string instead.
        val showImg = (amount ?: 0) > 0
        binding.ivHeader2.isGone = showImg
        binding.ivHeader1.isVisible = showImg
        binding.vBack.isGone = showImg
        // The text is moved down by getDp(10F) only in the no-image layout.
        binding.tvDesc.translationY = if (showImg) 0F else getDp(10F)
        binding.tvDesc.setText(
            if (showImg) R.string.mdr_bratatro_exit_postcard else R.string.mdr_bratatro_exit_record
        )
    }

}
