/*
 * Wraps a reassignable array of star ids, which is null unless given.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class StarIdsBean(
    var starIds: IntArray? = null
)
