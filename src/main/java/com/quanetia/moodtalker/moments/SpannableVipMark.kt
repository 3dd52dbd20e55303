/*
 * Appends a 14dp VIP icon between two spaces, drawn as an image span over a placeholder character
 * and aligned using the given line height.
 */
package com.quanetia.moodtalker.moments

import android.content.Context
import android.text.Spanned
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat

import com.quanetia.cookielib.app
import com.quanetia.ui.textview.span.AlignCenterImageSpan
import com.quanetia.util.DimensionUtils

fun SpannableStringBuilder.appendVipMark(
    context: Context? = null,
    lineHeight: Int
) {
    append(" ")
    // If the drawable can't be loaded, only the two spaces are appended.
    ContextCompat.getDrawable(context ?: app, R.drawable.ic_moments_vip_mark)?.let {
        val start = length
        append("*")
        // 设置大小
        val iconSize = DimensionUtils.dp(14)
        it.setBounds(0, 0, iconSize, iconSize)
        setSpan(
            AlignCenterImageSpan(it, lineHeight),
            start,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    append(" ")
}
