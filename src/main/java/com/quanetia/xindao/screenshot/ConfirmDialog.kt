/*
 * Two-button confirmation dialog that inflates its layout through view binding in onCreate and
 * fills the title and button labels from constructor arguments. The btnReverse flag decides which
 * button gets the filled style and which gets the outlined style. Each button first cancels the
 * dialog and then runs its optional callback.
 */
package com.quanetia.xindao.screenshot

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.quanetia.cookielib.safeColor
import com.quanetia.util.getResColor
import com.quanetia.xindao.screenshot.databinding.MdrScreenshotDialogConfirmBinding

open class ConfirmDialog(
    context: Context,
    private val titleStr: String? = null,
    private val leftTextStr: String? = null,
    private val rightTextStr: String? = null,
    private val btnReverse: Boolean = false, //按钮颜色
    private val onClickLeft: (() -> Unit)? = null,
    private val onClickRight: (() -> Unit)? = null,
) : Dialog(context, R.style.BaseMdrDialog) {

    /**
     * Assigned in onCreate, so reading it before the dialog is first created throws, because it is
     * lateinit.
     */
    private lateinit var binding: MdrScreenshotDialogConfirmBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MdrScreenshotDialogConfirmBinding.inflate(layoutInflater)
        super.setContentView(binding.root)

        binding.apply {
            tvTitle.setText(titleStr)
            btnLeft.setText(leftTextStr)
            btnRight.setText(rightTextStr)
            // By default the left button is filled with white text and the right one is outlined
            // with #43B7AF text; btnReverse = true swaps them, as the permission prompt does to
            // stress its confirm button.
            if (!btnReverse) {
                btnLeft.setBackgroundResource(R.drawable.base_bg_positive)
                btnLeft.setTextColor(getResColor(R.color.color_FFFFFF))

                btnRight.setBackgroundResource(R.drawable.base_bg_stroke_positive)
                btnRight.setTextColor("#43B7AF".safeColor())
            } else {
                btnRight.setBackgroundResource(R.drawable.base_bg_positive)
                btnRight.setTextColor(getResColor(R.color.color_FFFFFF))

                btnLeft.setBackgroundResource(R.drawable.base_bg_stroke_positive)
                btnLeft.setTextColor("#43B7AF".safeColor())

            }
            btnLeft.setOnClickListener {
                // cancel() runs before the callback, so the dialog is already gone when the
                // callback starts, for example when it opens the system permission request.
                cancel()
                onClickLeft?.invoke()
            }
            btnRight.setOnClickListener {
                cancel()
                onClickRight?.invoke()
            }
        }
    }

}
