package com.quanetia.util

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Tints drawables without touching the shared resource state of the original. */
object TintDrawableHelper {

    /** A tinted copy of [drawable] in [color]; null stays null. */
    fun tintDrawable(drawable: Drawable?, color: Int): Drawable? {
        val copy = drawable?.mutate() ?: return null
        return DrawableCompat.wrap(copy).also { DrawableCompat.setTint(it, color) }
    }
}
