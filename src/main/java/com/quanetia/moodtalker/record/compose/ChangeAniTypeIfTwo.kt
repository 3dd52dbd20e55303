/*
 * Calls the given callback only when the animation type is 2.
 */
package com.quanetia.moodtalker.record.compose

private fun changeAniTypeIfTwo(
    aniType: Int,
    changeAniType: () -> Unit
) {
    if (aniType == 2) {
        changeAniType()
    }
}
