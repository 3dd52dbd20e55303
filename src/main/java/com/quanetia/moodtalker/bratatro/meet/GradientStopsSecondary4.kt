/*
 * Private function object that returns a new four-value Float array on each call.
 */
package com.quanetia.moodtalker.bratatro.meet

private object GradientStopsSecondary4 : () -> Array<Float> {
    override fun invoke(): Array<Float> = arrayOf(0.83f, 0.68f, 0.16f, 0.08f)
}
