/*
 * Binds each comment record to a row of a comment list that can load more pages. Each row shows
 * the avatar, the nickname, the relative time, the comment text with a collapse marker, up to two
 * inline replies and the like state. The reply rows are CommentItemView children of one container.
 * They are reused across binds by child index. Taps, like taps and long presses on a reply all go
 * to the single postListener, with a type code and the position of the parent comment looked up
 * when the event happens.
 */
package com.quanetia.moodtalker.moments.detail

import android.text.DynamicLayout
import android.text.Layout
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.moments.addVipMark
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.widget.CommentItemView
import com.quanetia.util.getDp
import com.quanetia.util.TimeUtils
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.feature.base.adapter.ShowEndLoadMoreView
import com.quanetia.xindao.feature.base.ext.loadGenderBg
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.image.loadNetImage

import com.chad.library.adapter.base.module.LoadMoreModule

import com.chad.library.adapter.base.BaseQuickAdapter

class CommentAdapter :
    BaseQuickAdapter<PostCommentBean, BaseViewHolder>(R.layout.mdr_moments_item_post_comment),
    LoadMoreModule {

    private var authorUser: String? = null

    // width available to the comment text, used to measure its line count
    private val tvWidth by lazy { phoneScreenWidth() - getDp(119) }

    /**
     * Stores the author and rebinds every row through notifyDataSetChanged.
     */
    fun bindAuthor(user: String) {
        this.authorUser = user
        notifyDataSetChanged()
    }

    // type: 1 reply click, 2 like click, 3 long press
    private var postListener: ((comment: PostCommentBean, position: Int, type: Int, view: View?) -> Unit)? =
        null

    fun setCommentPostClickListener(listener: ((comment: PostCommentBean, position: Int, type: Int, view: View?) -> Unit)?) {
        postListener = listener
    }

    /**
     * Passed to addVipMark as the size for the member mark on nicknames.
     */
    private val lineHeight by lazy { getDp(24) }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Swaps in a custom load-more footer once the adapter is attached, after the library's own
        // attach work has run.
        loadMoreModule.loadMoreView = ShowEndLoadMoreView()
    }

    override fun convert(holder: BaseViewHolder, item: PostCommentBean) {
        val ivAvatar = holder.getView<ImageView>(R.id.iv_comment_avatar)
        ivAvatar.loadGenderBg(item.user?.sex == 1)
        ivAvatar.loadNetImage(item.user?.headImg)
        if (item.user?.checkMember == true) {
            val nickName = item.user?.nickName.orEmpty()
            val wrapper = SpannableStringBuilder(nickName)
            // Members get the nickname with a VIP mark appended; other users get the plain
            // nickname, which may be null.
            wrapper.addVipMark(context, lineHeight)
            holder.setText(R.id.tv_comment_nickname, wrapper)
        } else {
            holder.setText(R.id.tv_comment_nickname, item.user?.nickName)
        }
        val recentTimeShow = TimeUtils.getRecentTimeShow(item.createdAt, false)
        holder.setText(R.id.tv_comment_time, recentTimeShow)
        val tvText = holder.getView<TextView>(R.id.tv_comment_text)
        val tvCollapse = holder.getView<View>(R.id.tv_collapse)
        // Null or empty content hides both the text and the collapse marker, so a recycled row
        // never shows an earlier comment.
        if (item.content.isNullOrEmpty()) {
            tvText.gone()
            tvCollapse.gone()
        } else {
            tvText.show()
            tvText.text = item.content
            // Lays out the content off-screen at tvWidth with the text view's own paint, so the
            // line count does not depend on how the view is currently clamped. For example, 6
            // measured lines show the collapse marker, while 5 lines hide it.
            val layout = DynamicLayout(
                item.content!!,
                tvText.paint,
                tvWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false
            )
            tvCollapse.isVisible = layout.lineCount > 5
        }
        val llReply = holder.getView<LinearLayout>(R.id.ll_comment_reply)
        val tvReplyMore = holder.getView<TextView>(R.id.tv_comment_more)
        // With no replies, the container is hidden but its children stay, so later binds can reuse
        // them.
        if (item.replyList.isNullOrEmpty()) {
            llReply.gone()
            tvReplyMore.gone()
        } else {
            llReply.show()
            val replyCount = 2
            (0 until replyCount).forEach { index ->
                val replyItem = item.replyList?.getOrNull(index)
                // Reuses the child at the same index. `as?` yields null when no child exists there
                // yet.
                val itemView = llReply.getChildAt(index) as? CommentItemView
                if (replyItem != null) {
                    // New reply views are appended at MATCH_PARENT width and WRAP_CONTENT height,
                    // with 5dp of vertical padding.
                    val view = itemView ?: CommentItemView(
                        context
                    ).also {
                        llReply.addView(it, -1, -2)
                        it.setPadding(it.paddingLeft, getDp(5), it.paddingRight, getDp(5))
                    }
                    view.show()
                    view.loadComment(replyItem)
                    // Listeners are reset on every bind so they capture the current reply. The
                    // position is resolved at click time from the parent comment, not from the
                    // bind.
                    view.setCommentClick {
                        postListener?.invoke(replyItem, getItemPosition(item), 1, null)
                    }
                    view.setLikeClick {
                        postListener?.invoke(replyItem, getItemPosition(item), 2, null)
                    }
                    view.setOnLongClickListener {
                        // Only a long press passes the reply view; it returns true to consume the
                        // event.
                        postListener?.invoke(replyItem, getItemPosition(item), 3, view)
                        true
                    }
                } else {
                    // A list with one reply hides the child at index 1 if it exists from an
                    // earlier bind.
                    itemView?.gone()
                }
            }
            // The "more" label shows only when the total exceeds the two inline replies: a total
            // of 3 shows it, a total of 2 hides it.
            tvReplyMore.isVisible = item.replyCounter > replyCount
            tvReplyMore.text = "${item.replyCounter}个回应"
        }
        val isLiked = item.liked
        val tvLike = holder.getView<TextView>(R.id.tv_like)
        val likeCount = item.likeCounter
        tvLike.isSelected = isLiked
        tvLike.text = likeCount.toString()
        // A count of zero hides the number. The selected state still marks both the text and the
        // icon.
        tvLike.isVisible = likeCount > 0
        val ivLike = holder.getView<AssetsSVGAImageView>(R.id.iv_like)
        ivLike.isSelected = item.liked

        item.change = false
    }

}
