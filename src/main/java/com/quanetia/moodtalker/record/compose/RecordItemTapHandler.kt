/*
 * Handles touch on a record item: a long press shows its delete option, and a tap either hides
 * that option or runs the item's click.
 */
package com.quanetia.moodtalker.record.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun recordItemTapHandler(
    scope: PointerInputScope,
    showDelete: MutableState<Boolean>,
    onClick: () -> Unit,
) {
    // detectTapGestures keeps listening for gestures, so this call does not return while the
    // pointer input is active.
    scope.detectTapGestures(
        onLongPress = {
            showDelete.value = true
        },
        onTap = {
            // A tap first dismisses the delete option before acting as a click.
            if (showDelete.value) {
                showDelete.value = false
            } else {
                onClick()
            }
        },
    )
}
