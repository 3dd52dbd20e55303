package com.quanetia.xindao.entity.areacode

import androidx.annotation.Keep
import c3.c_2
import c3.d

/**
 * content is Any?, so its type must be checked before use.
 */
@Keep
data class AreaCodeSection(
    var content: Any?,
    override val isHeader: Boolean
) : d {

    /**
     * A getter computes this on every read instead of storing it.
     */
    override val itemType: Int
        get() = c_2.on(this)
}
