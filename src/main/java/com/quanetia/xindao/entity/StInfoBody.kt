/*
 * Holds one operationJson string; @Keep keeps its names through code shrinking.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class StInfoBody(
    val operationJson: String
)
