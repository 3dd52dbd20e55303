package com.quanetia.xindao.feature.views.vblur

import android.content.Context
import android.graphics.Bitmap
import kotlin.math.roundToInt

/**
 * Blurs a bitmap in place (three box-blur passes each way, close to a Gaussian of the given radius).
 * Works on the pixels in Kotlin: RenderScript is deprecated and has no backend off a device.
 */
class RenderScriptBlur(@Suppress("UNUSED_PARAMETER") context: Context) {

    /** Blurs [bitmap] (mutable, ARGB_8888) with [radius] in pixels and returns it. */
    fun blur(bitmap: Bitmap, radius: Float): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val r = radius.roundToInt().coerceAtLeast(1)
        if (w == 0 || h == 0) return bitmap
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val tmp = IntArray(pixels.size)
        repeat(3) {
            boxPass(pixels, tmp, w, h, r, 1, w)
            boxPass(tmp, pixels, h, w, r, w, 1)
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /** Averages each run of [len] pixels (step [step], runs [runStep] apart) over a window of 2r+1, edges clamped. */
    private fun boxPass(src: IntArray, dst: IntArray, len: Int, runs: Int, r: Int, step: Int, runStep: Int) {
        val div = 2 * r + 1
        for (run in 0 until runs) {
            val base = run * runStep
            val sums = IntArray(4)
            for (i in -r..r) add(sums, src[base + i.coerceIn(0, len - 1) * step], 1)
            for (i in 0 until len) {
                dst[base + i * step] = (sums[0] / div shl 24) or (sums[1] / div shl 16) or (sums[2] / div shl 8) or (sums[3] / div)
                add(sums, src[base + (i + r + 1).coerceAtMost(len - 1) * step], 1)
                add(sums, src[base + (i - r).coerceAtLeast(0) * step], -1)
            }
        }
    }

    private fun add(sums: IntArray, c: Int, sign: Int) {
        sums[0] += sign * (c ushr 24)
        sums[1] += sign * (c shr 16 and 0xFF)
        sums[2] += sign * (c shr 8 and 0xFF)
        sums[3] += sign * (c and 0xFF)
    }

    fun destroy() = Unit
}
