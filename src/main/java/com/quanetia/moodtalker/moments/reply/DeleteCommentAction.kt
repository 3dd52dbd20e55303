/*
 * Function object that hands the chosen comment to the dialog's view model for deletion.
 */
package com.quanetia.moodtalker.moments.reply

import com.quanetia.xindao.entity.post.PostCommentBean

private class DeleteCommentAction(
    private val dialog: CommentListDialog
) : (PostCommentBean) -> Unit {

    override fun invoke(dCom: PostCommentBean) {
        dialog.viewModel.deleteComment(dCom)
    }
}
