package com.quanetia.xindao.feature.views.widgets

/**
 * Text style of [WheelView]'s rows (sizes in px): the selected row takes its own size and colour,
 * and is bold when [selectedBold] is set.
 */
internal data class WheelConf(
    val textSize: Float,
    val textColor: Int,
    val selectedTextSize: Float,
    val selectedTextColor: Int,
    val selectedBold: Boolean = true,
)
