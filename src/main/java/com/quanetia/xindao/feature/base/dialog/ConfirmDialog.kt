/*
 * Builds a two-button confirmation dialog whose title, body and button labels come from the
 * constructor. onCreate inflates the layout, hides the title or body when its text is null, and
 * wires each button to close the dialog before running its optional callback. btnReverse picks
 * which button gets the filled primary style. delStyle turns the other button red instead of
 * outlined.
 */
package com.quanetia.xindao.feature.base.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.quanetia.cookielib.gone
import com.quanetia.xindao.general.R
import com.quanetia.xindao.general.databinding.DialogConfirmNewBinding

open class ConfirmDialog(
    context: Context,
    private val titleStr: CharSequence? = null,
    private val contentStr: CharSequence? = null,
    private val leftTextStr: CharSequence? = null,
    private val rightTextStr: CharSequence? = null,
    private val btnReverse: Boolean = false,
    private val delStyle: Boolean = false,
    private val onClickLeft: (() -> Unit)? = null,// 点击左边按钮回调
    private val onClickRight: (() -> Unit)? = null// 点击右边按钮回调
) : Dialog(context, R.style.BaseMdrDialog) {

    private lateinit var binding: DialogConfirmNewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogConfirmNewBinding.inflate(layoutInflater)
        super.setContentView(binding.root)
        binding.run {
            // Null labels are assigned as they are, because unlike the title and body the buttons
            // are never hidden.
            btnLeft.text = leftTextStr
            btnRight.text = rightTextStr
            if (titleStr != null) {
                tvTitle.text = titleStr
            } else tvTitle.gone()
            if (contentStr != null) {
                tvContent.text = contentStr
            } else tvContent.gone()

            btnLeft.setOnClickListener {
                // cancel() also fires any cancel listener before dismissing, so the left button
                // counts as a cancel while the right button only dismisses.
                cancel()
                onClickLeft?.invoke()
            }

            btnRight.setOnClickListener {
                dismiss()
                onClickRight?.invoke()
            }
            // Example: btnReverse=true with delStyle=true gives a filled right button with white
            // text and a red left button; both false gives a filled left button and an outlined
            // right button.
            if (btnReverse) {
                btnRight.setBackgroundResource(R.drawable.base_bg_positive)
                btnRight.setTextColor(Color.parseColor("#FFFFFF"))
                if (delStyle) {
                    btnLeft.setBackgroundResource(R.drawable.selector_btn_cancel_red)
                    btnLeft.setTextColor(Color.parseColor("#FF6250"))
                } else {
                    btnLeft.setBackgroundResource(R.drawable.base_bg_stroke_positive)
                    btnLeft.setTextColor(Color.parseColor("#43B7AF"))
                }
            } else {
                btnLeft.setBackgroundResource(R.drawable.base_bg_positive)
                btnLeft.setTextColor(Color.parseColor("#FFFFFF"))
                if (delStyle) {
                    btnRight.setBackgroundResource(R.drawable.selector_btn_cancel_red)
                    btnRight.setTextColor(Color.parseColor("#FF6250"))
                } else {
                    btnRight.setBackgroundResource(R.drawable.base_bg_stroke_positive)
                    btnRight.setTextColor(Color.parseColor("#43B7AF"))
                }
            }
        }
    }
}
