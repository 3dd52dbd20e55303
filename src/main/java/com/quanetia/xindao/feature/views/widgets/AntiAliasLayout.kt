/*
 * Container layout that forces anti-aliasing and bitmap filtering on everything drawn through it
 * by putting one shared draw filter on the canvas.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.util.AttributeSet
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.JvmOverloads

/**
 * 开启抗锯齿
 */
class AntiAliasLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Clears no paint flags and adds anti-alias plus bitmap filtering to every paint used on the
     * canvas while the filter is set.
     */
    private val pfd by lazy {
        PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    }

    /**
     * Needed besides draw, because a view group with no background is usually drawn through
     * dispatchDraw alone, which draws the children.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.drawFilter = pfd
        super.dispatchDraw(canvas)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawFilter = pfd
        super.draw(canvas)
    }

}
