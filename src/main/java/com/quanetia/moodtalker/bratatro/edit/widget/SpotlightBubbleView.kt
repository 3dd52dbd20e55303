/*
 * Inflates a speech bubble whose arrow, content text and like icon are found by child position 0,
 * 1 and 2. changeLike switches the text background colour, shows or hides the icon and adjusts
 * left padding to match. setMirror flips the arrow horizontally and anchors it to the opposite
 * side of the parent.
 */
package com.quanetia.moodtalker.bratatro.edit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.getDp
import com.ruffian.library.widget.RTextView

class SpotlightBubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val ivArrow by lazy { getChildAt(0) }
    private val tvContent by lazy { getChildAt(1) as? RTextView }
    private val ivLike by lazy { getChildAt(2) }

    init {
        View.inflate(context, R.layout.mdr_bratatro_view_spotlight_bubble, this)
    }

    fun changeLike(isLike: Boolean) {
        // The ARGB literals are Long values above Int.MAX_VALUE, so toInt() is needed to pass them
        // as colour ints.
        tvContent?.helper?.setBackgroundColorNormal(if (isLike) 0xFFFFFBE5.toInt() else 0xFFFFFFFF.toInt())
        ivLike?.visibility = if (isLike) View.VISIBLE else View.GONE
        tvContent?.apply {
            // Only the left padding changes, from 10dp to 24dp while the like icon is visible; the
            // top, right and bottom values are kept.
            setPadding(getDp(if (isLike) 24 else 10), paddingTop, paddingRight, paddingBottom)
        }
    }

    fun setContent(text: String?) {
        tvContent?.text = text
    }

    fun setMirror(mirror: Boolean) {
        // When mirrored, the arrow is flipped and pinned to the parent's left, with its right
        // constraint cleared; otherwise the reverse. Reassigning layoutParams makes the new
        // constraints take effect.
        ivArrow.scaleX = if (mirror) -1f else 1f
        val lp = ivArrow.layoutParams as LayoutParams
        lp.leftToLeft = if (mirror) LayoutParams.PARENT_ID else LayoutParams.UNSET
        lp.rightToRight = if (mirror) LayoutParams.UNSET else LayoutParams.PARENT_ID
        ivArrow.layoutParams = lp
    }
}
