/*
 * Returns a fixed three-value Float array, built anew on each call.
 */
package com.quanetia.xindao.bratatro.meet

private object ThreeStopsPaletteA : () -> Array<Float> {
    override fun invoke(): Array<Float> =
        arrayOf(
            0.824f,
            0.680f,
            0.120f,
        )
}
