/*
 * Binds post entries into theater list rows with load-more support. Each holder gets fixed styling
 * once when it is created, and convert refills the per-item content every time a row is bound.
 * Whether a post has pictures sets the thumbnail width and the bubble's end padding together, so
 * the message text leaves room for the picture.
 */
package com.quanetia.moodtalker.moments

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.moments.theater.TheaterEntryAvatarView
import com.quanetia.util.TimeUtils
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.post.PostDetailBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter

class TheaterSendAdapter : BaseQuickAdapter<PostDetailBean, BaseViewHolder>(R.layout.mdr_theater_adapter_item), LoadMoreModule {

    /**
     * Runs once per created holder, so the background, the 0.85 scale and the -40dp top margin are
     * not reapplied on rebind. With getViewOrNull, a layout without these ids is skipped.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<View>(R.id.popView)?.let { view ->
            view.setBackgroundResource(R.drawable.theater_send_item_bg)
        }
        viewHolder.getViewOrNull<TheaterEntryAvatarView>(R.id.avatarView)?.apply {
            scaleX = 0.85f
            scaleY = 0.85f
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = (-40).getDp()
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: PostDetailBean) {
        val messageLabel = holder.getView<TextView>(R.id.messageLabel)
        val avatarView = holder.getView<TheaterEntryAvatarView>(R.id.avatarView)
        val unreadLabel = holder.getView<TextView>(R.id.unreadLabel)
        val picView = holder.getView<View>(R.id.picView)
        val picImageView = holder.getView<ImageView>(R.id.picImageView)
        val timeView = holder.getView<TextView>(R.id.timeView)
        val popView = holder.getView<View>(R.id.popView)

        messageLabel.text = item.content
        // A null or empty content hides the label, so a post with only a picture shows no blank
        // line.
        messageLabel.visibility = if (item.content.isNullOrEmpty()) View.GONE else View.VISIBLE

        // A post without a user still binds, with an empty id and a null image.
        avatarView.setData(item.user?.id ?: "", item.user?.halfImg)

        unreadLabel.hide()

        // Example with pictures: end padding is 84dp, the thumbnail is 66dp wide and loads the
        // first picture resized to width 354. Without pictures: padding is 29dp and the hidden
        // view is 10dp wide. Both branches set every value, so recycled rows never keep the
        // previous item's layout.
        if (!item.pictures.isNullOrEmpty()) {
            popView.updatePaddingRelative(end = 84.getDp())
            picView.show()
            picView.updateLayoutParams {
                width = 66.getDp()
            }
            picImageView.loadImageSilent(item.pictures?.firstOrNull()?.markPath.resizeWidth(354))
        } else {
            popView.updatePaddingRelative(end = 29.getDp())
            picView.hide()
            picView.updateLayoutParams {
                width = 10.getDp()
            }
        }

        timeView.text = TimeUtils.getRecentTimeShow(item.publishTimestamp, false)
    }
}
