/*
 * Mutable data-class record of one emoji and its position; every field may be null.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

@Keep
data class IMPhotoGroupEmojiBean(
    var id: Int?,
    var emojiName: String?,
    var emojiUrl: String?,
    //emoji位置
    var coordinates:  MutableList<Float>?,
    var content: String?,//内容
    var direction: Int?,//Emoji指向
)
