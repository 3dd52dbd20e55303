/*
 * Binds one comment to an inflated row. It shows an avatar on a gender background and a nickname
 * with a VIP mark for members. The content gets a coloured reply target when the comment answers
 * someone, followed by the relative time and like state. Callers bind data with loadComment and
 * attach the row and like-icon click listeners separately.
 */
package com.quanetia.moodtalker.moments.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.addVipMark
import com.quanetia.util.TimeUtils
import com.quanetia.util.dp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.feature.base.ext.loadGenderBg
import com.quanetia.xindao.feature.image.loadNetImage

class CommentItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Inflates the layout before any lazy view lookup below runs; each lookup resolves on
        // first use after this.
        inflate(context, R.layout.mdr_moments_part_comment, this)
    }

    private val ivAvatar by lazy { findViewById<ImageView>(R.id.iv_part_avatar) }
    private val tvNickname by lazy { findViewById<TextView>(R.id.tv_part_nickname) }
    private val tvContent by lazy { findViewById<TextView>(R.id.tv_part_text) }
    private val tvTime by lazy { findViewById<TextView>(R.id.tv_part_time) }
    private val ivLike by lazy { findViewById<AssetsSVGAImageView>(R.id.iv_part_like) }
    private val tvLike by lazy { findViewById<TextView>(R.id.tv_part_like) }
    private val nameHeight by lazy { 24.dp }
    private var itemData: PostCommentBean? = null

    fun loadComment(item: PostCommentBean) {
        itemData = item
        // sex == 1 selects the true background variant; a null user gives false.
        ivAvatar.loadGenderBg(item.user?.sex == 1)
        ivAvatar.loadNetImage(item.user?.headImg)
        if (item.user?.checkMember == true) {
            tvNickname.text = SpannableStringBuilder(item.user?.nickName ?: "").apply {
                addVipMark(context, nameHeight)
            }
        } else {
            tvNickname.text = item.user?.nickName
        }
        val blockDetail = item.beReplyUser?.nickName
        // 展示评论内容
        if (blockDetail.isNullOrEmpty()) {
            tvContent.text = item.content
        } else {
            tvContent.text = SpannableStringBuilder().apply {
                append("回复")
                // Marks the start of "@", so the coloured span covers "@name" plus any VIP mark
                // but not the "回复" prefix; with that two-character prefix the span starts at index
                // 2.
                val builderLength = length
                append("@")
                append(blockDetail)
                if (item.beReplyUser?.checkMember == true) {
                    addVipMark(context, nameHeight)
                }
                // EXCLUSIVE_EXCLUSIVE keeps the colon and content appended next from taking on the
                // colour.
                setSpan(
                    ForegroundColorSpan(0xFF43B7AF.toInt()),
                    builderLength,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append("：")
                append(item.content)
            }
        }
        tvTime.text = TimeUtils.getRecentTimeShow(item.createdAt, false)
        val selected = item.liked
        tvLike.isSelected = selected
        tvLike.text = "${item.likeCounter}"
        // INVISIBLE rather than GONE keeps the count's space in the layout; a count of 0 or less
        // is hidden.
        tvLike.visibility = if (item.likeCounter > 0) View.VISIBLE else View.INVISIBLE
        ivLike.isSelected = selected
        // Clears the item's change flag once its data has been bound.
        item.change = false
    }

    fun setCommentClick(listener: View.OnClickListener) {
        setOnClickListener(listener)
    }

    fun setLikeClick(listener: View.OnClickListener) {
        // Only the like icon receives this listener; the count text does not.
        ivLike.setOnClickListener(listener)
    }
}
