package com.quanetia.moodtalker.moments.theater

import org.kodein.di.instance
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.post.PostCommentBody
import com.quanetia.xindao.entity.post.TheaterDetailBean
import com.quanetia.xindao.entity.post.TheaterMessageBean
import com.quanetia.xindao.entity.post.TheaterWaitingEggBean
import com.quanetia.xindao.entity.post.UserMomentLimitMetaBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.event.MomentEvent
import com.quanetia.xindao.route.router.IMomentRouter
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getUserInfo
import java.util.concurrent.atomic.AtomicBoolean

class TheaterRoomVM : BaseViewModel() {

    /** 从应用的 Kodein 容器中按标签取出的用户动态额度 */
    val userMomentBalance: Store<UserMomentLimitMetaBean> by getAppKodein().instance<Store<UserMomentLimitMetaBean>>("User@UserMomentLimitStore")

    var theaterId: String = ""

    val theaterInfo = Store<TheaterDetailBean>()

    val showMessages = Store<List<TheaterMessageBean>>()

    var allMessages: MutableList<TheaterMessageBean> = ArrayList()

    /** 当前显示到的第一条未读消息下标 */
    var currentMsgIndex = -1

    /** 是否正在等待回复 */
    var waitingReply = false

    val showLoadingRead: Boolean
        get() {
            val value = theaterInfo.value
            // True only when details have loaded and the user has not replied yet.
            return value != null && !value.userReplied
        }

    val appendMessageEvent = LiveEvent<List<TheaterMessageBean>>()

    val readCommentSuccess = LiveEvent<TheaterMessageBean>()

    val commentSuccess = LiveEvent<Boolean>()

    val waitingEggs = Store<List<TheaterWaitingEggBean>>()

    val keyboardShow = Store<Boolean>()

    val keyboardHeight = Store<Int>()

    val itemReading = AtomicBoolean()

    fun getUserAvatar(): String? {
        val topAvatars = theaterInfo.value?.topAvatars?.find { it.avatarType == "user" }
        return topAvatars?.avatar
    }

    fun requestDetail(refresh: Boolean = false) {
        onlyNet({
            momentService.getTheaterDetail(theaterId)
        }, success = {
            theaterInfo.postValue(it, !refresh)
            waitingEggs.postValue(it?.pendingReplyList)
            it?.messages?.let { messages ->
                handleMessages(messages, refresh, it.userReplied)
            }
            if (!refresh) {
                // The read event is posted only on the first load, not on refresh.
                MomentEvent.readTheater.postEvent(theaterId)
            }
        })
    }

    private fun handleMessages(messages: List<TheaterMessageBean>, refresh: Boolean, userReplied: Boolean) {
        // Keeps allMessages and currentMsgIndex consistent between overlapping detail loads.
        synchronized(this) {
            val messageList = messages.toMutableList()
            // An unread first message is flagged as read locally.
            if (messageList.isNotEmpty() && messageList[0].getHasRead().not()) {
                messageList[0].readFlag = 1
            }
            if (!refresh) {
                // A first load replaces the list; a refresh only appends new tail messages.
                allMessages = messageList
                val newList = ArrayList<TheaterMessageBean>()
                currentMsgIndex = -1
                // Once the user has replied, every message is shown and the index stays -1.
                if (userReplied) {
                    showMessages.postValue(messageList)
                    return
                }
                // Reveals messages up to and including the first unread one, which currentMsgIndex
                // then points to. Example: hasRead [true, true, false, false] shows three items
                // with index 2. If all are read, everything is shown and the index stays -1.
                for (index in messageList.indices) {
                    val item = messageList[index]
                    newList.add(item)
                    if (!item.getHasRead()) {
                        currentMsgIndex = index
                        break
                    }
                }
                showMessages.postValue(newList)
                return
            } else {
                val lastPosition = allMessages.lastOrNull()
                val lastId = lastPosition?.id
                // 只追加上次最后一条消息之后的新消息
                val list: List<TheaterMessageBean> = if (lastId != null) {
                    // The last shown message must match on id, and on sort when it has one. If it is not found,
                    // or it is already the last item, nothing is appended. Example: shown list
                    // ends with "a", refreshed list [x, a, b, c] appends [b, c].
                    val index = messageList.indexOfFirst { it.id == lastId && (lastPosition.sort == null || it.sort == lastPosition.sort) }
                    if (index != -1 && index + 1 < messageList.size) {
                        messageList.subList(index + 1, messageList.size)
                    } else {
                        emptyList()
                    }
                } else {
                    // When nothing is shown yet, the whole refreshed list is appended.
                    messageList
                }
                if (list.isEmpty()) {
                    return
                }
                for (item in list) {
                    item.readFlag = 1
                }
                allMessages.addAll(list)
                showMessages.postValue(allMessages, false)
                appendMessageEvent.postValue(list)
            }
        }
    }

    fun publishComment(text: String) {
        // A top-level comment targets the theater itself with type 1.
        publish(theaterId, 1, text, true)
    }

    /**
     * 回复评论
     *  @param id 目标ID
     *  @param type 目标类型
     *  @param text 评论内容
     *  @param commentId 评论ID
     *  @param replyId 回复ID
     */
    fun replyComment(id: String?, type: Int?, text: String, commentId: String?, replyId: String? = null) {
        publish(id, type, text, false, commentId, replyId)
    }

    private fun publish(targetId: String?, type: Int?, text: String, comment: Boolean, commentId: String? = null, replyId: String? = null) {
        // A missing target sends no request.
        if (targetId == null) return
        // A null type defaults to 1.
        val body = PostCommentBody(targetId, text, type ?: 1, commentId, replyId)
        onlyNet({
            momentService.postComment(body)
        }, success = {
            it ?: return@onlyNet
            val messageBean = TheaterMessageBean(
                commentType = "text",
                content = it.content,
                avatar = this.getUserAvatar() ?: getUserInfo()?.headImg,
                id = it.id,
                nickname = it.nickname ?: getUserInfo()?.nickName,
                publishTime = it.publishTimestamp,
                sort = null,
                senderUuid = getUserInfo()?.uuid,
                readFlag = 1
            )
            allMessages.add(messageBean)
            theaterInfo.modify(false) {
                // Keeps the detail's messages in step with the locally appended list.
                messages = allMessages
            }
            showMessages.postValue(allMessages, false)
            waitingReply = true
            appendMessageEvent.postValue(listOf(messageBean))
            commentSuccess.postEvent(true)
            val router = ARouter.getInstance().build("/moment/init").navigation()
            if (router == null) {
                Log.e("aRoute", "route not found: /moment/init, target=" + IMomentRouter::class.java.name)
            }
            (router as IMomentRouter?)!!.updateMomentLimit()
        }, showDialog = true)
    }

    fun readComment(message: TheaterMessageBean) {
        // Only one read request runs at a time; the flag is cleared here only on failure, so later
        // calls return at once after a success.
        if (itemReading.getAndSet(true)) {
            return
        }
        onlyNet({
            momentService.readTheaterComment(message.id)
        }, success = {
            message.readFlag = 1
            readCommentSuccess.postValue(message)
        }, error = { _, _ ->
            itemReading.set(false)
        }, showDialog = false)
    }

}
