/*
 * Describes a video by its article id; cover, address and title default to null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechVideoBean(
    val articleId: String?, // 文章ID
    val headImg: String? = null, // 封面
    val videoUrl: String? = null, //	视频地址
    val title: String? = null //	视频标题
)
