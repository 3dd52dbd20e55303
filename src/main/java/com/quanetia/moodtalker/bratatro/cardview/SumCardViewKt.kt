/*
 * Provides a composable that draws nothing, for slots that need content but should show none.
 */
package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.runtime.Composable

internal object SumCardViewKt {

    // Empty placeholder content
    @JvmField
    val emptyCardContent : @Composable () -> Unit  = {
    }
}
