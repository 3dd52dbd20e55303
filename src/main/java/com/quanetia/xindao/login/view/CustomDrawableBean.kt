/*
 * Bundles the colors, pixel sizes, corner radius and state flags for a layered button background,
 * each defaulting to a resource value. The getters return the normal set when isFirst is true and
 * the "2" set otherwise; CustomDrawable passes false for its pressed, disabled and unchecked
 * states.
 */
package com.quanetia.xindao.login.view

import com.quanetia.util.getDimensionPixelOffset
import com.quanetia.util.getResColor
import com.quanetia.xindao.login.R

/**
 * When radii is non-null, CustomDrawable uses it for per-corner radii and ignores radius.
 */
data class CustomDrawableBean(
    val firstBg: Int = getResColor(R.color.base_button_shadow),
    val secondBg: Int = getResColor(R.color.base_button_bg),
    val offset: Int = getDimensionPixelOffset(R.dimen.px_13),
    val strokeWidth: Int = getDimensionPixelOffset(R.dimen.px_4),
    val strokeColor: Int = getResColor(R.color.base_button_stroke),
    val radius: Float = getDimensionPixelOffset(R.dimen.px_44).toFloat(),
    var radii: FloatArray? = null,
    val firstBg2: Int = getResColor(R.color.base_button_shadow_disable),
    val secondBg2: Int = getResColor(R.color.base_button_bg_disable),
    val strokeColor2: Int = getResColor(R.color.base_button_stroke_0),
    val isEnable: Boolean = true,
    val isCheck: Boolean = false,
) {
    fun getBg(isFirst: Boolean) = if (isFirst) firstBg else firstBg2

    fun getSecondBg(isFirst: Boolean) = if (isFirst) secondBg else secondBg2

    fun getStrokeColor(isFirst: Boolean) = if (isFirst) strokeColor else strokeColor2
}
