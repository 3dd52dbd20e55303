package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos

/**
 * Loops until the same tracker stays current after a wait and a frame. Callers bound the total
 * time.
 */
internal suspend fun awaitSaveImageSettled(currentSaveImageTracker: State<NewSumCardImageLoadTracker>) {
    while (true) {
        val tracker = currentSaveImageTracker.value
        tracker.awaitSettled(3_000)
        // Yields one frame so a recomposition can publish a new tracker before the identity check.
        withFrameNanos { }
        // If the tracker was swapped while waiting, wait again on the new one.
        val stable = tracker === currentSaveImageTracker.value
        if (stable) return
    }
}
