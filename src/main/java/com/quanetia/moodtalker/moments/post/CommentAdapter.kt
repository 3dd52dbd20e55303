/*
 * Binds each comment row of a post in a RecyclerView: avatar, nickname with a VIP mark for
 * members, relative time, text, up to two inline replies and like state. Clicks on a reply row go
 * to the single postListener as a bean, adapter position and type code. Reply child views are
 * created on demand inside the row and then reused on later binds. Paging comes from
 * LoadMoreModule, whose footer view is swapped once the adapter is attached.
 */
package com.quanetia.moodtalker.moments.post

import android.text.DynamicLayout
import android.text.Layout
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.makeGone
import com.quanetia.cookielib.makeVisible
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.addVipMark
import com.quanetia.moodtalker.moments.widget.CommentItemView
import com.quanetia.util.DimensionUtils
import com.quanetia.util.TimeUtils
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.feature.base.utils.getPageSize
import com.quanetia.xindao.feature.image.loadImage
import com.quanetia.xindao.feature.base.adapter.ShowEndLoadMoreView
import com.quanetia.xindao.feature.base.ext.loadGenderBg

class CommentAdapter : BaseQuickAdapter<PostCommentBean, BaseViewHolder>(R.layout.mdr_moments_item_post_comment),
    LoadMoreModule {

    /**
     * Width used to measure comment text for the collapse check; it must match the real width of
     * tv_comment_text, or the counted lines will differ from what is drawn.
     */
    private val tvWidth by lazy { getPageSize() - DimensionUtils.dp(119) }

    // type: 1 = comment click, 2 = like click, 3 = long press (view is the pressed reply item)
    private var postListener: ((bean: PostCommentBean, position: Int, type: Int, view: View?) -> Unit)? = null

    /**
     * Size passed to addVipMark when a member's nickname is built.
     */
    private val lineHeight by lazy { DimensionUtils.dp(24) }

    private var authorUser: String? = null
    /**
     * Storing the value triggers notifyDataSetChanged, so every bound row is redrawn.
     */
    fun setAuthorUser(user: String) {
        authorUser = user
        notifyDataSetChanged()
    }


    override fun convert(holder: BaseViewHolder, item: PostCommentBean) {
        holder.getView<ImageView>(R.id.iv_comment_avatar).also {
            it.loadGenderBg(item.user?.sex == 1)
            loadImage(it, item.user?.headImg)
        }

        // For members a null nickname becomes an empty builder, so the mark can still be appended.
        if (item.user?.checkMember == true) {
            val str = SpannableStringBuilder(item.user?.nickName ?: "")
            str.addVipMark(context, lineHeight)
            holder.setText(R.id.tv_comment_nickname, str)
        } else {
            holder.setText(R.id.tv_comment_nickname, item.user?.nickName)
        }
        holder.setText(R.id.tv_comment_time, TimeUtils.getRecentTimeShow(item.createdAt, false))
        holder.getView<TextView>(R.id.tv_comment_text).also { tv ->
            val content = item.content
            // Empty or null content hides the text and the collapse toggle, so a recycled row
            // keeps no stale toggle.
            if (content.isNullOrEmpty()) {
                tv.makeGone()
                holder.getView<View>(R.id.tv_collapse).visibility = View.GONE
            } else {
                tv.makeVisible()
                tv.text = content
                // Lays the text out off-screen with the TextView's own paint and tvWidth to count
                // lines before it is drawn. Six lines show tv_collapse and five hide it.
                val layout = DynamicLayout(
                    content, tv.paint, tvWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false
                )
                holder.getView<View>(R.id.tv_collapse).visibility =
                    if (layout.lineCount > 5) View.VISIBLE else View.GONE
            }
        }
        val llReply = holder.getView<LinearLayout>(R.id.ll_comment_reply)
        val tvMore = holder.getView<TextView>(R.id.tv_comment_more)
        val replyEntities = item.replyList
        if (replyEntities.isNullOrEmpty()) {
            llReply.makeGone()
            tvMore.makeGone()
        } else {
            llReply.makeVisible()
            // Only two reply slots exist. With one reply, slot 0 is bound and any slot 1 left from
            // an earlier bind is hidden rather than removed.
            for (index in 0 until 2) {
                val itemEntity = replyEntities.getOrNull(index)
                val child = llReply.getChildAt(index) as? CommentItemView
                if (itemEntity == null) {
                    if (child != null) {
                        child.makeGone()
                    }
                } else {
                    // A missing slot is appended with match_parent width (-1) and wrap_content
                    // height (-2), plus 5dp vertical padding.
                    val itemView = child ?: CommentItemView(context).also { view ->
                        llReply.addView(view, -1, -2)
                        view.setPadding(
                            view.paddingLeft, DimensionUtils.dp(5),
                            view.paddingRight, DimensionUtils.dp(5)
                        )
                    }
                    itemView.makeVisible()
                    itemView.loadComment(itemEntity)
                    // Listeners are set again on each bind so they point at this reply. The
                    // position is looked up at click time, so it follows later list changes.
                    itemView.setCommentClick {
                        postListener?.invoke(itemEntity, getItemPosition(item), 1, null)
                    }
                    itemView.setLikeClick {
                        postListener?.invoke(itemEntity, getItemPosition(item), 2, null)
                    }
                    itemView.setOnLongClickListener {
                        postListener?.invoke(itemEntity, getItemPosition(item), 3, itemView)
                        true
                    }
                }
            }
            val replyCounter = item.replyCounter
            // The link shows only when there are more replies than the two inline slots. For
            // example, 3 shows "3个回应".
            tvMore.visibility = if (replyCounter > 2) View.VISIBLE else View.GONE
            tvMore.text = "${replyCounter}个回应"
        }
        val liked = item.liked
        val tvLike = holder.getView<TextView>(R.id.tv_like)
        val likeCounter = item.likeCounter
        tvLike.isSelected = liked
        tvLike.text = likeCounter.toString()
        // A count of zero hides the number, while the selected state still marks whether the user
        // liked it.
        tvLike.visibility = if (likeCounter > 0) View.VISIBLE else View.GONE
        holder.getView<AssetsSVGAImageView>(R.id.iv_like).isSelected = item.liked

        item.change = false
    }

    fun setPostListener(listener: ((bean: PostCommentBean, position: Int, type: Int, view: View?) -> Unit)?) {
        postListener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Replaces the default load-more footer; this runs on attach, when loadMoreModule is
        // available.
        loadMoreModule.loadMoreView = ShowEndLoadMoreView()
    }
}
