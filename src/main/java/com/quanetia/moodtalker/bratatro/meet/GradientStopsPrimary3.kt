/*
 * Private function object that returns a new three-value Float array on each call.
 */
package com.quanetia.moodtalker.bratatro.meet

private object GradientStopsPrimary3 : () -> Array<Float> {
    override fun invoke(): Array<Float> = arrayOf(0.824f, 0.68f, 0.12f)
}
