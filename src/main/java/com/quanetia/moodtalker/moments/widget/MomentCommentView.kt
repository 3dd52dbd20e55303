/*
 * Binds a post's comment preview: up to three reply rows, a discussion-count button, and a waiting
 * area holding an animation and a row of eggs. showMomentAttach loads the PAG asset, fills each
 * reply row through buildReplyText, and shows the waiting area only when noReplyEggs has entries
 * and afterTenMin on the publish timestamp is false. showAppearAnim makes the waiting children
 * transparent and then fades them in on staggered delays.
 */
package com.quanetia.moodtalker.moments.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.moments.R
import com.quanetia.moodtalker.moments.afterTenMin
import com.quanetia.moodtalker.moments.showWaitingEggs
import com.quanetia.util.dp
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.post.MomentCommentItem
import com.quanetia.xindao.entity.post.PostDetailBean
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.ruffian.library.widget.RConstraintLayout

class MomentCommentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The lazy view lookups below are first read after this runs, so they depend on this layout
     * containing their ids.
     */
    init {
        inflate(context, R.layout.mdr_moments_part_reply, this)
    }

    private val tvReply1 by lazy { findViewById<TextView>(R.id.tv_reply1) }
    private val tvReply2 by lazy { findViewById<TextView>(R.id.tv_reply2) }
    private val tvReply3 by lazy { findViewById<TextView>(R.id.tv_reply3) }
    private val btnMore by lazy { findViewById<TextView>(R.id.tv_more) }

    private val clsWaiting by lazy { findViewById<ViewGroup>(R.id.cls_waiting) }
    /**
     * Waiting children are found by position in clsWaiting, so reordering that layout changes what
     * each one resolves to; if the type at an index differs, the safe cast gives null and the
     * calls on it are skipped.
     */
    private val pavRoad by lazy {
        (clsWaiting.getChildAt(0) as? PagAnimationView)
    }
    private val llEggs by lazy {
        (clsWaiting.getChildAt(1) as? LinearLayout)
    }
    private val tvWaiting by lazy {
        clsWaiting.getChildAt(2)
    }

    /**
     * A null comment returns null, which clears that row's text. For nickname "A", no reply target
     * and content "hi", the result is "A：hi" with only "A" bold and colored.
     */
    private fun buildReplyText(comment: MomentCommentItem?): CharSequence? {
        comment ?: return null

        return SpannableStringBuilder().apply {
            val colorSuccess = 0xFF188385.toInt()
            append(comment.nickname ?: "")
            setSpan(ForegroundColorSpan(colorSuccess), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            if (comment.beReplyUserNickname.isNullOrEmpty().not()) {
                append(" 回复 ")
                // toStart marks where the target name begins, so the spans cover only that name
                // and not the text appended before it.
                val toStart = length
                append(comment.beReplyUserNickname)
                setSpan(ForegroundColorSpan(colorSuccess), toStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), toStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            append("：")
            append(comment.content ?: "")
        }
    }

    fun showAppearAnim() {
        pavRoad?.alpha = 0f
        tvWaiting.alpha = 0f
        llEggs?.alpha = 0f
        llEggs?.translationX = (-16f).dp

        // The whole view fades to full alpha while its children stagger: the road fades in at
        // once, the eggs slide in from -16dp after 300ms, and the waiting text appears after
        // 800ms.
        animate().alpha(1f).setDuration(500L).start()
        pavRoad?.animate()?.alpha(1f)?.setDuration(500L)?.start()
        tvWaiting.animate().alpha(1f).setStartDelay(800L).setDuration(500L).start()
        llEggs?.animate()?.translationX(0f)?.alpha(1f)?.setStartDelay(300L)?.setDuration(800L)
            ?.start()
    }

    fun showMomentAttach(info: PostDetailBean) {
        pavRoad?.openAssets("moments/moment_comment_road.pag")

        val comments = info.comments
        if (comments.isNullOrEmpty().not()) {
            // The button appears only when replyCounter exceeds the three rows shown. For example,
            // 5 shows the button with the count 5.
            if (info.replyCounter > 3) {
                btnMore.show()
                btnMore.text = "${info.replyCounter}条讨论"
            } else {
                btnMore.gone()
            }

            val comment1 = comments?.firstOrNull()
            val comment2 = comments?.getOrNull(1)
            val comment3 = comments?.getOrNull(2)
            // Rows past the end of the list are hidden. For example, two comments hide tvReply3.
            tvReply1.visibility = if (comment1 != null) View.VISIBLE else View.GONE
            tvReply2.visibility = if (comment2 != null) View.VISIBLE else View.GONE
            tvReply3.visibility = if (comment3 != null) View.VISIBLE else View.GONE

            tvReply1.text = buildReplyText(comment1)
            tvReply2.text = buildReplyText(comment2)
            tvReply3.text = buildReplyText(comment3)
        } else {
            tvReply1.gone()
            tvReply2.gone()
            tvReply3.gone()
            btnMore.gone()
        }

        val needWaiting = info.noReplyEggs.isNullOrEmpty().not() && !info.publishTimestamp.afterTenMin()
        if (needWaiting) {
            clsWaiting.show()

            // The width is the screen width minus 68dp, capped at 360dp. When the cap applies,
            // maxH is 360dp × 64 / 307, about 75dp.
            val maxW = (phoneScreenWidth() - 68.dp).coerceAtMost(360.dp)
            // Egg area height keeps a 64:307 ratio to the available width
            val maxH = maxW * 64 / 307
            llEggs?.showWaitingEggs(info.noReplyEggs, 64.dp, 8.dp, 16.dp, maxH)
        } else {
            // When no eggs are set, or afterTenMin is true, the whole waiting area is removed from
            // layout.
            clsWaiting.gone()
        }
    }
}
