/*
 * Immutable snapshot of the portrait display state; every field has a default, so an empty
 * constructor gives a blank state.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingPortraitClientState(
    val displayed: HealingPortraitBean? = null,
    val pending: HealingPortraitBean? = null,
    val collapsed: Boolean = false,
    val completionPagePending: Boolean = false,
    val completionPageVisible: Boolean = false,
    val lastShownCompletionKey: String? = null,
    val finalizingExit: Boolean = false
) {
    /**
     * Prefers pending over displayed, and is null only when both are null.
     */
    val latest: HealingPortraitBean?
        get() = pending ?: displayed
}
