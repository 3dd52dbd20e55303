/*
 * Describes one story list item with its picture and festival.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep

/**
 * Only lockStatus and isLast are var, so only they can change after construction.
 */
@Keep
data class RoleStoryItemBean(
    val storyId: Long? = null,
    val title: String? = null,
    val date: String? = null,
    val pictureId: Long? = null,
    val pictureUrl: String? = null,
    val festival: String? = null,
    var lockStatus: Int? = null,
    var isLast: Boolean? = null
)
