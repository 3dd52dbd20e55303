/*
 * Returns a fixed four-value Float array, built anew on each call.
 */
package com.quanetia.xindao.bratatro.meet

private object FourStopsPaletteN : () -> Array<Float> {
    override fun invoke(): Array<Float> =
        arrayOf(
            0.800f,
            0.210f,
            0.160f,
            0.660f,
        )
}
