/*
 * Returns a fixed three-value Float array, built anew on each call.
 */
package com.quanetia.xindao.bratatro.meet

private object ThreeStopsPaletteM : () -> Array<Float> {
    override fun invoke(): Array<Float> =
        arrayOf(
            0.800f,
            0.210f,
            0.400f,
        )
}
