/*
 * Backs a one-to-one chat screen. It keeps the conversation's messages in an in-memory list, sends
 * messages through the IM SDK with offline-push settings, pages history first from the SDK's local
 * store and then from a network service, and merges incoming and revoked messages. Every list
 * change goes through the add, update and remove helpers, which post a numeric change code with
 * the list on msgUpdateEvent for the UI. chatData must hold the current peer before sending or
 * loading, because both use its id and stale results are dropped by comparing against it.
 */
package com.quanetia.moodtalker.chat

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.chat.bean.ChatInfoBean
import com.quanetia.moodtalker.chat.bean.ChatMessageType
import com.quanetia.moodtalker.chat.bean.MessageInfo
import com.quanetia.moodtalker.chat.util.ChatMsgUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.OfflineMessageBean
import com.quanetia.xindao.entity.WrapOfflineMessageBean
import com.quanetia.xindao.entity.chat.C2cChatBody
import com.quanetia.xindao.entity.chat.ChatHistoryBean
import com.quanetia.xindao.entity.message.ChatDetailBean
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.imconnect.utils.IMKitLog
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getUserInfo
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseChatVM : BaseViewModel() {

    private val TAG = "BaseChatVM"

    /**
     * Delay in milliseconds before a read report runs; each new incoming message inside this
     * window restarts it.
     */
    private val READ_REPORT_INTERVAL = 1000L
    /**
     * When true, loadChatMessages asks the network service for history instead of the local IM
     * store; it is set once a local page comes back short, and afterwards from the service's
     * next() result.
     */
    var netForward = false
    /**
     * Page size for local history requests; a page with fewer entries ends local paging.
     */
    private val pageCount = 30

    /**
     * Messages in display order, oldest first; every change is followed by a msgUpdateEvent that
     * carries this same list instance.
     */
    val mDataSource: ArrayList<MessageInfo> = arrayListOf()
    val curScene = Store<EnvSceneBean>()
    val showSetting = Store<Boolean>()
    /**
     * Re-entry guard for loadChatMessages; each completion path clears it so the next page can be
     * requested.
     */
    var mIsLoading: Boolean = false
    /**
     * Turns false once a local page has fewer than pageCount entries; with netForward also false,
     * later loads only post an unchanged list.
     */
    private var mIsMore = true

    /**
     * Oldest message of the last local page; it is the anchor of the next local request and takes
     * precedence over the anchor passed to loadChatMessages.
     */
    var lastTimMessage: V2TIMMessage? = null

    val chatData = Store<ChatInfoBean>()
    val finishRefresh = LiveEvent<Boolean>()
    val scrollEnd = LiveEvent<Boolean>()
    val onBlankClick = LiveEvent<Boolean>()
    /**
     * The first value tells the UI what changed: 1 nothing, 2 older items prepended, 3 items
     * appended, 4 an item replaced, removed or revoked.
     */
    val msgUpdateEvent = LiveEvent<Pair<Int, List<MessageInfo>>>()
    private var reportJob: Job? = null

    val softInputShow = Store(false)

    val faceInputShow = Store<Boolean>()

    /**
     * Running total of items received from network history.
     */
    private var hasLoad: Int = 0

    val chatDetail = Store<ChatDetailBean>()

    /**
     * Stamps the message as the current user's, builds offline-push data, hands it to the IM SDK
     * and then inserts it as sending; with retry true the existing entry is moved to the end
     * instead of being added again.
     */
    fun sendMessage(message: MessageInfo?, retry: Boolean) {
        if (message == null) {
            return
        }
        // A message already in flight is not sent twice; resentInvalid resets status to normal
        // before resending for this reason.
        if (message.status == ChatMessageType.MSG_STATUS_SENDING) {
            return
        }
        message.isSelf = true
        message.isRead = true
        assembleGroupMessage(message)
        val bean = OfflineMessageBean()
        val offline = WrapOfflineMessageBean()
        offline.entity = bean
        bean.content = message.extra.toString()
        bean.sender = message.userId
        bean.nickname = message.groupNameCard
        bean.sender = V2TIMManager.getInstance().loginUser
        bean.chatType = 1
        bean.bizType = 1
        val offlineInfo = V2TIMOfflinePushInfo()
        // Push is enabled only when getRecvOffline reports the peer accepts it; the payload
        // carries the message text and the wrapped bean as UTF-8 JSON.
        if (getRecvOffline()) {
            offlineInfo.title = getUserInfo()?.nickName
            offlineInfo.desc = message.extra.toString()
            offlineInfo.ext = offline.toJson().toByteArray(Charsets.UTF_8)
            offlineInfo.disablePush(false)
            offlineInfo.setAndroidOPPOChannelID("Xindao")
            offlineInfo.setAndroidXiaoMiChannelID("111836")
            offlineInfo.setAndroidHuaWeiCategory("IM")
            offlineInfo.setIgnoreIOSBadge(true)
        } else {
            offlineInfo.setIgnoreIOSBadge(false)
            offlineInfo.disablePush(true)
        }
        val timMessage = message.timMessage
        timMessage?.isExcludedFromUnreadCount = false
        timMessage?.isExcludedFromLastMessage = false
        // chatData.value is read with !!, so calling this before the chat is set throws.
        val msgId = V2TIMManager.getMessageManager().sendMessage(
            timMessage,
            chatData.value!!.id,
            null,
            0,
            false,
            offlineInfo,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {}
                override fun onError(code: Int, desc: String) {
                    IMKitLog.v(TAG, "sendMessage fail:$code=$desc")
                    // Codes 10017 and 20012 show a fixed notice; 120001 to 120005 show the SDK
                    // text and drop the message if it is in the list; 80001 may resend with
                    // replaced words; anything else shows the SDK text.
                    when (code) {
                        10017, 20012 -> {
                            ToastUtils.showToast("你已被禁言")
                        }
                        120001, 120002, 120003, 120004, 120005 -> {
                            ToastUtils.showToast(desc)
                            if (removeMessageInfo(message)) {
                                return
                            }
                        }
                        80001 -> {
                            if (resentInvalid(timMessage, desc, message)) {
                                return
                            }
                        }
                        else -> {
                            ToastUtils.showToast(desc)
                        }
                    }
                    // Reached when no branch above returned early, so the message stays visible
                    // marked as failed.
                    message.status = ChatMessageType.MSG_STATUS_SEND_FAIL
                    updateMessageInfo(message)
                }

                override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                    IMKitLog.v(TAG, "sendMessage onSuccess:" + v2TIMMessage?.msgID)
                    message.status = ChatMessageType.MSG_STATUS_SEND_SUCCESS
                    // Falls back to the SDK's server time when the callback gives no message.
                    message.msgTime = v2TIMMessage?.timestamp ?: V2TIMManager.getInstance().serverTime
                    updateMessageInfo(message)
                    event("LTY0002")
                }
            })
        IMKitLog.i(TAG, "sendMessage msgID:$msgId")
        // The SDK's returned id becomes the key that update, remove and duplicate checks match on.
        message.id = msgId!!
        // Only types outside 256 to 275 are inserted as sending; types inside that range are sent
        // but never added here.
        if (message.msgType < 256 || message.msgType > 275) {
            message.status = ChatMessageType.MSG_STATUS_SENDING
            if (retry) {
                resendMessageInfo(message)
            } else {
                addMessageInfo(message)
            }
        }
    }

    /**
     * Removes the entry with the same id and appends the message at the end; returns false and
     * adds nothing when no entry matches.
     */
    private fun resendMessageInfo(message: MessageInfo): Boolean {
        val size = mDataSource.size
        for (i in 0 until size) {
            if (mDataSource[i].id == message.id) {
                mDataSource.removeAt(i)
                return addMessageInfo(message)
            }
        }
        return false
    }

    /**
     * Replaces the matching entry in place, keeping its position, and posts code 4; returns false
     * without an event when absent.
     */
    private fun updateMessageInfo(message: MessageInfo): Boolean {
        val size = mDataSource.size
        for (i in 0 until size) {
            if (mDataSource[i].id == message.id) {
                mDataSource.removeAt(i)
                mDataSource.add(i, message)
                msgUpdateEvent.postEvent(4 to mDataSource)
                return true
            }
        }
        return false
    }

    /**
     * Also deletes the SDK message from local storage, so it does not come back on the next
     * history load.
     */
    private fun removeMessageInfo(message: MessageInfo): Boolean {
        val size = mDataSource.size
        for (i in 0 until size) {
            if (mDataSource[i].id == message.id) {
                mDataSource.removeAt(i)
                if (message.timMessage != null) {
                    V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(
                        message.timMessage, null
                    )
                }
                msgUpdateEvent.postEvent(4 to mDataSource)
                return true
            }
        }
        return false
    }

    /**
     * Returns true only when a cleaned copy was resent, letting onError skip marking the message
     * as failed.
     */
    private fun resentInvalid(
        timMessage: V2TIMMessage?,
        desc: String,
        message: MessageInfo
    ): Boolean {
        // Only text messages can be cleaned; other types fall straight to the failure path.
        if (timMessage == null || timMessage.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) return false
        val content = timMessage.textElem?.text ?: ""
        // Text that is exactly "***" is not cleaned again and shows the notice instead.
        if (content != "***") {
            val replaced = ChatMsgUtils.replaceInvalidWords(content, desc)
            if (replaced.first) {
                timMessage.textElem.text = replaced.second
                // Status must leave sending here, or the guard at the top of sendMessage would
                // stop the resend.
                message.status = ChatMessageType.MSG_STATUS_NORMAL
                val extra = replaced.second
                message.extra = extra
                sendMessage(message, true)
                return true
            }
        }
        ToastUtils.showToast("消息中含有敏感内容，请检查")
        return false
    }

    private fun assembleGroupMessage(message: MessageInfo) {
        message.isGroup = false
        message.fromUser = V2TIMManager.getInstance().loginUser
        message.groupNameCard = getUserInfo()?.nickName
    }

    /**
     * Loads one page of older history. With lastMessage null the list is cleared and loading
     * starts from the newest message. A short local page switches to network paging and
     * immediately loads again.
     */
    fun loadChatMessages(lastMessage: MessageInfo?, init: Boolean) {
        // A call during a load only ends the refresh indicator.
        if (mIsLoading) {
            finishRefresh.postEvent(true)
            return
        }
        mIsLoading = true
        if (mIsMore || netForward) {
            if (lastMessage == null) {
                lastTimMessage = null
            }
            // Network paging keeps the given anchor even when null; a null anchor on local paging
            // clears the list first.
            val info = if (netForward || lastMessage != null) lastMessage else {
                mDataSource.clear(); null
            }
            val data = chatData.value
            // The network query starts from the anchor's msgSeq as a string, or null when there is
            // no anchor.
            if (netForward) {
                onlyNet({
                    chatService.queryC2CHistory(
                        C2cChatBody(
                            lastMessage?.msgSeq?.toString(),
                            data?.id ?: ""
                        )
                    )
                }, success = {
                    mIsLoading = false
                    netForward = it?.next() ?: false
                    hasLoad += it?.list?.size ?: 0
                    processNetHistory(it?.list, data, true)
                    finishRefresh.postEvent(true)
                }, error = { _, _ ->
                    mIsLoading = false
                    finishRefresh.postEvent(true)
                })
            } else {
                V2TIMManager.getMessageManager().getC2CHistoryMessageList(
                    data?.id,
                    pageCount,
                    lastTimMessage ?: info?.timMessage,
                    object : V2TIMValueCallback<List<V2TIMMessage>> {
                        override fun onSuccess(v2TIMMessages: List<V2TIMMessage>) {
                            // Example: 12 messages against a page size of 30 means local history
                            // is used up, so netForward turns true.
                            netForward = v2TIMMessages.size < pageCount
                            lastTimMessage = v2TIMMessages.lastOrNull()
                            val success = processHistoryMsgs(v2TIMMessages, data, true)
                            // The recursion is not blocked because processHistoryMsgs already
                            // cleared mIsLoading; network paging then anchors on the first text
                            // message in the list.
                            if (netForward) {
                                loadChatMessages(
                                    mDataSource.find { it.timMessage?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT },
                                    false
                                )
                            } else if (success) {
                                loadChatMessages(
                                    MessageInfo().also { it.timMessage = lastTimMessage },
                                    mDataSource.isEmpty()
                                )
                            }
                            finishRefresh.postEvent(true)
                        }

                        override fun onError(code: Int, desc: String) {
                            mIsLoading = false
                            ToastUtils.showToast("$code:$desc")
                            IMKitLog.e(
                                TAG,
                                "loadChatMessages getC2CHistoryMessageList failed, code = $code, desc = $desc"
                            )
                            finishRefresh.postEvent(true)
                        }
                    })
            }
        } else {
            // Nothing is left to load, so the unchanged list is posted with code 1.
            addMessageInfo(null)
            mIsLoading = false
            finishRefresh.postEvent(true)
        }
    }

    /**
     * Clears the unread count for the conversation id built as "c2c_" plus the user id; failures
     * are only logged.
     */
    fun c2cReadReport(userId: String?) {
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
            "c2c_$userId", 0, 0,
            object : V2TIMCallback {
                override fun onSuccess() {
                    IMKitLog.d(TAG, "markC2CMessageAsRead setReadMessage success")
                }

                override fun onError(code: Int, desc: String) {
                    IMKitLog.e(
                        TAG,
                        "markC2CMessageAsRead setReadMessage failed, code = $code, desc = $desc"
                    )
                }
            })
    }

    /**
     * Accepts only messages from the current peer; custom typing signals and messages flagged as
     * ignored are dropped.
     */
    fun onRecvMessage(msg: V2TIMMessage?) {
        if (msg == null || msg.userID.isNullOrEmpty()) {
            return
        }
        if (chatData.value?.id != msg.userID) {
            return
        }
        val elemType = msg.elemType
        if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            val signal = ChatMsgUtils.isTyping(msg.customElem.data)
            val ignored = ChatMsgUtils.isOnlineIgnored(msg)
            if (signal || ignored) {
                return
            }
        }
        addMessage(msg)
    }

    /**
     * Marks every entry with that id as revoked in both type and status, posting code 4 for each
     * match.
     */
    fun onMessageRevoked(msgId: String?) {
        mDataSource.forEach { msg ->
            if (msg.id == msgId) {
                msg.msgType = ChatMessageType.MSG_STATUS_REVOKE
                msg.status = ChatMessageType.MSG_STATUS_REVOKE
                msgUpdateEvent.postEvent(4 to mDataSource)
            }
        }
    }

    private fun processNetHistory(
        historyBeans: List<ChatHistoryBean>?,
        curInfo: ChatInfoBean?,
        forward: Boolean
    ) {
        // Drops the result if the chat changed while the request ran; this check uses equality,
        // unlike the identity check in processHistoryMsgs.
        if (curInfo != chatData.value) {
            return
        }
        val list = ArrayList(historyBeans ?: emptyList())
        if (forward) {
            // Reversed before prepending so the older items end up above the ones already shown.
            list.reverse()
        }
        addMessageList(ChatMsgUtils.history2MessageInfos(list, false), forward)
    }

    /**
     * Returns true when fewer than pageCount items came out of conversion, which loadChatMessages
     * treats as a reason to fetch again; returns false when the chat changed.
     */
    private fun processHistoryMsgs(
        v2TIMMessages: List<V2TIMMessage>,
        curInfo: ChatInfoBean?,
        forward: Boolean
    ): Boolean {
        // Cleared before the staleness check, so even a dropped result releases the loading guard.
        mIsLoading = false
        if (curInfo !== chatData.value) {
            return false
        }
        c2cReadReport(curInfo?.id)
        if (v2TIMMessages.size < pageCount) {
            mIsMore = false
        }
        val timList: MutableList<V2TIMMessage> = ArrayList(v2TIMMessages)
        if (forward) {
            timList.reverse()
        }
        val messages = ChatMsgUtils.timMessages2MessageInfos(timList, false)
        if (!messages.isNullOrEmpty()) {
            addMessageList(messages, forward)
        }
        return (messages?.size ?: 0) < pageCount
    }

    // Debounces read reports so a burst of incoming messages triggers a single report
    private fun limitReadReport(userId: String?) {
        // Each call cancels the pending report, so three messages within 500 ms give one report
        // 1000 ms after the third.
        reportJob?.cancel()
        reportJob = lifecycleScope.launch {
            delay(READ_REPORT_INTERVAL)
            c2cReadReport(userId)
        }
    }

    /**
     * Skips items already in the list, then prepends (code 2) or appends (code 3). The event is
     * posted even when every item was a duplicate, and the return value is then false.
     */
    private fun addMessageList(list: List<MessageInfo>?, front: Boolean): Boolean {
        if (list.isNullOrEmpty()) {
            return false
        }
        val toAdd = arrayListOf<MessageInfo>()
        for (it in list) {
            if (!checkExist(it)) {
                toAdd.add(it)
            }
        }
        return if (front) {
            mDataSource.addAll(0, toAdd).also { msgUpdateEvent.postEvent(2 to mDataSource) }
        } else {
            mDataSource.addAll(toAdd).also { msgUpdateEvent.postEvent(3 to mDataSource) }
        }
    }

    /**
     * A null message posts the unchanged list with code 1 and reports success.
     */
    private fun addMessageInfo(msg: MessageInfo?): Boolean {
        if (msg == null) {
            msgUpdateEvent.postEvent(1 to mDataSource)
            return true
        }
        // A duplicate counts as added, so callers do not treat it as a failure.
        if (checkExist(msg)) {
            return true
        }
        return mDataSource.add(msg).also { msgUpdateEvent.postEvent(3 to mDataSource) }
    }

    /**
     * Searches from the newest entry backwards; a duplicate must match id, uniqueId and the text
     * of extra.
     */
    private fun checkExist(msg: MessageInfo?): Boolean {
        if (msg == null) {
            return false
        }
        var i = mDataSource.size - 1
        while (i >= 0) {
            if (mDataSource[i].id == msg.id && mDataSource[i].uniqueId == msg.uniqueId && TextUtils.equals(mDataSource[i].extra.toString(), msg.extra.toString())) {
                return true
            }
            i--
        }
        return false
    }

    /**
     * Group messages and messages without a user id are ignored.
     */
    private fun addMessage(msg: V2TIMMessage) {
        val info = ChatMsgUtils.timMessage2MessageInfo(msg)
        if (info != null && msg.groupID.isNullOrEmpty() && !msg.userID.isNullOrEmpty()) {
            val id = msg.userID
            addMessageInfo(info)
            // Marked read after insertion; the same object is in the list, so the UI sees the flag
            // on its next refresh.
            info.isRead = true
            limitReadReport(id)
        }
    }

    /**
     * True only when chat details are loaded and the other member's healPush is 1; the user id
     * defaults to an empty string when no user info is present.
     */
    private fun getRecvOffline(): Boolean {
        val bean = chatDetail.value ?: return false
        val member = bean.otherUser(getUserInfo()?.id ?: "")
        return member?.healPush == 1
    }
}
