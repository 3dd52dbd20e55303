/*
 * Builds a CommentBody from submitted text and posts it through the fragment's view model; invoke
 * lets it serve as a two-argument callback.
 */
package com.quanetia.xindao.video

import com.quanetia.xindao.entity.CommentBody
import com.quanetia.xindao.entity.PostcardComment

/**

 * @描述：文本框提交
 */
class CommentSubmitAction(private val frag: VideoCoverFrag) :
    Function2<String, PostcardComment?, Unit> {
    override fun invoke(s: String, comment: PostcardComment?) {
        submitComment(s, comment)
    }

    fun submitComment(s: String, comment: PostcardComment?) {
        // A null comment means a post on the video (type 1, keyed by video id); otherwise a reply
        // (type 2, keyed by comment id).
        val commentBody = if (comment == null) {
            /* 发表：评论视频 */
            CommentBody(frag.viewModel.videoId.value!!, 1, s)
        } else {
            /* 回复：回复评论 */
            CommentBody(comment.id!!, 2, s)
        }
        frag.viewModel.postComment("VideoHome", commentBody)
    }
}
