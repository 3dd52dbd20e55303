package com.quanetia.xindao.resource.kitty

import androidx.annotation.Keep

/**
 * @desc emoji 数据格式
 */
@Keep
class EmojiMeta(
    val faceEmoji: List<EmojiBean>
)
