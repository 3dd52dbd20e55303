package com.quanetia.moodtalker.chat.cvs

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.moodtalker.chat.R
import com.quanetia.util.TimeUtils
import com.quanetia.xindao.entity.message.ChatConversationBean
import com.quanetia.xindao.feature.image.loadHeader
import com.quanetia.xindao.route.util.getUserInfo
import de.hdodenhof.circleimageview.CircleImageView

/**
 * A conversation row: the peer's avatar, name and member mark, the last message and its time, the
 * unread count; the row (cls_back) opens the chat and the swiped menu (btn_menu) deletes it.
 */
class CvsItemAdapter(private val owner: Fragment) :
    BaseQuickAdapter<ChatConversationBean, BaseViewHolder>(R.layout.mdr_chat_item_cvs), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ChatConversationBean) {
        val peer = item.chatInfo?.otherUser(getUserInfo()?.id.orEmpty())
        holder.getView<CircleImageView>(R.id.civ_avatar).loadHeader(peer?.headImg)
        holder.setText(R.id.tv_name, peer?.nickname ?: item.name ?: item.chatInfo?.name)
        holder.getView<android.view.View>(R.id.iv_vip_mark).isVisible = peer?.checkMember == true
        holder.setText(R.id.tv_msg, item.lastMessage ?: item.chatInfo?.latestContent)
        holder.setText(R.id.tv_time, item.safeMessageTimeMS?.let { TimeUtils.getRecentTimeShow(it) }.orEmpty())
        holder.setText(R.id.tv_unread, if (item.unRead > 99) "99+" else item.unRead.toString())
        holder.getView<android.view.View>(R.id.tv_unread).isVisible = item.unRead > 0 && !item.silentMsg
    }
}
