/*
 * Holds one picture moment whose two image paths are chosen between with a fallback.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep

@Keep
data class RoleStoryDrawMomentBean(
    val momentId: String? = null,
    val eggId: Int? = null,
    val eggUuid: String? = null,
    val eventName: String? = null,
    val path: String? = null,
    val pathWm: String? = null,
    val eventStory: String? = null,
    val publishTime: String? = null
) {
    /**
     * Prefers path and falls back to pathWm, so it returns null only when both are null.
     */
    fun getClearPath(): String? = path ?: pathWm

    /**
     * Same fallback in the opposite order: pathWm first, then path.
     */
    fun getMarkPath(): String? = pathWm ?: path
}
