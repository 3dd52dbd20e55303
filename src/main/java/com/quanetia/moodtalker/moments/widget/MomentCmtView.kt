/*
 * Builds the like-and-reply summary for one moment post. bindInfo reads a PostDetailBean and shows
 * or hides the like row, the divider, two reply lines and a more-replies button. It fills their
 * text with spans from the two private builders. The child views come from the layout inflated in
 * init, and the lazy lookups run only on first use, after that inflation.
 */
package com.quanetia.moodtalker.moments.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.quanetia.cookielib.makeGone
import com.quanetia.cookielib.makeVisible
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.addVipMark
import com.quanetia.util.dp
import com.quanetia.xindao.entity.post.LikedUserBean
import com.quanetia.xindao.entity.post.PostDetailBean
import com.quanetia.xindao.entity.post.MomentCommentItem
import com.ruffian.library.widget.RConstraintLayout

class MomentCmtView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RConstraintLayout(context, attrs, defStyleAttr) {

    private val vLine by lazy { findViewById<View>(R.id.v_split) }
    private val vLikeMark by lazy { findViewById<View>(R.id.iv_like_mark) }
    private val tvLikeUser by lazy { findViewById<TextView>(R.id.tv_like_user) }
    private val tvReply1 by lazy { findViewById<TextView>(R.id.tv_reply1) }
    private val tvReply2 by lazy { findViewById<TextView>(R.id.tv_reply2) }
    private val btnMore by lazy { findViewById<TextView>(R.id.tv_more) }

    /**
     * Height passed to addVipMark for each member mark, so marks in the like list and in replies
     * match.
     */
    private val nameHeight by lazy { 18.dp }

    init {
        inflate(context, R.layout.mdr_moments_part_reply, this)
    }

    private fun buildLikedUsersText(likedUsers: List<LikedUserBean>, userSize: Int): CharSequence {
        // At most the first 10 names are shown
        val users = ArrayList<LikedUserBean>(10)
        // A list of 10 or fewer is copied whole; a longer one contributes only indices 0 to 9.
        likedUsers.takeIf { it.size <= 10 }?.let {
            users += it
        } ?: run {
            for (index in 0 until 10) {
                users += likedUsers[index]
            }
        }
        return SpannableStringBuilder().apply {
            users.forEachIndexed { index, bean ->
                if (index > 0) {
                    append("、")
                }
                append(bean.nickname)
                if (bean.checkMember) {
                    addVipMark(context, nameHeight)
                }
            }
            // The count suffix depends on userSize, not on the list length. For example, 12 listed
            // users with userSize 15 give 10 names and then the count 15, while userSize 8 gives
            // 10 names and no suffix.
            if (userSize > 10) {
                append("等")
                append(userSize.toString())
                append("人觉得很赞")
            }
        }
    }

    private fun buildCommentText(comment: MomentCommentItem?): CharSequence? {
        if (comment == null) {
            return null
        }
        return SpannableStringBuilder().apply {
            append(comment.nickname)
            // checkMember is nullable here, so only an explicit true adds the mark.
            if (comment.checkMember == true) {
                addVipMark(context, nameHeight)
            }
            append("：")
            // The span runs from 0 to the current length, which covers the name, any mark and the
            // separator. Content appended afterwards stays uncoloured, because the exclusive span
            // does not grow over later text.
            setSpan(
                ForegroundColorSpan(0xFF2F525B.toInt()),
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(comment.content)
        }
    }

    fun bindInfo(info: PostDetailBean) {
        val likedUsers = info.likedUsers
        val comments = info.comments

        // The divider appears only when both likes and comments are present.
        vLine.visibility =
            if (likedUsers.isNullOrEmpty() || comments.isNullOrEmpty()) View.GONE else View.VISIBLE

        if (likedUsers.isNullOrEmpty()) {
            vLikeMark.makeGone()
            tvLikeUser.makeGone()
        } else {
            vLikeMark.makeVisible()
            tvLikeUser.makeVisible()
            tvLikeUser.text = buildLikedUsersText(likedUsers, info.likeCounter)
        }

        if (comments.isNullOrEmpty()) {
            tvReply1.makeGone()
            tvReply2.makeGone()
            btnMore.makeGone()
        } else {
            // Compares the post's replyCounter, not the size of comments, with the two inline
            // reply slots.
            if (info.replyCounter > 2) {
                btnMore.makeVisible()
                btnMore.text = "${info.replyCounter}个回应"
            } else {
                btnMore.makeGone()
            }
            val reply1 = comments.firstOrNull()
            val reply2 = comments.getOrNull(1)

            // With a single comment, the second line is hidden and gets null text from
            // buildCommentText, which clears its old content.
            tvReply1.visibility = if (reply1 == null) View.GONE else View.VISIBLE
            tvReply2.visibility = if (reply2 == null) View.GONE else View.VISIBLE

            tvReply1.text = buildCommentText(reply1)
            tvReply2.text = buildCommentText(reply2)
        }
    }
}
