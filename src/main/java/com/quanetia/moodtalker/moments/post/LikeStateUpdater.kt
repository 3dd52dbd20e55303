/*
 * Applies a like state to a comment in place, adjusting its counter and recording the state.
 */
package com.quanetia.moodtalker.moments.post

import com.quanetia.xindao.entity.post.PostCommentBean

fun PostCommentBean.updateLikeState(likeState: Int) {
    // State 2 subtracts one and any other state adds one, so a counter of 5 becomes 6 with state
    // 1.
    likeCounter += if (likeState == 2) -1 else 1
    clickLiked = likeState
    if (likeState == 1) change = true
}
