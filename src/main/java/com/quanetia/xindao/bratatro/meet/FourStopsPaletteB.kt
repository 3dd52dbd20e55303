/*
 * Returns a fixed four-value Float array, built anew on each call.
 */
package com.quanetia.xindao.bratatro.meet

private object FourStopsPaletteB : () -> Array<Float> {
    override fun invoke(): Array<Float> =
        arrayOf(
            0.830f,
            0.680f,
            0.160f,
            0.080f,
        )
}
