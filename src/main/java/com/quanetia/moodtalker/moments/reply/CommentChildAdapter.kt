/*
 * Binds each child comment of a moment into a row, with paging from BaseQuickAdapter's load-more
 * module. convert fills avatar, name, reply text, like state and relative time for one
 * PostCommentBean. Names of members go through addVipMark at the lazily computed nameHeight, and
 * replies to another user are built as a colored spannable.
 */
package com.quanetia.moodtalker.moments.reply

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.addVipMark
import com.quanetia.util.DimensionUtils
import com.quanetia.util.TimeUtils
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.feature.image.loadImage
import com.quanetia.xindao.feature.base.adapter.ShowEndLoadMoreView
import com.quanetia.xindao.feature.base.ext.loadGenderBg

/** Moment评论子集adapter*/
class CommentChildAdapter : BaseQuickAdapter<PostCommentBean, BaseViewHolder>(R.layout.mdr_moments_item_comment_child), LoadMoreModule {

    /**
     * Avatar-sized height in pixels, passed to addVipMark; lazy so it is computed on first
     * bind, not at construction.
     */
    private val nameHeight by lazy { DimensionUtils.dp(24) }

    override fun convert(holder: BaseViewHolder, item: PostCommentBean) {
        holder.getView<ImageView>(R.id.iv_item_header).apply {
            // A null user or any sex value other than 1 gives false here.
            loadGenderBg(item.user?.sex == 1)
            loadImage(this, item.user?.headImg)
        }
        if (item.user?.checkMember == true) {
            // A null nickname becomes an empty builder, so addVipMark still runs for a member with
            // no name.
            val builder = SpannableStringBuilder(item.user?.nickName ?: "")
            builder.addVipMark(context, nameHeight)
            holder.setText(R.id.tv_first_name, builder)
        } else {
            holder.setText(R.id.tv_first_name, item.user?.nickName)
        }
        // If beReplyUser or its nickName is null, the elvis branch shows plain content. When let
        // runs, setText returns the holder, which is not null, so the elvis is skipped.
        item.beReplyUser?.nickName?.let {
            if (it.isNotEmpty()) {
                SpannableStringBuilder().apply {
                    append("回复")
                    // The span starts after the prefix, so the color covers "@" plus the name and
                    // anything addVipMark placed after it. It does not cover the separator or the
                    // content.
                    val start = length
                    append("@")
                    append(it)
                    if (item.beReplyUser?.checkMember == true) {
                        addVipMark(context, nameHeight)
                    }
                    setSpan(
                        ForegroundColorSpan(0xFF43B7AF.toInt()),
                        start,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    append("：")
                    append(item.content)
                }.let {
                    holder.setText(R.id.tv_comment, it)
                }
            } else {
                holder.setText(R.id.tv_comment, item.content)
            }
        } ?: holder.setText(R.id.tv_comment, item.content)
        holder.getViewOrNull<TextView>(R.id.tv_like)?.apply {
            // A count of 0 or less shows empty text, and 3 shows "3".
            text = if (item.likeCounter > 0) item.likeCounter.toString() else ""
            isSelected = item.liked
        }
        holder.setText(R.id.tv_time, TimeUtils.getRecentTimeShow(item.createdAt, false))
        holder.getView<AssetsSVGAImageView>(R.id.iv_like).apply {
            // Every bind resets the change flag and the like image, so a recycled holder does not
            // keep another item's state.
            item.change = false
            setImageResource(R.drawable.mdr_moments_like)
            isSelected = item.liked
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // This runs after super, so the custom footer replaces the module's default view.
        loadMoreModule.loadMoreView = ShowEndLoadMoreView()
    }
}
