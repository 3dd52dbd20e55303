/*
 * Calls changeLike on the first comment whose id equals cid; if no comment matches, nothing
 * changes.
 */
package com.quanetia.moodtalker.moments.post

import com.quanetia.xindao.entity.post.PostCommentBean

fun List<PostCommentBean>.changeLikeState(cid: String) {
    firstOrNull { it.id == cid }?.apply {
        changeLike()
    }
}
