/*
 * Sends a like state for the given comment id through postApi.likeComment and returns its nullable
 * response.
 */
package com.quanetia.moodtalker.moments.post

import api.ApiScope
import com.quanetia.xindao.entity.ResponseEntity

suspend fun ApiScope.likeBaseCommentCall(id: String, likeState: Int): ResponseEntity<Any>? {
    return postApi.likeComment(id, likeState)
}
