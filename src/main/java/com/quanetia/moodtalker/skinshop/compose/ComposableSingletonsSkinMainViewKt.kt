package com.quanetia.moodtalker.skinshop.compose

import androidx.compose.runtime.Composable

/**
 * Every user shares this single lambda, which draws nothing.
 */
internal object ComposableSingletonsSkinMainViewKt {

    // Empty content slot used by the skin main view
    internal var emptyContent: @Composable () -> Unit =
        @Composable {
        }

}
