package com.quanetia.xindao.picview

import androidx.annotation.Keep

/**
 * Mdr图片集内每个图片转换的对象
 */
@Keep
data class IndexedPhotoBean(
    // 位置
    val index: Int,
    // 图片url
    val imageUrl: String,
)
