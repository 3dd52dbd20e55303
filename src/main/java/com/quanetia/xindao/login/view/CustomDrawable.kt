package com.quanetia.xindao.login.view

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable

internal class CustomDrawable(private val bean: CustomDrawableBean) {

    /**
     * When radii is set it replaces the single radius for all corners; GradientDrawable reads it
     * as 8 values, an x and y radius per corner.
     */
    private fun setRadii(d: GradientDrawable) {
        bean.radii?.let {
            d.cornerRadii = it
        } ?: also {
            d.cornerRadius = bean.radius
        }
    }

    // Three layers: a base layer, the body inset by the stroke width (and by the offset at the bottom,
    // so the base shows below it), and a stroke layer pushed outward by the same amounts.
    private fun getBg(isFirst: Boolean): Drawable {
        val a = GradientDrawable()
        a.setColor(bean.getBg(isFirst))
        setRadii(a)

        val b = GradientDrawable()
        b.setColor(bean.getSecondBg(isFirst))
        setRadii(b)

        val bs = bean.strokeWidth
        val x = bean.offset
        val a2 = InsetDrawable(b, bs, bs, bs, x)

        val c = GradientDrawable()
        c.setStroke(bs, bean.getStrokeColor(isFirst))
        setRadii(c)

        val cs = -bs
        val c2 = InsetDrawable(c, cs, cs, cs, -x)
        return LayerDrawable(arrayOf(a, a2, c2))
    }

    fun getDrawable(): Drawable {
        val bg = getBg(true)
        val bg2 = getBg(false)

        // A StateListDrawable uses the first state that matches, so the catch-all empty state must
        // be added last or it would hide the pressed and disabled looks.
        val back = StateListDrawable()
        back.addState(intArrayOf(android.R.attr.state_pressed), bg2)
        // With isEnable on, a disabled view shows the same look as pressed.
        if (bean.isEnable) back.addState(intArrayOf(-android.R.attr.state_enabled), bg2)
        if (bean.isCheck) back.addState(intArrayOf(-android.R.attr.state_checked), bg2)
        back.addState(intArrayOf(), bg)
        return back
    }
}
