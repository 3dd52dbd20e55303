package com.quanetia.moodtalker.moments

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.moments.theater.TheaterEntryAvatarView
import com.quanetia.util.TimeUtils
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.post.TheaterItemBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter

class TheaterAdapter : BaseQuickAdapter<TheaterItemBean, BaseViewHolder>(R.layout.mdr_theater_adapter_item), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: TheaterItemBean) {
        val messageLabel = holder.getView<TextView>(R.id.messageLabel)
        val avatarView = holder.getView<TheaterEntryAvatarView>(R.id.avatarView)
        val unreadLabel = holder.getView<TextView>(R.id.unreadLabel)
        val picView = holder.getView<View>(R.id.picView)
        val picImageView = holder.getView<ImageView>(R.id.picImageView)
        val timeView = holder.getView<TextView>(R.id.timeView)
        val popView = holder.getView<View>(R.id.popView)

        messageLabel.text = item.showContent
        messageLabel.visibility = if (item.showContent.isNullOrEmpty()) View.GONE else View.VISIBLE

        avatarView.setData(item.senderUuid ?: "", item.senderAvatar)

        val count = item.unreadCount ?: 0
        if (count > 0) {
            unreadLabel.show()
            unreadLabel.text = if (count > 99) "99+" else count.toString()
        } else {
            unreadLabel.hide()
        }

        if (item.showListPicture && !item.pictureVO?.markPath.isNullOrEmpty()) {
            popView.updatePaddingRelative(end = 84.getDp())
            picView.show()
            picView.updateLayoutParams {
                width = 66.getDp()
            }
            picImageView.loadImageSilent(item.pictureVO?.markPath.resizeWidth(354))
        } else {
            popView.updatePaddingRelative(end = 29.getDp())
            picView.hide()
            picView.updateLayoutParams {
                width = 10.getDp()
            }
        }

        timeView.text = TimeUtils.getRecentTimeShow(item.publishTime, false)

        if (item.isRead) {
            timeView.setTextColor(safeColor("#657271"))
            popView.setBackgroundResource(R.drawable.theater_list_msg_bg_read)
            picView.setBackgroundResource(R.drawable.theater_list_pic_bg_read)
            timeView.setBackgroundResource(R.drawable.theater_list_time_bg_read)
            avatarView.bgView.setImageResource(R.drawable.theater_list_avatar_bg_read)
        } else {
            timeView.setTextColor(safeColor("#AA00655C"))
            popView.setBackgroundResource(R.drawable.theater_list_msg_bg)
            picView.setBackgroundResource(R.drawable.theater_list_pic_bg)
            timeView.setBackgroundResource(R.drawable.theater_list_time_bg)
        }
    }
}
