/*
 * Sends a reply under the dialog's current comment. It builds a PostCommentBody from the text, the
 * current reply's id, the moment id and an optional target reply, then passes the body to the view
 * model.
 */
package com.quanetia.moodtalker.moments.reply

import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.entity.post.PostCommentBody

private class SendCommentAction(
    private val dialog: CommentListDialog
) : (String, PostCommentBean?, PostCommentBean?) -> Unit {

    override fun invoke(text: String, parentCom: PostCommentBean?, rCom: PostCommentBean?) {
        val detail = dialog.detailViewModel.requireDetail()
        // Nothing is sent when the moment id is null or empty, or when the current reply is
        // missing or has no id.
        if (!detail.momentId.isNullOrEmpty()) {
            if (!dialog.viewModel.currentReply.value?.id.isNullOrEmpty()) {
                val current = dialog.viewModel.currentReply.value
                // Type 2 replies to the comment itself, type 3 to a reply inside it
                val body = if (rCom == null) {
                    PostCommentBody(current!!.id, null, detail.momentId, text, 2)
                } else {
                    PostCommentBody(current!!.id, rCom.id, detail.momentId, text, 3)
                }
                dialog.viewModel.sendComment(body)
            }
        }
    }
}
