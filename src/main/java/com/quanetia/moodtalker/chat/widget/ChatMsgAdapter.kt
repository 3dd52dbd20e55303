/*
 * Binds chat messages to four row layouts. The delegate installed in init maps each message's
 * msgType to a view type, and convert routes each holder by that type to a binding method. Text
 * rows compare timestamps with the previous item to decide on a time label, and set bubble side,
 * colours and send status from isSelf and status. The peer member stored by setUserInfo is read
 * only when binding travel-meeting rows.
 */
package com.quanetia.moodtalker.chat.widget

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.chat.R
import com.quanetia.moodtalker.chat.bean.ChatMessageType
import com.quanetia.moodtalker.chat.bean.MessageInfo
import com.quanetia.util.TimeUtils
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.message.ChatMemberBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.util.getUserInfo
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView

import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate

class ChatMsgAdapter : BaseDelegateMultiAdapter<MessageInfo, BaseViewHolder>(null) {

    /**
     * 对方用户信息
     */
    private var otherUser: ChatMemberBean? = null

    /**
     * 行程背景图片大小
     */
    private val bgSize by lazy { 351.getDp() }

    /**
     * 行程人物图片大小
     */
    private val bodySize by lazy { 80.getDp() }

    /**
     * 小圆角
     */
    private val smallCorner: Float by lazy {
        4f.getDp()
    }

    /**
     * 大圆角
     */
    private val largeCorner: Float by lazy {
        20f.getDp()
    }

    /**
     * The delegate must be installed before getMultiTypeDelegate is called below; otherwise the
     * getter yields null and the safe-call chain registers no layouts.
     */
    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<MessageInfo>() {
            override fun getItemType(data: List<MessageInfo>, position: Int): Int {
                // Every returned type has a layout registered below. Revoke and group-safety tips
                // share the tips layout, and every unlisted type, quote replies included, falls
                // through to the text layout, where convertMsgText tells them apart.
                return when (data[position].msgType) {
                    ChatMessageType.MSG_TRAVEL_MEET -> ChatMessageType.MSG_TRAVEL_MEET
                    ChatMessageType.MSG_TYPE_TIPS -> ChatMessageType.MSG_TYPE_TIPS
                    ChatMessageType.MSG_TYPE_GIFT_GIVEN -> ChatMessageType.MSG_TYPE_GIFT_GIVEN
                    ChatMessageType.MSG_STATUS_REVOKE, ChatMessageType.MSG_TYPE_GROUP_SAFE_TIPS -> ChatMessageType.MSG_TYPE_TIPS
                    else -> ChatMessageType.MSG_TYPE_TEXT
                }
            }
        })

        getMultiTypeDelegate()
            ?.addItemType(ChatMessageType.MSG_TYPE_TIPS, R.layout.mdr_chat_item_msg_tips)
            ?.addItemType(ChatMessageType.MSG_TYPE_GIFT_GIVEN, R.layout.mdr_chat_item_msg_gift)
            ?.addItemType(ChatMessageType.MSG_TYPE_TEXT, R.layout.mdr_chat_item_msg)
            ?.addItemType(ChatMessageType.MSG_TRAVEL_MEET, R.layout.mdr_chat_item_msg_travel_meet)
    }

    /**
     * 礼物
     */
    private fun convertMsgGift(holder: BaseViewHolder, item: MessageInfo) {
        val contentContainer = holder.getView<RLinearLayout>(R.id.ll_content)
        contentContainer.helper.setBackgroundColorNormal(safeColor(if (item.isSelf) "#ccffffff" else "#cc000000"))
        // The cast requires ll_content's parent to be a FrameLayout; assigning the params back
        // makes the view request a new layout so the new gravity takes effect.
        contentContainer.layoutParams = (contentContainer.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = if (item.isSelf) Gravity.RIGHT else Gravity.LEFT
        }
        holder.getView<TextView>(R.id.tv_msg_text)
            .setTextColor(safeColor(if (item.isSelf) "#ff010101" else "#ffffffff"))
    }

    /**
     * 聊天
     */
    private fun convertMsgText(holder: BaseViewHolder, item: MessageInfo) {

        val tvTime = holder.getView<TextView>(R.id.msg_time)
        val previousPosition = holder.bindingAdapterPosition - headerLayoutCount
        var needText = true

        // Items at data index 0 or 1 always show their time; later items show it only when at
        // least 300 msgTime units passed since the previous item, e.g. 1000 then 1250 gives 250
        // and hides the label, while 1000 then 1300 shows it.
        if (previousPosition > 1) {
            val last = getItemOrNull(previousPosition - 1)
            last?.let {
                needText = (item.msgTime - last.msgTime) >= 300
                if (needText) {
                    tvTime.show()
                    tvTime.text = TimeUtils.getTimeFormatText(item.msgTime * 1000, true)
                } else {
                    tvTime.gone()
                }
            }
        } else {
            tvTime.show()
            tvTime.text = TimeUtils.getTimeFormatText(item.msgTime * 1000, true)
        }

        val tvMessage = holder.getView<RTextView>(R.id.tv_msg_text)
        tvMessage.text = item.extra?.toString()

        val content = holder.getView<LinearLayout>(R.id.ll_content)
        // A horizontal bias of 1 pins the content to the end constraint and 0 to the start, so own
        // and peer messages sit on opposite sides.
        content.layoutParams = (content.layoutParams as ConstraintLayout.LayoutParams).apply {
            horizontalBias = if (item.isSelf) 1.0f else 0f
        }
        content.gravity = if (item.isSelf) Gravity.RIGHT else Gravity.LEFT

        val pbSending = holder.getView<View>(R.id.pb_msg_sending)
        val ivStatus = holder.getView<View>(R.id.iv_msg_status)

        // The spinner shows only for own messages that are neither failed, confirmed sent nor read
        // by the peer; a failed own message shows the status icon instead, and peer messages show
        // neither.
        pbSending.visibility = if (item.isSelf
            && item.status != ChatMessageType.MSG_STATUS_SEND_FAIL
            && item.status != ChatMessageType.MSG_STATUS_SEND_SUCCESS
            && !item.isPeerRead
        ) View.VISIBLE else View.GONE

        ivStatus.visibility = if (item.isSelf
            && item.status == ChatMessageType.MSG_STATUS_SEND_FAIL
        ) View.VISIBLE else View.GONE

        // 气泡颜色
        val bgColor = holder.getView<RTextView>(R.id.tv_msg_text).helper
        bgColor.setBackgroundColorNormal(
            if (item.isSelf) safeColor("#ff309B9D")
            else safeColor("#ffFFFFFF")
        )
        // Each branch passes one small radius among three large ones, second for own messages and
        // first for peer messages, so the two sides get different bubble shapes.
        if (item.isSelf) {
            bgColor.setCornerRadius(largeCorner, smallCorner, largeCorner, largeCorner)
        } else {
            bgColor.setCornerRadius(smallCorner, largeCorner, largeCorner, largeCorner)
        }

        // 文本颜色
        when (item.msgType) {
            // Plain text and quote replies continue to the quote section; any other type bound
            // with this layout gets its own text colours and returns early.
            ChatMessageType.MSG_TYPE_TEXT, ChatMessageType.MSG_TYPE_QUOTE_REPLY -> {
                tvMessage.setTextColor(
                    if (item.isSelf) {
                        safeColor("#ffFFFFFF")
                    } else {
                        safeColor("#ff0D1211")
                    }
                )
            }
            else -> {
                tvMessage.setTextColor(
                    if (item.isSelf) {
                        safeColor("#ff317BFF")
                    } else {
                        safeColor("#ff7CC0FF")
                    }
                )
                // Other types stop here, with the reply-quote view hidden.
                holder.getView<TextView>(R.id.msg_reply).gone()
                return
            }
        }

        // 回复引用
        val replyVisible = item.msgType == ChatMessageType.MSG_TYPE_QUOTE_REPLY

        val quoteView = holder.getView<TextView>(R.id.msg_reply)
        // Visibility is reset on every bind so a recycled row does not keep a stale quote.
        if (replyVisible) {
            quoteView.text = item.description.toString()
        }
        quoteView.visibility = if (replyVisible) View.VISIBLE else View.GONE
    }

    /**
     * 提示
     */
    private fun convertMsgTips(holder: BaseViewHolder, item: MessageInfo) {
        val tvText = holder.getView<TextView>(R.id.tv_msg_text)
        // Revoked messages show fixed text chosen by isSelf instead of their extra content.
        if (item.status == ChatMessageType.MSG_STATUS_REVOKE) {
            tvText.text = if (item.isSelf) "你撤回了一条消息" else "对方撤回了一条消息"
        } else {
            tvText.text = item.extra.toString()
        }
    }

    /**
     * 行程联动
     */
    private fun covertTravelMeet(holder: BaseViewHolder, item: MessageInfo){
        // Travel rows always show their time, without the gap check used for text rows.
        holder.getView<TextView>(R.id.msg_time).text = TimeUtils.getTimeFormatText(item.msgTime * 1000, true)

        val attachCloudBean = item.msgAttach
        holder.getView<ImageView>(R.id.iv_back)
            .loadNetImage(attachCloudBean?.travelMeeting?.sceneBgImg.resizeWidth(bgSize))

        holder.getView<TextView>(R.id.tv_tips).text = item.extra?.toString()

        val ivSelf = holder.getView<ImageView>(R.id.iv_self)
        val ivOther = holder.getView<ImageView>(R.id.iv_other)
        // The self figure comes from the current user's info and the other from the member stored
        // by setUserInfo; with none stored, a null address goes to resizeWidth.
        ivSelf.loadImageSilent(getUserInfo()?.fullImg.resizeWidth(bodySize))
        ivOther.loadImageSilent(otherUser?.fullImg.resizeWidth(bodySize))
    }

    /**
     * 设置用户信息
     */
    fun setUserInfo(user: ChatMemberBean?): Boolean {
        // A null argument keeps the previous member and returns false. Otherwise it returns true
        // when the uuid differs from the stored one, including the first call, and replaces the
        // stored object even when uuids match.
        if (user == null) {
            return false
        }
        val changed = otherUser?.uuid != user.uuid
        otherUser = user
        return changed
    }

    override fun convert(holder: BaseViewHolder, item: MessageInfo) {
        // itemViewType holds the value getItemType returned, so each of its four results has a
        // branch here.
        when (holder.itemViewType) {
            ChatMessageType.MSG_TYPE_TIPS -> convertMsgTips(holder, item)
            ChatMessageType.MSG_TYPE_TEXT -> convertMsgText(holder, item)
            ChatMessageType.MSG_TYPE_GIFT_GIVEN -> convertMsgGift(holder, item)
            ChatMessageType.MSG_TRAVEL_MEET -> covertTravelMeet(holder,item)
        }
    }

}
