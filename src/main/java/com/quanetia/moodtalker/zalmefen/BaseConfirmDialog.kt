/*
 * Shows a two-button confirmation dialog with a title and optional content. onCreate inflates the
 * binding and fills each text from its String argument when that is not null, otherwise from its
 * resource id. btnReverse swaps the emphasis styling of the two buttons. Each button cancels the
 * dialog first and then runs its optional callback.
 */
package com.quanetia.moodtalker.zalmefen

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenDialogConfirmBinding

/**
 * 占卜module独享的dialog基类
 */
open class BaseConfirmDialog(
    context: Context,
    private val title: Int = 0,
    private val content: Int = 0,
    private val leftText: Int = R.string.cancel,
    private val rightText: Int = R.string.confirm,
    private val onClickLeft: (() -> Unit)? = null,
    private val onClickRight: (() -> Unit)? = null,
    private val titleStr: String? = null,
    private val leftTextStr: String? = null,
    private val rightTextStr: String? = null,
    private val btnReverse: Boolean = false
) : Dialog(context, R.style.BaseMdrDialog) {

    /**
     * Assigned only in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MdrZalmefenDialogConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MdrZalmefenDialogConfirmBinding.inflate(layoutInflater)
        super.setContentView(binding.root)
        // A content of 0 means no body text and hides the view. Any other value is used as a
        // string resource id.
        if (content == 0) {
            binding.tvContent.gone()
        } else {
            binding.tvContent.show()
            binding.tvContent.setText(content)
        }
        // A String argument always wins over the matching resource id, for example leftTextStr
        // over leftText.
        if (leftTextStr != null) {
            binding.btnLeft.text = leftTextStr
        } else {
            binding.btnLeft.setText(leftText)
        }
        if (rightTextStr != null) {
            binding.btnRight.text = rightTextStr
        } else {
            binding.btnRight.setText(rightText)
        }
        if (titleStr != null) {
            binding.tvTitle.text = titleStr
        } else {
            binding.tvTitle.setText(title)
        }
        // Reversed mode gives the left button the stroked positive background and the right button
        // the filled one, with text colours set as ARGB ints.
        if (btnReverse) {
            binding.btnLeft.setBackgroundResource(R.drawable.base_bg_stroke_positive)
            binding.btnLeft.setTextColor(-0xBC4851)
            binding.btnRight.setBackgroundResource(R.drawable.base_bg_positive)
            binding.btnRight.setTextColor(-0x1)
        }
        binding.btnLeft.setOnClickListener {
            // Cancelling first closes the dialog before the callback runs, so a callback that
            // opens another dialog is not stacked under this one.
            cancel()
            onClickLeft?.invoke()
        }
        binding.btnRight.setOnClickListener {
            cancel()
            onClickRight?.invoke()
        }
    }
}
