package com.quanetia.xindao.feature.views.widgets.scale

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that fills the view at its own aspect ratio; [fixType] decides which part of the
 * overflow is cut (centre crop when null).
 */
class FixedScaleImageView(context: Context, private val fixType: FixScaleType?) : AppCompatImageView(context) {

    init {
        scaleType = if (fixType == null) ScaleType.CENTER_CROP else ScaleType.MATRIX
    }

    /** Shows a drawable resource; [high]: decoded at full size (a resource always is here). */
    @Suppress("UNUSED_PARAMETER")
    fun load(@DrawableRes res: Int, high: Boolean = false) = setImageResource(res)

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean = super.setFrame(l, t, r, b).also { applyFix() }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        applyFix()
    }

    private fun applyFix() {
        val d = drawable ?: return
        val type = fixType ?: return
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        val scale = maxOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
        val dx = (width - d.intrinsicWidth * scale) / 2f
        val overflowY = height - d.intrinsicHeight * scale
        imageMatrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(dx, type.offsetY(overflowY))
        }
    }
}

/** Where the image stands vertically when it is taller than the view ([overflowY] ≤ 0). */
interface FixScaleType {
    fun offsetY(overflowY: Float): Float
}

/** The top is cut: the image's bottom edge stays on the view's. */
class FixTopScaleType : FixScaleType {
    override fun offsetY(overflowY: Float) = overflowY
}

/** The bottom is cut: the image's top edge stays on the view's. */
class FixBottomScaleType : FixScaleType {
    override fun offsetY(overflowY: Float) = 0f
}

/** Top and bottom are cut alike: the image is centred. */
class FixTranslateScaleType : FixScaleType {
    override fun offsetY(overflowY: Float) = overflowY / 2f
}
