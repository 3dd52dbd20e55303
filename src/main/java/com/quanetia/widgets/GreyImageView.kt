/*
 * An image view that can show its drawable desaturated by swapping a zero-saturation colour filter
 * in or out. Passing false clears the filter.
 */
package com.quanetia.widgets

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.jvm.JvmOverloads

class GreyImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun changeGrey(grey: Boolean) {
        colorFilter = if (grey) greyColorFilter else null
    }

    /**
     * The filter is created lazily on the first grey call and shared by every later call.
     */
    private val greyColorFilter by lazy {
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        ColorMatrixColorFilter(cm)
    }

}
