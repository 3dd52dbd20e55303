package com.quanetia.util

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Tints drawables without touching the shared resource state of the original. */
object TintDrawableHelper {

    /** [drawable] itself, made mutable and tinted [color]; null stays null. */
    fun tintDrawable(drawable: Drawable?, color: Int): Drawable? {
        val mutable = drawable?.mutate() ?: return null
        return DrawableCompat.wrap(mutable).also { DrawableCompat.setTint(it, color) }
    }
}
