/*
 * Inflates a marker image, a gradient line and a label, fetched by child position with hard casts,
 * so a layout with a different order throws on first access. The setters change the marker image,
 * label text and style, line height and gradient. Visibility is driven by alpha: hideReset fades
 * all three to 0 together, or at once, and animateShow fades them back in one after another.
 * showWithoutAnim jumps straight to fully visible. hideAnimator links these paths, so that a
 * pending fade-out can be stopped by showWithoutAnim.
 */
package com.quanetia.moodtalker.bratatro.edit.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.ruffian.library.widget.RView

class WhiteBlackTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val pointLoc by lazy { getChildAt(0) as ImageView }
    private val lineSelected by lazy { getChildAt(1) as RView }
    private val tvSelected by lazy { getChildAt(2) as TextView }
    /**
     * Holds the last hide set started by hideReset, so showWithoutAnim can cancel it before the
     * fade pulls alpha back down.
     */
    private var hideAnimator: AnimatorSet? = null

    init {
        View.inflate(context, R.layout.mdr_whiteblack_view_text, this)
    }

    fun changeLocColor(black: Boolean) {
        pointLoc.setImageResource(
            if (black) R.drawable.thought_light_whiteblack_black
            else R.drawable.thought_light_whiteblack_white
        )
    }

    fun setText(text: CharSequence) {
        tvSelected.text = text
    }

    fun setTextStyle(color: Int, size: Float) {
        tvSelected.setTextColor(color)
        // The size is read as dp, not sp, so the label does not follow the system font scale.
        tvSelected.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }

    fun setLineHeight(heightPx: Int) {
        // The existing params object is changed in place and reassigned; requestLayout makes the
        // new height apply on the next layout pass.
        lineSelected.layoutParams.apply {
            height = heightPx
        }.run {
            lineSelected.layoutParams = this
            lineSelected.requestLayout()
        }
    }

    fun setLineGradient(startColor: Int, endColor: Int) {
        // The two colours form the line's background gradient through the RView helper.
        lineSelected.helper.setBackgroundColorNormalArray(intArrayOf(startColor, endColor))
    }

    fun hideReset(animate: Boolean = true) {
        // Stops any running fade-in from animateShow, so it cannot raise alpha again while the
        // views are hidden.
        pointLoc.animate().cancel()
        lineSelected.animate().cancel()
        tvSelected.animate().cancel()
        if (!animate) {
            pointLoc.alpha = 0f
            lineSelected.alpha = 0f
            tvSelected.alpha = 0f
        } else {
            val animatorSet = AnimatorSet().apply {
                // Each fade starts from the view's current alpha, so a half-shown view at 0.5 goes
                // from 0.5 to 0 over the same 240ms.
                val ivAnim = ObjectAnimator.ofFloat(pointLoc, "alpha", pointLoc.alpha, 0f)
                val lineAnim = ObjectAnimator.ofFloat(lineSelected, "alpha", lineSelected.alpha, 0f)
                val selectedAnim = ObjectAnimator.ofFloat(tvSelected, "alpha", tvSelected.alpha, 0f)
                duration = 240
                playTogether(ivAnim, lineAnim, selectedAnim)
            }
            hideAnimator = animatorSet
            animatorSet.start()
        }
    }

    fun showWithoutAnim() {
        // Cancelling leaves the ObjectAnimators at their current values, so the alphas are then
        // forced to 1.
        hideAnimator?.cancel()
        pointLoc.alpha = 1f
        lineSelected.alpha = 1f
        tvSelected.alpha = 1f
    }

    /**
     * The fades are staggered: the marker runs from 0 to 360ms, the line from 160 to 520ms, and
     * the label from 240 to 600ms, each starting from its current alpha.
     */
    fun animateShow() {
        pointLoc.animate().alpha(1f).setDuration(360).start()
        lineSelected.animate().alpha(1f).setDuration(360).setStartDelay(160).start()
        tvSelected.animate().alpha(1f).setDuration(360).setStartDelay(240).start()
    }
}
