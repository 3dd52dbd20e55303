/*
 * Shows the logged-in user's plan day and plan name in a full-edge dialog, and passes the user's
 * choice to select: true from leftTv, false from rightTv. Tapping the container dismisses the
 * dialog, but a choice does not, so the caller has to close it through select.
 */
package com.quanetia.moodtalker.zalmefen

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.zalmefen.databinding.MdrLifeplanDialogSelectTypeBinding
import com.quanetia.moodtalker.zalmefen.widget.WaveLineBackgroundSpan
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.util.loginUserConf

class LifePlanSelectTypeDialog : BaseFillEdgeVBDialogFrag<MdrLifeplanDialogSelectTypeBinding>() {

    var select: ((readRole: Boolean) -> Unit)? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The bottom margin is max(nav-bar inset, 20dp) + 102dp, so an inset of 0 gives 122dp and
        // an inset of 48dp gives 150dp; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val inserts = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            var params = binding.leftTv.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = inserts.bottom.coerceAtLeast(20.dp) + 102.dp
            binding.leftTv.layoutParams = params
            insets
        }
        val days = loginUserConf.value?.rebornInfo?.dayNum ?: 0
        val name = loginUserConf.value?.rebornInfo?.planName ?: ""
        var text = SpannableStringBuilder()
        text.append("教练模式 ")
        text.append("第 ")
        // index marks where the day number starts, so only its digits get the color span; a
        // missing day count shows 0.
        val index = text.length
        text.append("$days")
        text.setSpan(
            ForegroundColorSpan("#FFE13B".safeColor()),
            index,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.append(" 天")
        binding.tv1.text = text

        // An empty name makes a span from 0 to 0.
        val nameText = SpannableString(name)
        nameText.setSpan(
            WaveLineBackgroundSpan(
                "#FFE13B".safeColor(),
                1.6f,
                true,
            ),
            0,
            name.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.leftTv.text = nameText
        binding.leftTv.setOnClickListener {
            select?.invoke(true)
        }
        binding.rightTv.setOnClickListener {
            select?.invoke(false)
        }
        binding.container.setOnClickListener {
            safeDismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setDimAmount(0.7f)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): MdrLifeplanDialogSelectTypeBinding {
        return MdrLifeplanDialogSelectTypeBinding.inflate(inflater, viewGroup, false)
    }
}
