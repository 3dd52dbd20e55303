/*
 * Scrolls the comment list to a comment and, when the pair's flag is set, opens the reply input
 * for that comment.
 */
package com.quanetia.moodtalker.moments.reply

import com.quanetia.xindao.entity.post.PostCommentBean

private class ScrollToCommentAction(
    private val dialog: CommentListDialog,
    private val pair: Pair<Int, Boolean>
) : () -> Unit {

    override fun invoke() = dialog.binding.recyclerView.run {
        // The index counts adapter items only, so header rows are added to get the list position;
        // for example, index 3 with one header scrolls to position 4.
        scrollToPosition(pair.first + dialog.adapter.headerLayoutCount)
        val itemData: PostCommentBean? = dialog.adapter.getItem(pair.first)
        if (pair.second && itemData != null) {
            // Open the reply input for the clicked comment
            dialog.commentInput.show(
                dialog.viewModel.currentReply.value, itemData, dialog.replyTarget
            )
        }
    }
}
