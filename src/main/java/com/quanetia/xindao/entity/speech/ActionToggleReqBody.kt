package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * Switches an action-card item (the id from its list) to the target status.
 */
@Keep
data class ActionToggleReqBody(val itemId: String, val status: Int)
