/*
 * Binds comment items into chat-style rows for a load-more-capable BaseQuickAdapter. convert
 * mirrors a row to the right for type 2 or keeps it left, picks the avatar frame, may flash the
 * bubble for a highlighted item, and shows a timed loading state, text or an emoji picture. Since
 * holders are recycled, each branch resets the layout params, scale and alpha the other changes.
 * Tags under R.id.view_value let delayed callbacks check whether the row still shows the same
 * state.
 */
package com.quanetia.moodtalker.moments.detail

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.moments.R
import com.quanetia.util.TimeUtils
import com.quanetia.util.getDp
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.post.MomentCommentItem
import com.quanetia.xindao.feature.image.loadImageSilent
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter

/** Casts this view's layout params to [T], applies [block] and sets them back. */
private inline fun <reified T : ViewGroup.LayoutParams> View.applyLayoutParams(block: T.() -> Unit) {
    // The unchecked cast throws ClassCastException if the params are not a T; reassigning
    // layoutParams makes the view request a new layout.
    val params = layoutParams as T
    params.block()
    layoutParams = params
}

class MomentCommentAdapter:
    BaseQuickAdapter<MomentCommentItem, BaseViewHolder>(R.layout.mdr_moments_item_comment),
    LoadMoreModule{

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Returns null for a null comment. Example: nickname "A", content "hi" gives "回复 A：hi" with
     * only "A" coloured and bold; without a nickname only the content is kept.
     */
    private fun buildReplyText(comment: MomentCommentItem?): CharSequence? {
        comment ?: return null
        return SpannableStringBuilder().apply {
            if (!comment.beReplyUserNickname.isNullOrEmpty()) {
                append("回复 ")
                // start marks the offset after the prefix so the spans cover the nickname alone,
                // and SPAN_EXCLUSIVE_EXCLUSIVE keeps the colon appended next from picking them up.
                val start = length
                append(comment.beReplyUserNickname.orEmpty())
                setSpan(ForegroundColorSpan(0xFF188385.toInt()), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                append("：")
            }
            append(comment.content.orEmpty())
        }
    }

    override fun convert(holder: BaseViewHolder, item: MomentCommentItem) {
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        val ivAvatarHole = holder.getView<ImageView>(R.id.iv_avatar_hole)
        val vBack = holder.getView<View>(R.id.v_back)
        val ivArrow = holder.getView<View>(R.id.iv_arrow)
        val tvContent = holder.getView<TextView>(R.id.tv_comment_text)
        val tvTime = holder.getView<TextView>(R.id.tv_comment_time)
        val flEmoji = holder.getView<ViewGroup>(R.id.flEmoji)
        val ivEmoji = holder.getView<ImageView>(R.id.ivEmoji)
        ivAvatarHole.scaleX = 1.2f
        ivAvatarHole.scaleY = 1.2f
        // The hole's layout marginEnd is cached in a tag on the first bind and restored on every
        // bind, because the bear case below overwrites it with 12 and a recycled holder would
        // otherwise keep that.
        val holeMarginEnd = (ivAvatarHole.getTag(R.id.view_value) as? Int)
            ?: (ivAvatarHole.layoutParams as ConstraintLayout.LayoutParams).marginEnd
                .also { ivAvatarHole.setTag(R.id.view_value, it) }
        ivAvatarHole.applyLayoutParams<ConstraintLayout.LayoutParams> {
            marginEnd = holeMarginEnd
        }
        // Type 2 mirrors the row to the right: the avatar anchors to the parent's right edge, text
        // margins swap to 22dp start and 80dp end, biases become 1, and the bubble and arrow flip
        // with scaleX -1.
        if (item.type == 2) {
            ivAvatar.loadImageSilent(item.halfImg)
            ivAvatarHole.setImageResource(R.drawable.hole_user)
            ivAvatar.applyLayoutParams<ConstraintLayout.LayoutParams> {
                leftToLeft = ConstraintLayout.LayoutParams.UNSET
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            }
            tvContent.applyLayoutParams<ConstraintLayout.LayoutParams> {
                marginStart = getDp(22)
                marginEnd = getDp(80)
                horizontalBias = 1f
            }
            flEmoji.applyLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = 1f
            }
            ivArrow.applyLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = 1f
            }
            vBack.scaleX = -1f
            ivArrow.scaleX = -1f
        } else {
            ivAvatar.loadImageSilent(item.smallImage)
            // Any eggId other than 1 or 2 gets the bear frame, the only case that changes the
            // hole's end margin.
            when (item.eggId) {
                1 -> ivAvatarHole.setImageResource(R.drawable.hole_fox)
                2 -> ivAvatarHole.setImageResource(R.drawable.hole_deer)
                else -> {
                    ivAvatarHole.setImageResource(R.drawable.hole_bear)
                    ivAvatarHole.applyLayoutParams<ConstraintLayout.LayoutParams> {
                        marginEnd = 12
                    }
                }
            }
            ivAvatar.applyLayoutParams<ConstraintLayout.LayoutParams> {
                // 0 equals ConstraintLayout's PARENT_ID, so this anchors the avatar left, while
                // unsetting rightToRight drops the type-2 anchor.
                leftToLeft = 0
                rightToRight = ConstraintLayout.LayoutParams.UNSET
            }
            tvContent.applyLayoutParams<ConstraintLayout.LayoutParams> {
                marginStart = getDp(80)
                marginEnd = getDp(22)
                horizontalBias = 0f
            }
            flEmoji.applyLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = 0f
            }
            ivArrow.applyLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = 0f
            }
            vBack.scaleX = 1f
            ivArrow.scaleX = 1f
        }
        tvTime.text = TimeUtils.getRecentTimeShow(item.publishTimestamp, false)
        // A highlighted row flashes bubble and arrow: after a 360 ms post and a 360 ms start
        // delay, alpha passes through 0.2 and 1.0 twice over 2400 ms. Clearing item.highlight
        // stops the flash replaying on later binds.
        if (item.highlight ==  1) {
            vBack.setTag(R.id.view_value, 1)
            vBack.postDelayed({
                // Bails out if the holder has since been bound to a non-highlighted item, which
                // sets the tag to 0.
                if (vBack.getTag(R.id.view_value) != 1) return@postDelayed
                ObjectAnimator.ofFloat(vBack, "alpha", vBack.alpha, 0.2f, 1.0f, 0.2f, 1.0f).also {
                    it.interpolator = LinearInterpolator()
                    it.duration = 2400
                    it.startDelay = 360
                    it.start()
                }
                ObjectAnimator.ofFloat(ivArrow, "alpha", ivArrow.alpha, 0.2f, 1.0f, 0.2f, 1.0f).also {
                    it.interpolator = LinearInterpolator()
                    it.duration = 2400
                    it.startDelay = 360
                    it.start()
                }
                item.highlight = 0
            }, 360)
        } else {
            vBack.setTag(R.id.view_value, 0)
            // Alpha goes back to 1 so a recycled row does not keep a value left by an earlier
            // flash.
            vBack.alpha = 1f
            ivArrow.alpha = 1f
        }
        val loadingAv = holder.getView<PagAnimationView>(R.id.pav_loading)
        // While publishing, the row shows the loading animation over empty text for 1600 ms, then
        // reveals the built text fading from alpha 0.
        if (item.publishing == 1) {
            tvContent.text = ""
            flEmoji.gone()
            tvContent.show()
            vBack.show()
            tvTime.show()
            loadingAv.show()
            loadingAv.openAssets("moments/comment_loading.pag")
            tvContent.setTag(R.id.view_value, item.id)
            tvContent.postDelayed({
                // Cleared whether or not the view still shows this item, so any later bind takes
                // the normal path.
                item.publishing = 0
                if (tvContent.getTag(R.id.view_value) == item.id) {
                    loadingAv.setImageResource(0)
                    loadingAv.gone()
                    tvContent.text = buildReplyText(item)
                    tvContent.alphaShow(0f)
                }
            }, 1600)
        } else {
            // Retagging here makes a pending publishing runnable from an earlier item see a
            // different id and leave this row alone.
            tvContent.setTag(R.id.view_value, item.id)
            tvContent.text = buildReplyText(item)
            loadingAv.setImageResource(0)
            loadingAv.gone()
            // Without an emoji picture the text, bubble and time show with an 11dp arrow top
            // margin; with one, they are hidden, the emoji frame shows, and the margin becomes
            // 4dp.
            if(item.emojiPictureUrl.isNullOrEmpty()){
                flEmoji.gone()
                tvContent.show()
                vBack.show()
                tvTime.show()
                ivArrow.applyLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = getDp(11)
                }
            }else{
                flEmoji.show()
                ivEmoji.loadImageSilent(item.emojiPictureUrl)
                tvContent.hide()
                vBack.hide()
                tvTime.hide()
                ivArrow.applyLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = getDp(4)
                }
            }
        }
    }
}
