/*
 * Binds PostCommentBean items into the child-comment row layout and attaches a load-more module
 * for paging. For each row, convert sets the avatar and the nickname, adding a VIP mark for
 * members. It also sets the comment text, the like count and state, and a relative time. When a
 * comment replies to another user, the text starts with a reply label, then that user's tinted
 * @name, then a colon and the content.
 */
package com.quanetia.moodtalker.moments.reply

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.addVipMark
import com.quanetia.util.TimeUtils
import com.quanetia.util.dp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.feature.base.adapter.ShowEndLoadMoreView
import com.quanetia.xindao.feature.base.ext.loadGenderBg
import com.quanetia.xindao.feature.image.loadNetImage
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter

class CommentItemAdapter :
    BaseQuickAdapter<PostCommentBean, BaseViewHolder>(R.layout.mdr_moments_item_comment_child),
    LoadMoreModule {

    /**
     * Computed on first use and reused as the VIP mark size for both the author and the replied-to
     * user.
     */
    private val nameHeight by lazy { 24.dp }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Runs on each attach and hands a ShowEndLoadMoreView to the load-more module.
        loadMoreModule.transient_(ShowEndLoadMoreView())
    }

    override fun convert(holder: BaseViewHolder, item: PostCommentBean) {
        holder.getView<ImageView>(R.id.iv_item_header).apply {
            loadGenderBg(item.user?.sex == 1)
            loadNetImage(item.user?.headImg)
        }

        if (item.user?.checkMember == true) {
            val fullName = item.user?.nickName ?: ""
            val spanBuilder = SpannableStringBuilder(fullName)
            spanBuilder.addVipMark(context, nameHeight)
            holder.setText(R.id.tv_first_name, spanBuilder)
        } else {
            holder.setText(R.id.tv_first_name, item.user?.nickName)
        }


        val showName = item.beReplyUser?.nickName
        // The reply prefix is added only for a non-null, non-empty nickname. For example, nickname
        // "Ann" with content "hi" gives the label, then "@Ann" in color 0xFF43B7AF, then "：hi".
        if (showName?.isNotEmpty() == true) {
            val builder = SpannableStringBuilder()
            builder.append("回复")
            val nameStart = builder.length
            builder.append("@").append(showName)
            if (item.beReplyUser?.checkMember == true) {
                builder.addVipMark(context, nameHeight)
            }
            // Read after addVipMark, so the color span runs from "@" to the builder's length at
            // this point and leaves out the label before it.
            val nameEnd = builder.length
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the color from spreading onto the colon and content
            // appended at the span's end.
            builder.setSpan(
                ForegroundColorSpan(0xFF43B7AF.toInt()),
                nameStart,
                nameEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append("：")
            builder.append(item.content)
            holder.setText(R.id.tv_comment, builder)
        } else {
            holder.setText(R.id.tv_comment, item.content)
        }

        holder.getViewOrNull<TextView>(R.id.tv_like)?.let {
            // Counts of zero or less show empty text. getViewOrNull lets layouts without tv_like
            // skip this block.
            it.text = if (item.likeCounter > 0) item.likeCounter.toString() else ""
            it.isSelected = item.liked
        }
        holder.setText(R.id.tv_time, TimeUtils.getRecentTimeShow(item.createdAt, false))

        holder.getView<AssetsSVGAImageView>(R.id.iv_like).apply {
            // Each bind resets the item's isChange flag and matches the icon's selected state to
            // liked.
            item.isChange = false
            isSelected = item.liked
        }
    }
}
