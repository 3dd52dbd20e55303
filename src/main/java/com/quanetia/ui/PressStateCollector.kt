/*
 * Turns press interactions from a flow into a boolean state that ScaleClickBox reads to animate
 * its scale.
 */
package com.quanetia.ui

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class PressStateCollector(private val isPressed: MutableState<Boolean>) :
    FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // Other interaction types, such as hover or focus, leave the flag unchanged.
        when (value) {
            is PressInteraction.Press -> isPressed.value = true
            is PressInteraction.Release,
            is PressInteraction.Cancel -> isPressed.value = false
        }
    }
}
