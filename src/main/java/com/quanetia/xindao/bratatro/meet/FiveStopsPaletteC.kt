/*
 * Returns a fixed five-value Float array, built anew on each call.
 */
package com.quanetia.xindao.bratatro.meet

private object FiveStopsPaletteC : () -> Array<Float> {
    override fun invoke(): Array<Float> =
        arrayOf(
            0.824f,
            0.920f,
            0.510f,
            0.120f,
            0.070f,
        )
}
