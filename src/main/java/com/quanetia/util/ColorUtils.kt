/*
 * Colour helpers that replace a colour's alpha and judge a colour as light by weighted brightness.
 */
package com.quanetia.util

import android.graphics.Color
import kotlin.math.max
import kotlin.math.min

object ColorUtils {


    /**
     * 获取一个指定透明度的颜色
     *
     * @param alpha     透明度，value区间： 0f -> 1F
     * @param baseColor 颜色RGB
     */
    fun getColorWithAlpha(alpha: Float, baseColor: Int): Int {
        // Alpha is clamped to 0..255 before shifting into the top byte, e.g. 0.5f gives 127, i.e.
        // 0x7F000000; inputs outside 0..1 clamp.
        val a = min(255, max(0, (alpha * 255).toInt())) shl 24
        val rgb = 0x00ffffff and baseColor
        return a + rgb
    }

    // 判断是否为亮色调
    fun isLightColor(color: Int): Boolean {
        // Luma weights normalised to 0..1; pure green gives 0.587, so it counts as light.
        val brightness = (Color.red(color) * 0.299f
                + Color.green(color) * 0.587f + Color.blue(color) * 0.114f) / 255
        return brightness > 0.5f
    }
}
