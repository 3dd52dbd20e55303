/*
 * Nullable, mutable record pairing a title and text with a timestamp.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

@Keep
data class IMPhotoGroupResultBean(
    var title: String?,//主题
    var content: String?,//内容
    var timestamp: Long?,//时间
)
