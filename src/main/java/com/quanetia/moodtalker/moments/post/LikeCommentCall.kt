/*
 * Sends the given state for a comment id via postApi.likeComment, the same call
 * likeBaseCommentCall makes.
 */
package com.quanetia.moodtalker.moments.post

import api.ApiScope
import com.quanetia.xindao.entity.ResponseEntity

suspend fun ApiScope.likeCommentCall(id: String, state: Int): ResponseEntity<Any>? {
    return postApi.likeComment(id, state)
}
