package com.quanetia.util

import android.content.res.Resources
import android.view.View
import android.view.Window
import androidx.annotation.DimenRes
import androidx.core.view.ViewCompat
import com.quanetia.ui.configStatusBar

/**
 * Java-style entry to the size helpers of CommonExt: dp to px, sp to px, dimensions, layout direction.
 */
object DimensionUtils {

    @JvmStatic
    fun dp(value: Int): Int = value.dp

    @JvmStatic
    fun dp(value: Float): Float = value.dp

    @JvmStatic
    fun dpToPx(value: Int): Int = value.dp

    @JvmStatic
    fun dpToPx(value: Float): Int = value.dp.toInt()

    @JvmStatic
    fun dpToPxF(value: Float): Float = value.dp

    /**
     * Scaled pixels to pixels, for text sizes.
     */
    @JvmStatic
    fun toPx(value: Int): Int = value.toFloat().px.toInt()

    @JvmStatic
    fun getDimensionPx(@DimenRes id: Int): Int = getDimensionPixelOffset(id)

    @JvmStatic
    fun isRtl(): Boolean = isRTL()

    /** The application's resources. */
    @JvmStatic
    fun resources(): Resources = resource

    /**
     * Lets the window draw under a transparent status bar (the screen pads its own top by the bar's
     * height) and asks for [view]'s insets again.
     */
    @JvmStatic
    fun adjustForStatusBar(window: Window, view: View) {
        window.configStatusBar()
        ViewCompat.requestApplyInsets(view)
    }
}
