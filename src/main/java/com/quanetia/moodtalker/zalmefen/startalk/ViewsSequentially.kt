/*
 * Animates each view in turn to targetAlpha and suspends delayMillis between starts.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import kotlinx.coroutines.delay

// 按序逐个显示视图的函数
internal class ViewsSequentially(
    private val views: List<View>,
    private val onComplete: () -> Unit,
    private val targetAlpha: Float,
    private val duration: Long,
    private val delayMillis: Long
) {
    suspend operator fun invoke() {
        views.forEach { view ->
            view.animate()
                .alpha(targetAlpha)
                .setDuration(duration)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()

            // Fades overlap when delayMillis is shorter than duration. With 3 views, a 100 ms
            // delay and 300 ms fades, onComplete runs at 300 ms, while the last fade ends at 500
            // ms.
            delay(delayMillis)  // 异步等待，不阻塞主线程
        }
        onComplete()
    }
}
