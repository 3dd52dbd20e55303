/*
 * Private function object that returns a new three-value Float array on each call.
 */
package com.quanetia.moodtalker.bratatro.meet

private object GradientStopsAlt3 : () -> Array<Float> {
    override fun invoke(): Array<Float> = arrayOf(0.8f, 0.21f, 0.4f)
}
