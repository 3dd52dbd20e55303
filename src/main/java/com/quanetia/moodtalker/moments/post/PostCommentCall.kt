/*
 * Saves a comment body through postApi.saveComment and returns the nullable response, which
 * carries a comment bean.
 */
package com.quanetia.moodtalker.moments.post

import api.ApiScope
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.entity.post.PostCommentBody

suspend fun ApiScope.postCommentCall(body: PostCommentBody): ResponseEntity<PostCommentBean>? {
    return postApi.saveComment(body)
}
