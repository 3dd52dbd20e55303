/*
 * Wraps the V2TIM SDK in one singleton that sets it up, logs users in and out, and passes its
 * callbacks on to listeners the app registers. init settles the cache directory and then calls
 * initIM, which registers the SDK, conversation, group and message listeners around initSDK. A
 * successful login sets offline push, replays unread messages from two fixed sender IDs and pushes
 * the app's nickname to the SDK profile. Messages from those senders wait in msgQueue until some
 * IMEventListener's onNewMessage returns true, and a listener added later is offered the waiting
 * ones. Handled messages from IgnoreAccount senders are deleted in batches by a single-thread
 * scheduler, and connection trouble asks a routed IIMsgRouter to refresh the token after a delay.
 */
package com.quanetia.xindao.imconnect

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.runOnMainDelay
import com.quanetia.xindao.entity.IMStatProvider
import com.quanetia.xindao.imconnect.base.IMEventListener
import com.quanetia.xindao.imconnect.base.IMKitCallBack
import com.quanetia.xindao.imconnect.brand.OfflineMsgToken
import com.quanetia.xindao.imconnect.config.GeneralConfig
import com.quanetia.xindao.imconnect.config.IMKitConfigs
import com.quanetia.xindao.imconnect.message.MessageRevokedManager
import com.quanetia.xindao.imconnect.utils.FileUtil
import com.quanetia.xindao.imconnect.utils.IMCtrlConst
import com.quanetia.xindao.imconnect.utils.IMKitLog
import com.quanetia.xindao.route.router.IIMsgRouter
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.getUserInfo
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.io.File
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import logging.AppLogger
import org.kodein.di.instance

object IMKitImpl {
    /**
     * Gets messages, connection events and conversation changes. Duplicates are kept out by
     * addIMEventListener; it is internal so the rest of the module can reach it.
     */
    internal val sIMEventListeners = mutableListOf<IMEventListener>() //实现了imevent接口的集合
    /**
     * Receives every group callback that groupListener relays, in the order the listeners were
     * added.
     */
    private val sIMGroupListeners = mutableListOf<V2TIMGroupListener>() //实现了v2tmigrouplistener.
    /**
     * Shared link flag from Kodein under the tag "im_link_stat". It is set true on login or
     * connect success, and false on login error, logout, connecting, connect failure, kick and
     * expired sig.
     */
    private val imStat: IMStatProvider by appKodein.instance("im_link_stat")
    private const val TAG = "TUIKit"
    /**
     * Set by init, or lazily by the configs getter if init has not run yet.
     */
    private lateinit var sConfigs: IMKitConfigs
    //缓存消息，当未注册监听时，sIMEventListeners为空，当有新消息时，注册监听的方法sIMEventListeners无法处理，会缓存到队列中，当有类实现imevent接口将监听器注册进来时，会拿缓存列表过一遍所有的消息，让各个监听器处理
    internal val msgQueue = LinkedList<V2TIMMessage>() //维护了缓存消息
    /**
     * Handle of the running batch-delete task in rate2DelMsg; when it is null or cancelled, the
     * next call starts a new one.
     */
    private var scheduleTask: ScheduledFuture<*>? = null

    //配置集合
    @JvmStatic
    val configs: IMKitConfigs
        get() {
            // Falls back to IMKitConfigs.getConfigs() before init; a later init then replaces that
            // object with the one passed in.
            if (!::sConfigs.isInitialized) {
                sConfigs = IMKitConfigs.getConfigs()
            }
            return sConfigs
        }

    //初始化
    @JvmStatic
    fun init(context: Context, sdkAppID: Int, configs: IMKitConfigs) {
        IMKitLog.e(TAG, "init tuikit version: 2.0.5")
        // The caller's config object is kept and changed in place, so the cache dir and sdkConfig
        // fixes below are visible to the caller too.
        sConfigs = configs
        // generalConfig must exist, because appCacheDir and logLevel are read from it next.
        if (sConfigs.generalConfig == null) {
            sConfigs.generalConfig = GeneralConfig()
        }
        val appCacheDir = sConfigs.generalConfig.appCacheDir
        // Four cases fall back to context.filesDir: an empty path, a path that is an existing
        // regular file, an existing directory that cannot be written, and a missing path that
        // mkdirs cannot create. For example, a missing "/x/cache" is created and kept when mkdirs
        // succeeds.
        if (TextUtils.isEmpty(appCacheDir)) {
            IMKitLog.e(TAG, "appCacheDir is empty, use default dir")
            sConfigs.generalConfig.appCacheDir = context.filesDir.path
        } else {
            val cacheDir = File(appCacheDir)
            if (cacheDir.exists()) {
                if (cacheDir.isFile) {
                    IMKitLog.e(TAG, "appCacheDir is a file, use default dir")
                    sConfigs.generalConfig.appCacheDir = context.filesDir.path
                } else {
                    if (!cacheDir.canWrite()) {
                        IMKitLog.e(TAG, "appCacheDir can not write, use default dir")
                        sConfigs.generalConfig.appCacheDir = context.filesDir.path
                    }
                }
            } else {
                if (!cacheDir.mkdirs()) {
                    IMKitLog.e(TAG, "appCacheDir is invalid, use default dir")
                    sConfigs.generalConfig.appCacheDir = context.filesDir.path
                }
            }
        }
        // The SDK is started only after appCacheDir holds its final value.
        initIM(context, sdkAppID)
        FileUtil.initPath()
    }

    //初始化im
    private fun initIM(context: Context, sdkAppID: Int) {
        var sdkConfig: V2TIMSDKConfig? = sConfigs.sdkConfig
        // A missing sdkConfig is created and stored back, so sConfigs.sdkConfig is the same object
        // that initSDK receives.
        if (null == sdkConfig) {
            sdkConfig = V2TIMSDKConfig()
            sConfigs.sdkConfig = sdkConfig
        }
        //设置日志等级
        sdkConfig.logLevel = sConfigs.generalConfig.logLevel
        //给Manager添加ImSdkListener监听器，监听SDK初始化的状态
        V2TIMManager.getInstance().addIMSDKListener(sdkListener) //添加了sdklistener
        //初始化im
        V2TIMManager.getInstance().initSDK(context, sdkAppID, sdkConfig)
        //添加回话会话监听

        V2TIMManager.getConversationManager().addConversationListener(cvsListener)
        //添加群组监听

        V2TIMManager.getInstance().addGroupListener(groupListener)
        //消息监听
        V2TIMManager.getMessageManager().addAdvancedMsgListener(timMsgListener)
        //监听单聊的消息撤回
        V2TIMManager.getMessageManager().addAdvancedMsgListener(MessageRevokedManager.getInstance())
    }


    //初始化离线消息配置
    private fun initOfflineConf() {
        // Offline push is set up only when a token exists; pid and token both come from
        // OfflineMsgToken, and the result is only logged.
        if (!TextUtils.isEmpty(OfflineMsgToken.token)) {
            val config = V2TIMOfflinePushConfig(
                OfflineMsgToken.pid,
                OfflineMsgToken.token
            )
            V2TIMManager.getOfflinePushManager()
                .setOfflinePushConfig(config, object : V2TIMCallback {
                    override fun onError(code: Int, desc: String) {
                        IMKitLog.d("V2TIMManager", "setOfflinePushConfig-onError:$code desc:$desc")
                    }

                    override fun onSuccess() {
                        IMKitLog.d("V2TIMManager", "setOfflinePushConfig-onSuccess")
                    }
                })
        }
    }


    /**
     * On success the steps run in this order: the flag goes true, offline push is set, the
     * caller's callback runs, then unread system messages are fetched and the nickname is synced.
     * On error the caller gets TAG as the module name.
     */
    @JvmStatic
    fun login(userid: String?, usersig: String?, callback: IMKitCallBack?) {
        IMKitLog.d("login", "login--start")
        V2TIMManager.getInstance()
            .login(userid, usersig, object : V2TIMCallback {
                override fun onError(code: Int, desc: String) {
                    callback?.onError(TAG, code, desc)
                    imStat.status = false
                }

                override fun onSuccess() {
                    IMKitLog.e(TAG, "V2TIMSDKListener::loginSuccess")
                    imStat.status = true
                    initOfflineConf()
                    callback?.onSuccess(null)
                    fetchSystemOfflineMsgList()
                    updateUserInfo()
                }
            })
    }

    /**
     * For each of two fixed sender IDs, it asks for the latest 100 C2C messages and keeps at most
     * 10 unread ones. It replays them through timMsgListener and then clears that chat's history.
     * It runs after login and again on every connect success while logged in.
     */
    private fun fetchSystemOfflineMsgList() {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
            "administrator",
            100,
            null,
            object : V2TIMValueCallback<List<V2TIMMessage>?> {
                override fun onSuccess(msgList: List<V2TIMMessage>?) {
                    if (msgList == null) return
                    //最多取10条未读消息
                    val list = ArrayList<V2TIMMessage>()
                    for (message in msgList) {
                        if (!message.isRead) list.add(message)
                        // The check comes after the add, so the loop stops at exactly 10 kept
                        // messages; read messages are skipped without counting.
                        if (list.size > 9) break
                    }
                    if (list.isNotEmpty())
                        // Goes from the last kept index down to 0, so listeners get the messages
                        // in the reverse of the order the SDK returned them.
                        list.lastIndex.downTo(0).forEach {
                            val message = list[it]
                            timMsgListener.onRecvNewMessage(message)
                        }
                    //当离线消息有时，才清空本地消息。
                    if (list.isNotEmpty()) V2TIMManager.getMessageManager()
                        .clearC2CHistoryMessage("administrator", null)
                }

                // A failed fetch is dropped silently; nothing here retries it.
                override fun onError(code: Int, desc: String?) {}
            }) //系统推送消息

        // Same steps as above for the second fixed sender ID.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
            "talkHealAdmin",
            100,
            null,
            object : V2TIMValueCallback<List<V2TIMMessage>?> {
                override fun onSuccess(msgList: List<V2TIMMessage>?) {
                    if (msgList == null) return
                    //最多取10条未读消息
                    val list = ArrayList<V2TIMMessage>()
                    for (message in msgList) {
                        if (!message.isRead) list.add(message)
                        if (list.size > 9) break
                    }
                    if (list.isNotEmpty())
                        list.lastIndex.downTo(0).forEach {
                            val message = list[it]
                            timMsgListener.onRecvNewMessage(message)
                        }

                    //当离线消息有时，才清空本地消息。
                    if (list.isNotEmpty()) V2TIMManager.getMessageManager()
                        .clearC2CHistoryMessage("talkHealAdmin", null)
                }

                // Failures for this sender are ignored as well.
                override fun onError(code: Int, desc: String?) {}
            })//助手推全消息

    }


    //用户登出
    @JvmStatic
    fun logout(callback: IMKitCallBack?) {
        // Only success changes imStat; on error the flag keeps its old value and only the caller
        // is told.
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onError(code: Int, desc: String) {
                callback?.onError(TAG, code, desc)
            }

            override fun onSuccess() {
                AppLogger.tag("").e("V2TIMSDKListener::logoutSuccess")
                imStat.status = false
                callback?.onSuccess(null)
            }
        })
    }
    //解绑im
    @JvmStatic
    fun unInit() {
        // Only the SDK is torn down; the listener lists, msgQueue and the delete scheduler in this
        // object stay as they are.
        V2TIMManager.getInstance().unInitSDK()
    }

    private fun updateUserInfo() {
        // With no logged-in user there is nothing to update, so it returns before any SDK call.
        val selfId = V2TIMManager.getInstance().loginUser
        if (selfId.isNullOrEmpty()) return
        V2TIMManager.getInstance().getUsersInfo(
            arrayListOf(selfId),
            object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
                override fun onError(code: Int, desc: String?) {
                    AppLogger.tag("").e("updateUserInfo::getUsersInfo-onError")
                }

                override fun onSuccess(t: List<V2TIMUserFullInfo>?) {
                    // Takes the first returned profile, swaps in the nickname from getUserInfo(),
                    // and writes the whole profile back. If getUserInfo() is null, the nickname is
                    // set to null.
                    t?.firstOrNull()?.let {
                        it.nickname = getUserInfo()?.nickName
                        V2TIMManager.getInstance().setSelfInfo(
                            it,
                            object : V2TIMCallback {
                                override fun onError(code: Int, desc: String?) {
                                    AppLogger.tag("").e("updateUserInfo::setSelfInfo-onError")
                                }

                                override fun onSuccess() {
                                    AppLogger.tag("").e("updateUserInfo::setSelfInfo-onSuccess")
                                }
                            })
                    }
                }

            })
    }

    //群提供
    fun addIMGroupListener(listener: V2TIMGroupListener) {
        // Uses equals to drop duplicates, so one listener gets each group event once.
        if (!sIMGroupListeners.contains(listener))
            sIMGroupListeners.add(listener)
    }

    //群移除
    fun removeIMGroupListener(listener: V2TIMGroupListener?) {
        // A null argument removes every group listener, not just one.
        if (listener == null) {
            sIMGroupListeners.clear()
        } else {
            sIMGroupListeners.remove(listener)
        }
    }

    /**
     * Re-syncing the connection status here only means pushing the nickname again.
     */
    fun updateConnStatus() {
        updateUserInfo()
    }

    @JvmStatic
    fun addIMEventListener(listener: IMEventListener) {
        IMKitLog.i(
            TAG,
            "addIMEventListener:" + sIMEventListeners.size + "|l:" + listener
        )
        // Duplicates are skipped, but the queue below is replayed even when the listener was
        // already registered.
        if (!sIMEventListeners.contains(listener)) {
            sIMEventListeners.add(listener)
        }
        //当实现listener有调用addimeventlistener时，遍历之前缓存的msgqueue
        val iterator = msgQueue.listIterator()
        while (iterator.hasNext()){
            val removeFlag = listener.onNewMessage(iterator.next()) //处理之前缓存的消息
            // onNewMessage may return null, so only an explicit true counts as handled.
            if (removeFlag == true) iterator.remove()
        }
    }

    @JvmStatic
    fun removeIMEventListener(listener: IMEventListener?) {
        IMKitLog.i(
            TAG,
            "removeIMEventListener:" + sIMEventListeners.size + "|l:" + listener
        )
        // Null clears all event listeners, as in removeIMGroupListener.
        if (listener == null) {
            sIMEventListeners.clear()
        } else {
            sIMEventListeners.remove(listener)
        }
    }

    //直接mock消息
    fun mockCustomMessage(customData: String) {
        // Each listener gets its own freshly created custom message built from the string's UTF-8
        // bytes. It is not sent, not queued, and the listeners' return values are ignored.
        sIMEventListeners.forEach {listener ->
            listener.onNewMessage(V2TIMManager.getMessageManager().run {
                createCustomMessage(customData.toByteArray())
            })
        }
    }

    /**
     * Locks on IMKitImpl, the same monitor the task body takes, so queuing and draining never
     * interleave. A task already running picks up the new entries.
     */
    @Synchronized
    internal fun rate2DelMsg(msg: V2TIMMessage) {
        waitingCvs.add(msg.sender)
        waitingQueue.add(msg)
        val task = scheduleTask
        if (task != null && !task.isCancelled) return
        //每500ms批量删除等待的消息并清除一个会话的未读数，都处理完后停止任务
        scheduleTask = taskSchedule.scheduleWithFixedDelay({
            synchronized(IMKitImpl) {
            if (waitingCvs.isNotEmpty() || waitingQueue.isNotEmpty()) {
                if (waitingQueue.isNotEmpty()) V2TIMManager.getMessageManager().run {
                    // Takes a snapshot and empties the queue, so deleteMessages gets a fixed list
                    // and nothing is deleted twice.
                    val messages = waitingQueue.toList()
                    waitingQueue.clear()
                    deleteMessages(messages, null)
                }
                if (waitingCvs.isNotEmpty()) V2TIMManager.getConversationManager().run {
                    var cvsId: String? = null
                    // Takes the oldest sender still waiting, since LinkedHashSet keeps insertion
                    // order; only one conversation is cleared per tick.
                    waitingCvs.iterator().apply {
                        if (hasNext()) {
                            cvsId = next()
                            remove()
                        }
                    }
                    cleanConversationUnreadMessageCount("c2c_$cvsId", 0, 0, null)
                }
            } else scheduleTask?.cancel(true)
            }
        }, 500, 500, TimeUnit.MILLISECONDS)
    }

    /**
     * A set, so each sender's conversation is cleared once per batch however many of its messages
     * are waiting.
     */
    private val waitingCvs: LinkedHashSet<String> by lazy { LinkedHashSet() }
    private val waitingQueue: CopyOnWriteArrayList<V2TIMMessage> by lazy { CopyOnWriteArrayList() }
    /**
     * A single thread means ticks never overlap.
     */
    private val taskSchedule: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }
    //消息监听器
    private val timMsgListener by lazy {
        object : V2TIMAdvancedMsgListener() {
            /**
             * Messages from the two fixed senders are queued first, then every listener sees every
             * message, and any listener returning true removes it from the queue. marked is true
             * if the message was queued or handled. Only marked messages whose sender is in
             * IgnoreAccount are handed to rate2DelMsg.
             */
            override fun onRecvNewMessage(msg: V2TIMMessage) {
                var marked = false
                if (msg.sender == "administrator" || msg.sender == "talkHealAdmin") {
                    msgQueue.add(msg)
                    marked = true
                }
                sIMEventListeners.forEach { listener ->
                    if (listener.onNewMessage(msg) == true) {
                        msgQueue.remove(msg)
                        marked = true
                    }
                }
                if (marked && IMCtrlConst.IgnoreAccount.contains(msg.sender)) rate2DelMsg(msg)
            }
        }
    }

    /**
     * Each trouble callback sets the flag to false and, after a delay on the main thread, asks the
     * router at "/imsg/feature_router" for a token update. It passes true for connecting while
     * logged out and for an expired sig, and false for connect failure and kick.
     */
    private val sdkListener by lazy {//连接的监听器
        object : V2TIMSDKListener() {//客户端和im服务器建立连接的各个状态的回调

            override fun onConnecting() {//建立连接中下发
                IMKitLog.e(TAG, "V2TIMSDKListener::onConnecting")
                imStat.status = false
                // After one second, a logged-in session only re-syncs the nickname; otherwise the
                // token is refreshed.
                runOnMainDelay({
                    if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED)
                        updateUserInfo()
                    else {
                        val router = ARouter.getInstance().build("/imsg/feature_router").navigation()
                        if (router == null) {
                            Log.e("aRoute", "route not found: /imsg/feature_router, target=" + IIMsgRouter::class.java.name)
                        }
                        (router as IIMsgRouter?)!!.updateToken(true) //更新im的token
                    }
                }, 1000)
            }
            override fun onConnectFailed(code: Int, error: String) {//建立连接失败下发
                imStat.status = false
                IMKitLog.e(TAG, "V2TIMSDKListener::onConnectFailed")
                sIMEventListeners.forEach {
                    it.onDisconnected(code, error)
                }
                runOnMainDelay({
                    val router = ARouter.getInstance().build("/imsg/feature_router").navigation()
                    if (router == null) {
                        Log.e("aRoute", "route not found: /imsg/feature_router, target=" + IIMsgRouter::class.java.name)
                    }
                    (router as IIMsgRouter?)!!.updateToken(false) //更新im的token
                }, 1000)
            }
            /**
             * Listeners hear of the connection before the offline fetch runs.
             */
            override fun onConnectSuccess() {//建立连接成功下发
                imStat.status = true
                IMKitLog.e(TAG, "V2TIMSDKListener::onConnectSuccess")
                sIMEventListeners.forEach {
                    it.onConnected()
                }
                // A reconnect while logged in fetches unread system messages again, so one session
                // can fetch on login and again on every reconnect.
                if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED)
                    fetchSystemOfflineMsgList()
            }
            override fun onKickedOffline() {
                imStat.status = false
                IMKitLog.e(TAG, "V2TIMSDKListener::onKickedOffline")
                sIMEventListeners.forEach {
                    it.onForceOffline()
                }
                runOnMainDelay({
                    val router = ARouter.getInstance().build("/imsg/feature_router").navigation()
                    if (router == null) {
                        Log.e("aRoute", "route not found: /imsg/feature_router, target=" + IIMsgRouter::class.java.name)
                    }
                    (router as IIMsgRouter?)!!.updateToken(false) //更新im的token
                }, 1000)
            }
            override fun onSelfInfoUpdated(info: V2TIMUserFullInfo?) {
                IMKitLog.e(TAG, "V2TIMSDKListener::onSelfInfoUpdated")
            }

            /**
             * This path uses an 800 ms delay, against 1000 ms in the others.
             */
            override fun onUserSigExpired() {//userSig 签名过期了，需要重新生成 userSig 再登录。
                imStat.status = false
                IMKitLog.e(TAG, "V2TIMSDKListener::onUserSigExpired")
                sIMEventListeners.forEach {
                    it.onUserSigExpired()
                }
                runOnMainDelay({
                    val router = ARouter.getInstance().build("/imsg/feature_router").navigation()
                    if (router == null) {
                        Log.e("aRoute", "route not found: /imsg/feature_router, target=" + IIMsgRouter::class.java.name)
                    }
                    (router as IIMsgRouter?)!!.updateToken(true) //更新im的token
                }, 800)
            }

        }
    }
    private val groupListener by lazy {
        // Each callback logs the event and passes the same arguments unchanged to every registered
        // group listener.
        object : V2TIMGroupListener() {
            override fun onMemberEnter(groupID: String, memberList: List<V2TIMGroupMemberInfo>) {

                IMKitLog.i(
                    TAG,
                    "onMemberEnter groupID:$groupID, size:" + memberList.size
                )
                sIMGroupListeners.forEach {
                    it.onMemberEnter(groupID, memberList)
                }
            }

            override fun onMemberLeave(groupID: String, member: V2TIMGroupMemberInfo) {

                IMKitLog.i(
                    TAG,
                    "onMemberLeave groupID:$groupID, memberID:" + member.userID
                )
                sIMGroupListeners.forEach {
                    it.onMemberLeave(groupID,member)
                }
            }

            override fun onMemberInvited(
                groupID: String,
                opUser: V2TIMGroupMemberInfo,
                memberList: List<V2TIMGroupMemberInfo>
            ) {
                IMKitLog.e(TAG, "onMemberInvited::$groupID")
                sIMGroupListeners.forEach {
                    it.onMemberInvited(groupID, opUser, memberList)
                }
            }

            override fun onMemberKicked(
                groupID: String,
                opUser: V2TIMGroupMemberInfo,
                memberList: List<V2TIMGroupMemberInfo>
            ) {
                IMKitLog.e(TAG, "onMemberKicked::$groupID")
                sIMGroupListeners.forEach {
                    it.onMemberKicked(groupID, opUser, memberList)
                }
            }

            override fun onGroupDismissed(groupID: String, opUser: V2TIMGroupMemberInfo) {
                IMKitLog.e(TAG, "onGroupDismissed::$groupID")
                sIMGroupListeners.forEach {
                    it.onGroupDismissed(groupID, opUser)
                }
            }

            override fun onGroupRecycled(groupID: String, opUser: V2TIMGroupMemberInfo) {
                IMKitLog.e(TAG, "onGroupRecycled::$groupID")
                sIMGroupListeners.forEach {
                    it.onGroupRecycled(groupID, opUser)
                }
            }

            override fun onMemberInfoChanged(
                groupID: String?,
                v2TIMGroupMemberChangeInfoList: List<V2TIMGroupMemberChangeInfo>?
            ) {
                IMKitLog.e(TAG, "onMemberInfoChanged::$groupID")
                sIMGroupListeners.forEach {
                    it.onMemberInfoChanged(groupID, v2TIMGroupMemberChangeInfoList)
                }
            }
            override fun onGroupInfoChanged(
                groupID: String,
                changeInfos: List<V2TIMGroupChangeInfo>?
            ) {
                IMKitLog.e(TAG, "onGroupInfoChanged::$groupID")
                sIMGroupListeners.forEach {
                    it.onGroupInfoChanged(groupID, changeInfos)
                }
            }

            override fun onQuitFromGroup(groupID: String?) {
                IMKitLog.e(TAG, "onQuitFromGroup::$groupID")
                sIMGroupListeners.forEach {
                    it.onQuitFromGroup(groupID)
                }
            }

            override fun onApplicationProcessed(
                groupID: String,
                opUser: V2TIMGroupMemberInfo,
                isAgreeJoin: Boolean,
                opReason: String
            ) {
                IMKitLog.e(TAG, "onApplicationProcessed::$groupID")
                sIMGroupListeners.forEach {
                    it.onApplicationProcessed(groupID, opUser, isAgreeJoin, opReason)
                }
            }

            override fun onReceiveRESTCustomData(groupID: String, customData: ByteArray) {
                IMKitLog.e(TAG, "onReceiveRESTCustomData::$groupID")
                sIMGroupListeners.forEach {
                    it.onReceiveRESTCustomData(groupID, customData)
                }
            }
            override fun onGroupAttributeChanged(
                groupID: String,
                groupAttributeMap: Map<String, String>
            ) {
                IMKitLog.e(TAG, "onGroupAttributeChanged::$groupID")
                sIMGroupListeners.forEach {
                    it.onGroupAttributeChanged(groupID, groupAttributeMap)
                }
            }
        }
    }

    //会话监听器
    private val cvsListener: V2TIMConversationListener by lazy{ object : V2TIMConversationListener() {
        /**
         * Changed conversations reach listeners with the flag false, and new ones with true.
         */
        override fun onConversationChanged(conversationList: List<V2TIMConversation>) {
            IMKitLog.e(TAG, "会话变动了~~start::" + conversationList.size)
            sIMEventListeners.forEach {
                it.onConversationChanged(conversationList, false)
            }
        }

        override fun onNewConversation(conversationList: List<V2TIMConversation>) {
            sIMEventListeners.forEach {
                it.onConversationChanged(conversationList, true)
            }
        }

        /**
         * The total unread count is only logged; no listener is told of it.
         */
        override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
            IMKitLog.e(TAG, "会话未读数变动了~~$totalUnreadCount")
        }
    }
    }
}
