/*
 * Fetches one comment's detail by id through postApi and returns the nullable response as is.
 */
package com.quanetia.moodtalker.moments.post

import api.ApiScope
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.post.PostCommentBean

suspend fun ApiScope.getListCall(id: String): ResponseEntity<PostCommentBean>? {
    return postApi.getCommentDetail(id)
}
