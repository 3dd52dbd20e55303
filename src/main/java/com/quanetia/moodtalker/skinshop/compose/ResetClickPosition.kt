package com.quanetia.moodtalker.skinshop.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

import kotlinx.coroutines.delay

// Clears the stored click position after a short delay.
suspend fun resetClickPosition(clickPosition: MutableState<Offset?>) {
    // If the caller's coroutine is cancelled within 1300 ms, the position stays set.
    delay(1300)
    clickPosition.value = null
}
