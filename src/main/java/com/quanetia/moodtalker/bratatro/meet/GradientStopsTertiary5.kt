/*
 * Private function object that returns a new five-value Float array on each call.
 */
package com.quanetia.moodtalker.bratatro.meet

private object GradientStopsTertiary5 : () -> Array<Float> {
    override fun invoke(): Array<Float> = arrayOf(0.824f, 0.92f, 0.51f, 0.12f, 0.07f)
}
