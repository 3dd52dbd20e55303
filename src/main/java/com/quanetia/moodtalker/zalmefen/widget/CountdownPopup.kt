/*
 * Shows a short text label in a popup attached to an anchor view, fading it in and out over 360
 * ms. Callers use showOnAnchor, which stores the centre flag and text and then either updates a
 * popup that is already showing or sets up and shows a new one. onViewCreated and onShowing look
 * up the label and apply the style, and onShowing writes the stored text into it. Centre mode uses
 * 20dp text on a transparent background; otherwise the label uses 14dp text on popBg.
 */
package com.quanetia.moodtalker.zalmefen.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.quanetia.moodtalker.zalmefen.R
import com.ruffian.library.widget.RTextView
import razerdp.basepopup.BasePopupWindow

/**
 * popBg is applied only in the non-centred style; centre mode replaces it with a transparent
 * drawable.
 */
class CountdownPopup(parentFrag: Fragment, val popBg: Int = 0x4dffffff) : BasePopupWindow(parentFrag) {

    private var lCenter = false

    private var tvCountdown: RTextView? = null

    private var textCountdown: String? = null

    init {
        setContentView(R.layout.mdr_zalmefen_pop_countdown)
    }

    private fun updateStyle() {
        tvCountdown?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (lCenter) 20f else 14f)
        if (lCenter) {
            tvCountdown?.helper?.setBackgroundDrawableNormal(ColorDrawable(Color.TRANSPARENT))
        } else {
            tvCountdown?.helper?.setBackgroundColorNormal(popBg)
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        // The dismiss fade stops at 0.2 alpha, not 0.
        return AlphaAnimation(1f, 0.2f).apply {
            duration = 360
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AlphaAnimation(0f, 1f).apply {
            duration = 360
        }
    }

    override fun onShowing() {
        // updateStyle runs before the lookup, so it styles the view that onViewCreated already
        // found.
        updateStyle()
        tvCountdown = contentView.findViewById<RTextView?>(R.id.tv_countdown)?.apply {
            setText(textCountdown)
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        tvCountdown = contentView.findViewById(R.id.tv_countdown)
        updateStyle()
    }

    /**
     * center: 显示在锚点的居中位置
     */
    fun showOnAnchor(anchor: View, center: Boolean, text: String) {
        lCenter = center
        updateStyle()
        // An already visible popup only gets its text replaced; gravity and the other settings
        // below are not applied again. The style for the new centre flag was already set above.
        if (isShowing) {
            tvCountdown?.text = text
            return
        }
        // The text is stored only for a new popup; onShowing copies it into the label.
        textCountdown = text
        // In centre mode gravity centres the popup on the anchor; otherwise it is placed at the
        // top, centred horizontally.
        setBackgroundColor(Color.TRANSPARENT)
            .setTouchable(false)
            .setOutSideTouchable(true)
            .setClipChildren(false)
            .setOutSideDismiss(false)
            .setPopupGravity(if (center) Gravity.CENTER else Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            .showPopupWindow(anchor)
    }
}
