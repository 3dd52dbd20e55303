/*
 * Inflates a fixed layout into itself and fills it from a SpeechAnalysisBean's attribution: a
 * topic line, a lever tilted toward the side with more reasons, and up to four reason bubbles per
 * side. Child views are fetched lazily by position in the inflated layout, so the layout's
 * top-level child order must match these indices. showScale is the only entry point and may be
 * called again, reusing text views added earlier. A null attribution leaves the view unchanged.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.record.R
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean

/**
 * JvmOverloads generates the two-argument constructor that XML inflation calls.
 */
class HScalesItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val tvSummary by lazy {
        getChildAt(12) as TextView
    }

    private val vLever by lazy {
        getChildAt(0)
    }

    private val vTrayLeft by lazy {
        getChildAt(2)
    }

    private val vTrayRight by lazy {
        getChildAt(7)
    }

    /**
     * Array order maps reason index to child: reason 0 goes to child 5, reason 1 to child 6,
     * reason 2 to child 4 and reason 3 to child 3.
     */
    private val selfViews by lazy {
        arrayOf(
            getChildAt(5) as FrameLayout,
            getChildAt(6) as FrameLayout,
            getChildAt(4) as FrameLayout,
            getChildAt(3) as FrameLayout,
        )
    }

    /**
     * Same mapping for the other side: children 10, 11, 9 and 8.
     */
    private val otherViews by lazy {
        arrayOf(
            getChildAt(10) as FrameLayout,
            getChildAt(11) as FrameLayout,
            getChildAt(9) as FrameLayout,
            getChildAt(8) as FrameLayout,
        )
    }

    /**
     * Tray bottom margins when tilted: the side with more reasons gets 5dp and the other side
     * 20dp.
     */
    private val trayOffset by lazy {
        arrayOf(getDp(5), getDp(20))
    }

    /**
     * Indexed by reason position and the same length as selfViews, so lookups in the loop stay in
     * range.
     */
    private val selfSvga by lazy {
        arrayOf(
            R.drawable.thought_light_scale_self1,
            R.drawable.thought_light_scale_self2,
            R.drawable.thought_light_scale_self3,
            R.drawable.thought_light_scale_self1,
        )
    }

    private val outSvga by lazy {
        arrayOf(
            R.drawable.thought_light_scale_out1,
            R.drawable.thought_light_scale_out2,
            R.drawable.thought_light_scale_out3,
            R.drawable.thought_light_scale_out1,
        )
    }

    /**
     * Centers the added text over the bubble background, with 10dp side margins and a 3dp top
     * margin.
     */
    private val tvLayoutParams by lazy {
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.CENTER
            leftMargin = getDp(10)
            rightMargin = getDp(10)
            topMargin = getDp(3)
        }
    }

    init {
        // Attaching to this makes the layout's views direct children, which the getChildAt indices
        // rely on.
        inflate(context, R.layout.mdr_record_item_rec_scale, this)
    }

    private fun genTextView(): TextView {
        return TextView(context).apply {
            // COMPLEX_UNIT_DIP keeps the text at 9dp regardless of the user's font scale.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
            setTypeface(null, Typeface.BOLD)
            setTextColor(Color.WHITE)
        }
    }

    fun showScale(attach: SpeechAnalysisBean) {
        attach.attribution?.let { bean ->
            tvSummary.text = bean.topic
            val selfReasons = bean.selfReasons
            val outReasons = bean.extReasons
            // A missing list counts as zero, so null and empty compare equal and the scale stays
            // level with both trays at 14dp.
            if ((selfReasons?.size ?: 0) == (outReasons?.size ?: 0)) {
                vLever.rotation = 0f
                val lpLeft = vTrayLeft.layoutParams as MarginLayoutParams
                lpLeft.bottomMargin = getDp(14)
                // Reassigning layoutParams makes the margin change take effect.
                vTrayLeft.layoutParams = lpLeft
                val lpRight = vTrayRight.layoutParams as MarginLayoutParams
                lpRight.bottomMargin = getDp(14)
                vTrayRight.layoutParams = lpRight
            } else {
                // Example: 3 self reasons against 1 external gives true, a lever at -6 degrees, a
                // left tray margin of 5dp and a right tray margin of 20dp.
                val isLeftNegative = (selfReasons?.size ?: 0) > (outReasons?.size ?: 0)
                vLever.rotation = if (isLeftNegative) -6f else 6f
                val lpLeft = vTrayLeft.layoutParams as MarginLayoutParams
                lpLeft.bottomMargin = if (isLeftNegative) trayOffset[0] else trayOffset[1]
                vTrayLeft.layoutParams = lpLeft
                val lpRight = vTrayRight.layoutParams as MarginLayoutParams
                lpRight.bottomMargin = if (isLeftNegative) trayOffset[1] else trayOffset[0]
                vTrayRight.layoutParams = lpRight
            }
            // Adjust Margin End of con_out2
            val con_out2 = selfViews[2]
            val lpOut2 = con_out2.layoutParams as MarginLayoutParams
            lpOut2.setMarginEnd(if ((selfReasons?.size ?: 0) > 3) getDp(46) else getDp(17))
            con_out2.layoutParams = lpOut2

            // Adjust Margin End of con_in2
            val con_in2 = otherViews[2]
            val lpIn2 = con_in2.layoutParams as MarginLayoutParams
            lpIn2.setMarginEnd(if ((selfReasons?.size ?: 0) > 3) getDp(46) else getDp(17))
            con_in2.layoutParams = lpIn2

            // A null, empty or absent reason hides its slot, so a shorter list on a later call
            // hides bubbles left over from before.
            selfViews.forEachIndexed { index, con ->
                val reason = selfReasons?.getOrNull(index)
                if (reason.isNullOrEmpty()) {
                    con.gone()
                } else {
                    // Child 1 is taken as the text view. On the first call it does not exist, so
                    // one is created and added, and later calls reuse it.
                    con.show()
                    con.setBackgroundResource(selfSvga[index])
                    (con.getChildAt(1) as? TextView ?: genTextView().also {
                        con.addView(it, tvLayoutParams)
                    }).text = reason
                }
            }

            // Mirrors the self loop with the external reasons and their backgrounds.
            otherViews.forEachIndexed { index, con ->
                val reason = outReasons?.getOrNull(index)
                if (reason.isNullOrEmpty()) {
                    con.gone()
                } else {
                    con.show()
                    con.setBackgroundResource(outSvga[index])
                    (con.getChildAt(1) as? TextView ?: genTextView().also {
                        con.addView(it, tvLayoutParams)
                    }).text = reason
                }
            }
        }
    }

}
