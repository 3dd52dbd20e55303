/*
 * Raises replyCounter by one in place, and a null counter becomes 1.
 */
package com.quanetia.moodtalker.moments.post

import com.quanetia.xindao.entity.post.PostCommentBean

fun PostCommentBean.increaseCount() {
    this?.run {
        var num = this.replyCounter ?: 0
        num++
        this.replyCounter = num
    }
}
