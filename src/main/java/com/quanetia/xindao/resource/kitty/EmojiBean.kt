package com.quanetia.xindao.resource.kitty

import androidx.annotation.Keep

/**
 * @desc emoji 文件结构的bean类
 */
@Keep
class EmojiBean(
    val codes: String,
    val emoji: String,
    val name: String
)
