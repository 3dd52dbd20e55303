/*
 * Describes one story book entry with id, image URL, title, description and an integer sortOrder.
 */
package com.quanetia.xindao.entity.skinshop

import androidx.annotation.Keep

@Keep
data class StoryBookEntity(
    var id: Int? = null, var imageUrl: String? = null, var title: String? = null,
    var description: String? = null, var sortOrder: Int? = null
)
