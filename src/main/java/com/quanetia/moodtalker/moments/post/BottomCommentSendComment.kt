package com.quanetia.moodtalker.moments.post

import com.quanetia.xindao.entity.post.PostCommentBean

internal class BottomCommentSendComment(private val frag: BottomCommentFrag) {

    /**
     * A null bean means a new comment; parent is passed through unchanged and may itself be null
     * for replies.
     */
    fun sendComment(text: String, parent: PostCommentBean?, bean: PostCommentBean?) {
        // Without a target comment the text is posted as a new comment, otherwise as a reply
        if (bean == null) {
            frag.viewModel.addComment(text)
        } else {
            frag.viewModel.replyComment(parent, bean, text)
        }
    }
}
