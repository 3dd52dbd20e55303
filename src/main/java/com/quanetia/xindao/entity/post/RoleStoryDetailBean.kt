/*
 * Groups a list of draw entries under an optional date and title.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep

@Keep
data class RoleStoryDetailBean(
    val date: String? = null,
    val title: String? = null,
    val list: MutableList<RoleStoryDrawBean>? = null
)
