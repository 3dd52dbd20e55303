/*
 * Shows a modal dialog with an optional title and description and one or two buttons. The
 * constructor supplies the labels, which default to 取消 and 去看看, and the click callbacks. onCreate
 * inflates the layout, hides any text view whose string is null, wires both buttons, and then
 * either collapses the layout to the right button alone or shows both buttons.
 */
package com.quanetia.moodtalker.moments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.moments.databinding.MdrMomentsDialogErrorProBinding

class ProMomentErrorDialog constructor(
    context: Context,
    private val titleStr: CharSequence? = null,
    private val contentStr: CharSequence? = null,
    private val leftTextStr: CharSequence? = "取消",
    private val rightTextStr: CharSequence? = "去看看",
    private val singleBtn: Boolean = false,
    private val onClickLeft: (() -> Unit)? = null,
    private val onClickRight: (() -> Unit)? = null,
) : Dialog(context, R.style.BaseMdrDialog) {

    private lateinit var binding: MdrMomentsDialogErrorProBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MdrMomentsDialogErrorProBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnLeft.text = leftTextStr
        binding.btnRight.text = rightTextStr
        // Only a null title hides the view; an empty string still leaves it visible.
        titleStr?.let { binding.tvTitle.text = it } ?: binding.tvTitle.gone()
        contentStr?.let { binding.tvDesc.text = it } ?: binding.tvDesc.gone()
        // The left button goes through cancel(), so any cancel listener runs before onClickLeft;
        // the right button only dismisses.
        binding.btnLeft.setOnClickListener {
            cancel()
            onClickLeft?.invoke()
        }
        binding.btnRight.setOnClickListener {
            dismiss()
            onClickRight?.invoke()
        }
        // In single mode the right button is pinned to v_menu's left edge with zero end margin,
        // and the early return keeps the left button hidden.
        if (singleBtn) {
            binding.btnLeft.gone()
            binding.btnRight.show()
            (binding.btnRight.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftToLeft = R.id.v_menu
                marginEnd = 0
                binding.btnRight.layoutParams = this
            }
            return
        }
        binding.btnLeft.show()
        binding.btnRight.show()
    }
}
