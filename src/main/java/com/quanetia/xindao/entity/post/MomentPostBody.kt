/*
 * Holds a moment's content, the ids in atEggIds and picture keys; any field may be null.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep

@Keep
data class MomentPostBody(
    val atEggIds: List<String>?,
    val content: String?,
    val pictureKeyList: List<String>?,
)
