/*
 * Builds one chat conversation list from server chat records and IM SDK conversations.
 * loadConversation fetches server pages, and wrapCvsAndLoad converts them, drops ids already in
 * cvsMaps, sorts them newest first, passes them to loadData, then asks the IM SDK for group
 * conversations. IM results reach refreshConversation, which filters them, handles the
 * notification admin entry on its own and merges the rest into the live list through
 * compareAndAdd. lockLoad and lockCvs drop overlapping requests instead of queueing them. Deletion
 * asks the server first, then removes the IM conversation and the list row.
 */
package com.quanetia.moodtalker.chat.cvs

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.loading.EmptyConfig
import com.quanetia.loading.LoadingConfig
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.PageResp
import com.quanetia.xindao.feature.base.viewmodel.LoadState
import com.quanetia.xindao.imconnect.utils.IMCtrlConst
import com.quanetia.xindao.entity.message.ChatConversationBean
import com.quanetia.xindao.entity.message.ChatDetailBean
import com.quanetia.xindao.route.util.getUserInfo
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class CvsListVM : BaseCvsListVM() {

    // 列表聊天详情刷新（获取未读消息数）同步锁
    private val lockCvs = AtomicBoolean(false)

    // 首次加载（聊天列表和聊天详情）标识
    private val firstLoaded = AtomicInteger()

    // 首次加载完成后定位到第一条消息
    val scroll2Pos = LiveEvent<Int>()

    /**
     * Set while a server page request is running and cleared in onFinish, whatever the result.
     */
    private val lockLoad = AtomicBoolean(false)

    private fun loadConversation(lastTime: Long? = null) {
        // getAndSet returns the previous value, so a call made while a request is running is
        // dropped, not retried later.
        if (lockLoad.getAndSet(true)) {
            return
        } else if (lastTime == null) {
            // 重新加载时，清空记录
            cvsMaps.clear()
        }
        onlyNet(
            { chatService.recent(lastTime) },
            {
                // An empty page still goes through loadData so paging can end. The second argument
                // is true only for later pages, the same as start.not() in wrapCvsAndLoad.
                if (it?.list.isNullOrEmpty()) {
                    // 如果返回为空，则加载空页
                    loadData(PageResp(0, 0, null), lastTime != null)
                } else {
                    wrapCvsAndLoad(it, lastTime == null)
                }

                // 缓存聊天列表数据
                cacheCvs(it?.list)

                // 首次加载（聊天列表和聊天详情）则定位到首条消息
                if (lastTime == null && firstLoaded.incrementAndGet() == 1) {
                    // The counter equals 1 exactly once, so later reloads never post the scroll
                    // again.
                    scroll2Pos.postEvent(0)
                }
            },
            loading = LoadingConfig(),
            empty = EmptyConfig(),
            onFinish = { _, _, _ -> lockLoad.set(false) }
        )
    }


    /**
     * 刷新指定IM会话列表
     */
    private fun refreshChat(conversationsId: List<String>, update: Boolean = true) {
        // Drops any refresh while a getConversationList call is still pending, even one for
        // different ids. Both callbacks clear the flag.
        if (lockCvs.getAndSet(true)) {
            return
        }
        V2TIMManager.getConversationManager().getConversationList(
            conversationsId, object : V2TIMValueCallback<List<V2TIMConversation>> {

                override fun onSuccess(result: List<V2TIMConversation>) {
                    refreshConversation(result, update)
                    lockCvs.set(false)
                }

                override fun onError(code: Int, desc: String?) {
                    lockCvs.set(false)
                }
            }
        )
    }

    /**
     * Synchronized so two page results cannot interleave their cvsMaps checks. For example, if id
     * "a" came on page one, an "a" on page two is skipped.
     */
    @Synchronized
    private fun wrapCvsAndLoad(data: PageResp<ChatDetailBean>?, start: Boolean) {
        val conversations = arrayListOf<ChatConversationBean>()
        data?.list?.forEach {
            // 获取数据列表已存在的消息体
            val conversation = list.value?.firstOrNull { msg -> msg.id == it.cvsPrimaryId() }

            // 转换为会话
            val converted = it.toConversation(conversation)
            // A null id counts as "", so only the first conversation without an id gets through.
            if (converted != null && cvsMaps.add(converted.id ?: "")) {
                conversations.add(converted)
            }
        }
        if (conversations.size > 1) {
            conversations.sortByDescending { it.lastMessageTime }
        }
        loadData(PageResp(0, data?.nextHasMore, conversations), start.not())
        // Type 1 conversations have IM conversation ids. Their IM state is fetched and merged
        // through refreshConversation with update false.
        val groupConversations = conversations.filter { it.type == 1 }
            .mapNotNull { it.conversationId }
        if (groupConversations.isNotEmpty()) {
            refreshChat(groupConversations, false)
        }
    }

    fun delConversation(chatDetail: ChatDetailBean?) {
        val id = chatDetail?.id ?: return
        onlyNet(
            request = { chatService.delChat(id) },
            success = {
                val cvs = chatDetail.otherUser(getUserInfo()?.id.orEmpty())
                val conversation = cvs?.uuid?.let { "c2c_$it" }
                delConversation(conversation)
                onCvsDel(id)
            }
        )
    }

    override fun initData(showLoading: Boolean) {
        loadConversation()
    }

    /**
     * The last row's latestTime is the cursor for the next server page. Without it, or when
     * hasMore is false, the load state becomes END.
     */
    override fun nextPage() =
        if (hasMore && list.value?.lastOrNull()?.chatInfo?.latestTime != null) {
            loadConversation(list.value?.lastOrNull()?.chatInfo?.latestTime)
        } else {
            loadMoreState.postValue(LoadState.END)
        }

    fun onCvsDel(chatId: String) {
        val item =
            list.value?.firstOrNull { it.chatInfo?.id == chatId } ?: return
        // Removing the id from cvsMaps lets the chat be added again on a later load.
        item.id?.also { cvsMaps.remove(it) }
        this.list.modify { (this as MutableList<ChatConversationBean>).remove(item) }
    }

    fun onIMLogin() {
        val cIds = list.value?.filter { it.type == 1 }
            ?.mapNotNull { it.conversationId }
        if (cIds?.isNotEmpty() == true) {
            refreshChat(cIds, false)
        }
    }

    /**
     * 处理IM消息回调
     */
    fun refreshConversation(
        cvss: List<V2TIMConversation>?,
        update: Boolean = false
    ) {
        if (cvss.isNullOrEmpty()) {
            // 如果没有IM会话则忽略处理
            return
        }
        val conversations = arrayListOf<ChatConversationBean>()
        cvss.forEach { cvs ->
            cvs.timConversation2Conversation()?.apply {
                // Skips AVChatRoom groups, accounts in IgnoreAccount and the logged-in user's own
                // conversation.
                if ("AVChatRoom" != cvs.groupType && !IMCtrlConst.IgnoreAccount.contains(
                        cvs.userID
                    ) && cvs.userID != V2TIMManager.getInstance().loginUser
                ) {
                    conversations.add(this)
                }
            }
        }
        // 如果过滤的列表为空则忽略
        if (conversations.isEmpty()) {
            return
        }
        // 如果列表包含了消息助手则单独处理消息助手信息
        conversations.firstOrNull { it.id == "notificationAdmin" }?.also {
            val item = list.value?.firstOrNull { msg -> msg.id == it.id }
            val chats = arrayListOf(it.notifyCvsConvert(item))
            loadChatInfo(
                chats,
                arrayListOf("notificationAdmin")
            )
            cacheCvs(chats)
        }
        // 加载会话聊天资料
        compareAndAdd(conversations, update).takeIf { it.isNotEmpty() }?.apply {
            loadConversationInfo(toList())
        }
    }

    private fun delConversation(conversation: String?) {
        if (conversation.isNullOrEmpty()) {
            return
        }
        V2TIMManager.getConversationManager()
            .deleteConversation(conversation, object : V2TIMCallback {

                override fun onError(code: Int, desc: String?) {
                    // Error code 6011 shows no toast. Any other error shows its code and
                    // description.
                    if (code != 6011) {
                        ToastUtils.showToast("删除失败$code:$desc")
                    }
                }

                override fun onSuccess() {

                }
            }
            )
    }

    /**
     * 对比列表已存在会话是否需要刷新
     */
    private fun compareAndAdd(conversations: ArrayList<ChatConversationBean>, all: Boolean): Set<String> {
        // Collects the ids whose chat details must be loaded. A set, so an id added twice appears
        // once.
        val imChatIds = hashSetOf<String>()
        // Copies only the list, so sorting does not touch the posted list. The rows are shared, so
        // field updates below change the existing objects.
        val cvs = ArrayList(list.value.orEmpty())
        conversations.forEach me@{ item ->
            val converts = cvs.firstOrNull { chat ->
                chat.id == item.id
            }
            if (converts != null) {
                // 基本内容如果有更新则刷新
                converts.name = item.name ?: converts.name
                converts.chatInfo = item.chatInfo ?: converts.chatInfo
                converts.unRead = item.unRead
                val itemLastTime = item.lastMessageTime ?: 0L
                // The preview moves only to a newer or equal time. With a stored time of 100, an
                // item at 120 or 100 replaces it, while 90 or a missing time keeps the old
                // preview.
                if (itemLastTime > 0 && itemLastTime >= (converts.lastMessageTime ?: 0L)) {
                    converts.lastMessageTime = item.lastMessageTime
                    converts.lastMessage = item.lastMessage
                    converts.nickname = item.nickname
                }
                converts.silentMsg = item.silentMsg
            } else {
                // IM会话列表的新用户则刷新会话
                if (item.type == 1) {
                    // A new type 1 conversation is not added to cvs here. Only its id is returned
                    // so its details can be loaded.
                    imChatIds.add(item.id ?: String())
                }
            }

            // 直接传入的新会话需要对应的详细信息(直接传入的 true = 新增会话)
            if (all && item.type == 1) {
                // With all set to true, type 1 conversations already listed are also sent for a
                // detail reload.
                imChatIds.add(item.id ?: String())
            }
        }
        if (conversations.size > 0) {
            // 进行重新排序
            if (cvs.size > 1) {
                cvs.sortByDescending { it.lastMessageTime }
            }
            // Posts a fresh copy, sorted newest first, whenever the input is not empty, even if no
            // row changed.
            list.postValue(ArrayList(cvs))
        }
        return imChatIds
    }
}
