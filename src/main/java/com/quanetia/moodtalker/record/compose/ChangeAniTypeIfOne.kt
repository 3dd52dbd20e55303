/*
 * Invokes the supplied callback only when the animation type equals 1.
 */
package com.quanetia.moodtalker.record.compose

private fun changeAniTypeIfOne(
    aniType : Int,
    changeAniType: () -> Unit
) {
    if (aniType == 1) {
        changeAniType.invoke()
    }
}
