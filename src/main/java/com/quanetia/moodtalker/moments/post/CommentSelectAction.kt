/*
 * Callback that, whenever invoked, ignores the comment passed in and selects the comment given at
 * construction through the fragment's detail view model.
 */
package com.quanetia.moodtalker.moments.post

import com.quanetia.xindao.entity.post.PostCommentBean

internal class CommentSelectAction(private val frag: PostDetailFrag, private val bean: PostCommentBean) : Function1<PostCommentBean, Unit> {

    override fun invoke(comment: PostCommentBean) {
        onCommentSelected(comment)
    }

    private fun onCommentSelected(comment: PostCommentBean) {
        frag.detailViewModel().selectComment(bean, true)
    }
}
