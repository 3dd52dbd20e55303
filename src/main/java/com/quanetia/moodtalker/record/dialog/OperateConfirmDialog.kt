/*
 * Shows a two-button confirmation dialog whose title, optional description and button labels come
 * from the constructor. Each button cancels the dialog before it runs its optional callback.
 */
package com.quanetia.moodtalker.record.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.record.R
import com.quanetia.moodtalker.record.databinding.MdrRecordDialogDelBinding

class OperateConfirmDialog(
    context: Context, private val title: String?,
    private val desc: String? = null,
    private val leftTextStr: String? = "点错了",
    private val rightTextStr: String? = "删除",
    private val onClickLeft: (() -> Unit)? = null,
    private val onClickRight: (() -> Unit)? = null
) : Dialog(context, R.style.BaseMdrDialog) {

    private lateinit var binding: MdrRecordDialogDelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is created here, not in the constructor, so its views can only be used after
        // onCreate has run.
        binding = MdrRecordDialogDelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A null or empty description takes the gone() branch for the content view. Any other
        // value calls show() and sets the text.
        if (desc.isNullOrEmpty()) {
            binding.tvContent.gone()
        } else {
            binding.tvContent.show()
            binding.tvContent.text = desc
        }
        binding.tvTitle.text = title

        binding.btnLeft.text = leftTextStr
        binding.btnRight.text = rightTextStr

        binding.btnLeft.setOnClickListener {
            cancel()
            onClickLeft?.invoke()
        }
        // Cancel runs before the callback, so onClickRight fires after the dialog has been
        // cancelled. A null callback just closes the dialog.
        binding.btnRight.setOnClickListener {
            cancel()
            onClickRight?.invoke()
        }
    }

}
