/*
 * Private function object that returns a new five-value Float array on each call.
 */
package com.quanetia.moodtalker.bratatro.meet

private object GradientStopsAlt5 : () -> Array<Float> {
    override fun invoke(): Array<Float> = arrayOf(0.8f, 0.31f, 0.12f, 0.23f, 0.72f)
}
