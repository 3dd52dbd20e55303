/*
 * Returns a fixed five-value Float array, built anew on each call.
 */
package com.quanetia.xindao.bratatro.meet

private object FiveStopsPaletteO : () -> Array<Float> {
    override fun invoke(): Array<Float> =
        arrayOf(
            0.800f,
            0.310f,
            0.120f,
            0.230f,
            0.720f,
        )
}
