/*
 * Animates swapAnim to 1 over 400 ms, then swaps slot 1 with the target slot and resets the index
 * and the animation.
 */
package com.quanetia.moodtalker.skinshop.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.quanetia.xindao.entity.skinshop.EggDataEntity

suspend fun skinSlotSwap(
    swapAnim: Animatable<Float, AnimationVector1D>,
    slots: SnapshotStateList<EggDataEntity>,
    swapTargetIdx: MutableIntState
) {
    // 启动动画
    swapAnim.animateTo(1f, tween(durationMillis = 400))

    // 动画结束后执行交换
    java.util.Collections.swap(slots, 1, swapTargetIdx.intValue)
    // A call made before a new target is set passes -1 to swap, and the swap throws.
    swapTargetIdx.intValue = -1
    swapAnim.snapTo(0f)
}
