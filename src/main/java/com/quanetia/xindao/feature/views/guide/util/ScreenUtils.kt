package com.quanetia.xindao.feature.views.guide.util

import android.content.Context

/**
 * Screen sizes and dp conversion from the context's display metrics.
 */
object ScreenUtils {

    fun dp2px(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
