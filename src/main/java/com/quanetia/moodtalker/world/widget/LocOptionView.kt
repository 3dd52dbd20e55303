/*
 * Inflates a fixed option layout into this ConstraintLayout, then setData writes an emoji and an
 * option label into two of its TextView children.
 */
package com.quanetia.moodtalker.world.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.world.R

class LocOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Resolved on first use, after init has inflated the children; as? gives null when child 5 is
     * absent or not a TextView, and setData then skips it.
     */
    private val ivIcon by lazy {
        getChildAt(5) as? TextView
    }

    private val tvOption by lazy {
        getChildAt(3) as? TextView
    }

    init {
        inflate(context, R.layout.mdr_world_view_loc_option, this)
    }

    fun setData(emoji: String?, option: String?) {
        ivIcon?.text = emoji
        tvOption?.text = option
    }

}
