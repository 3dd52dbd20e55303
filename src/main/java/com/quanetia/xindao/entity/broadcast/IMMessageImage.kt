/*
 * Describes one entry of IMMessageContent.imageInfoArray, with every field optional and null by
 * default.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

@Keep
data class IMMessageImage(
        var type: Int? = null,
        var size: Int? = null,
        var width: Int? = null,
        var height: Int? = null,
        var url: String? = null,
    )
