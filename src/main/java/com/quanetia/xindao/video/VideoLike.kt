/*
 * Carries an article id with its new like state and like count.
 */
package com.quanetia.xindao.video

data class VideoLike(
    val id: String,
    val like: Boolean,
    val count: Int
)
