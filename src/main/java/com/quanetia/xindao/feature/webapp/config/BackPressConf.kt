/*
 * Describes back-press handling with a mutable type code, an optional title and description, and
 * two side labels.
 */
package com.quanetia.xindao.feature.webapp.config

import androidx.annotation.Keep

@Keep
data class BackPressConf(
    var type: Int,
    val title: String?,
    val desc: String?,
    val leftStr: String?,
    val rightStr: String?,
) {
}
