/*
 * Pairs three nullable string values with reframe counterparts; as a plain class, not a data
 * class, it compares by reference and has no copy.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
class HealingErasePerfectionBean(
    val result: String?,
    val resultReframe: String?,
    val evaluation: String?,
    val evaluationReframe: String?,
    val process: String?,
    val processReframe: String?,
)
