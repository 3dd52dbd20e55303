/*
 * Reads the DoubleHorScrollText styled attributes once, at construction, into private fields for
 * line height, line gap, text color, text size and background resource. Each attribute not set in
 * XML falls back to a fixed default: 30.dp, 12.dp, a fixed ARGB color, 12.dp and
 * mdr_views_dm_default.
 */
package com.quanetia.xindao.feature.views.hstext

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.quanetia.util.dp
import com.quanetia.xindao.feature.views.R

class DoubleHorScrollText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var lineHeight: Int
    private var lineGap: Int
    private var textColor: Int
    private var textSize: Int
    private var textBgRes: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DoubleHorScrollText, 0, 0)
        lineHeight =
            typedArray.getDimensionPixelSize(
                R.styleable.DoubleHorScrollText_dhs_lineHeight, 30.dp
            )
        lineGap =
            typedArray.getDimensionPixelSize(R.styleable.DoubleHorScrollText_dhs_lineGap, 12.dp)
        textColor =
            typedArray.getColor(R.styleable.DoubleHorScrollText_dhs_text_color, 0xfffce93e.toInt())
        textSize =
            typedArray.getDimensionPixelSize(R.styleable.DoubleHorScrollText_dhs_text_size, 12.dp)
        textBgRes = typedArray.getResourceId(
            R.styleable.DoubleHorScrollText_dhs_background,
            R.drawable.mdr_views_dm_default
        )
        // Recycling has to come after the last read, because the array can't be used once it is
        // recycled.
        typedArray.recycle()
    }
}
