/*
 * Describes one draw entry: a cover image with its size and URLs, plus its moment pictures.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep

@Keep
data class RoleStoryDrawBean(
    val id: Long? = null,
    val coverWidth: Int? = null,
    val coverHeight: Int? = null,
    val coverUrl: String? = null,
    val coverUrlWm: String? = null,
    val pictureList: MutableList<RoleStoryDrawMomentBean>? = null
)
