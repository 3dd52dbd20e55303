package com.quanetia.xindao.feature.image.glide

/**
 * Chooses which load path loadImage takes. GIF skips the result callbacks.
 */
enum class TransType {
    NORMAL,

    // 模糊
    BLUR,

    // 圆形
    CIRCLE,

    // 圆角
    ROUND,

    // GIF 处理
    GIF,

    // 圆形 + 模糊
    CIRCLE_ANR_BLUR,

    // 黑白
    GREY
}
