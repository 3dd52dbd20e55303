/*
 * Returns tinted copies of drawables, sending each public tint call through mutateCopy before a
 * color or color list is applied, so a drawable that can build a new instance from its constant
 * state stays untouched.
 */
package com.quanetia.util

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object DrawableTinter {

    private fun mutateCopy(drawable: Drawable): Drawable {
        // With no constant state the passed drawable itself is wrapped and mutated, so the tint
        // lands on it.
        val d = drawable.constantState?.newDrawable() ?: drawable
        return DrawableCompat.wrap(d).mutate()
    }

    fun tintWithColor(drawable: Drawable, color: Int): Drawable? {
        return tintWithColorList(drawable, ColorStateList.valueOf(color))
    }

    fun tintWithColorList(drawable: Drawable?, colors: ColorStateList?): Drawable? {
        // A null drawable yields null.
        drawable ?: return null

        return mutateCopy(drawable).apply {
            DrawableCompat.setTintList(this, colors)
        }
    }

    fun tintWithColorInt(drawable: Drawable?, color: Int): Drawable? {
        drawable ?: return null

        return mutateCopy(drawable).apply {
            DrawableCompat.setTint(this, color)
        }
    }
}
