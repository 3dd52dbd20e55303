/*
 * Shows a modal dialog with an optional title, an optional description and one or two buttons, all
 * set up in onCreate from the constructor values. A null title or description hides that view
 * rather than showing it empty. The left button cancels and the right button dismisses, each
 * before running its optional callback. With singleBtn the left button is hidden and the right one
 * is re-anchored in its constraint layout.
 */
package com.quanetia.moodtalker.moments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.moments.databinding.MdrMomentsDialogErrorBinding

class MomentErrorDialog(
    context: Context,
    private val titleStr: CharSequence? = null,
    private val contentStr: CharSequence? = null,
    private val leftTextStr: CharSequence? = "取消",
    private val rightTextStr: CharSequence? = "去看看",
    private val singleBtn: Boolean = false,
    private val onClickLeft: (() -> Unit)? = null,
    private val onClickRight: (() -> Unit)? = null,

    ) : Dialog(context, R.style.BaseMdrDialog) {

    /**
     * Set only in onCreate, so reading it before the dialog is first created throws.
     */
    private lateinit var binding: MdrMomentsDialogErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MdrMomentsDialogErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnLeft.text = leftTextStr
        binding.btnRight.text = rightTextStr

        titleStr?.let {
            binding.tvTitle.text = it
        } ?: run {
            binding.tvTitle.gone()
        }
        contentStr?.let {
            binding.tvDesc.text = it
        } ?: run {
            binding.tvDesc.gone()
        }

        // cancel() runs any cancel listener as well as the dismiss listener, while the right
        // button's dismiss() runs only the latter.
        binding.btnLeft.setOnClickListener {
            cancel()
            onClickLeft?.invoke()
        }
        binding.btnRight.setOnClickListener {
            dismiss()
            onClickRight?.invoke()
        }

        if (singleBtn) {
            binding.btnLeft.gone()
            binding.btnRight.show()
            // Only the right button is shown: anchor its left edge to the background view
            val lp = binding.btnRight.layoutParams as ConstraintLayout.LayoutParams
            lp.leftToLeft = R.id.bgView
            lp.marginEnd = 0
            // Assigning the params back requests a new layout, so the changed anchor and margin
            // take effect.
            binding.btnRight.layoutParams = lp
        } else {
            binding.btnLeft.show()
            binding.btnRight.show()
        }
    }
}
