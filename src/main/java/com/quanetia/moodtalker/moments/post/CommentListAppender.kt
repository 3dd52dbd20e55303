/*
 * Appends one comment bean to the end of the mutable comment list.
 */
package com.quanetia.moodtalker.moments.post

import com.quanetia.xindao.entity.post.PostCommentBean

fun MutableList<PostCommentBean>.appendData(bean: PostCommentBean) {
    run {
        this.add(bean)
    }
}
