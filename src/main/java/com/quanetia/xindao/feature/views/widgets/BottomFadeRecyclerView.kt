/*
 * RecyclerView whose top fading edge strength is always zero, so only the bottom edge fades.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.R
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmOverloads

/**
 * 底部仅边缘渐变的rv
 */
class BottomFadeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.recyclerViewStyle,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The bottom strength keeps RecyclerView's default.
     */
    override fun getTopFadingEdgeStrength(): Float {
        return 0f
    }
}
