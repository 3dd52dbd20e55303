/*
 * Carries a content id with its new like state and like count.
 */
package com.quanetia.xindao.route.event

data class ContentLike(val id: String, val like: Boolean, val count: Int)
