/*
 * Defines the chat route paths and opens a chat room only after the IM feature reports a logged-in
 * state. The IM feature object is looked up through ARouter under APathIMsg.featureRouter and cast
 * to IIMsgRouter. When the login check fails, the token is refreshed and no navigation happens.
 */
package com.quanetia.xindao.route.path

import android.app.Activity
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.message.ChatConversationBean
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.IIMsgRouter

object APathChat {

    private const val path = "/chat"

    const val init = "$path/init"
    const val room = "$path/room"

    const val cvsEntry = "$path/cvsEntry"
    const val cvsList = "$path/cvsList"

    object Extras {
        const val CHAT_INFO = "chat_info"
    }

    fun jumpChatRoom(activity: Activity?, chatInfo: ChatConversationBean) {
        // A finishing activity stops here, while a null activity goes on.
        if (activity != null && activity.isFinishing) return
        val imRouterObj = ARouter.getInstance()
            .build(APathIMsg.featureRouter)
            .navigation()
        if (imRouterObj == null) {
            Log.e("aRoute", "route not found: ${APathIMsg.featureRouter}, target=${IIMsgRouter::class.java.name}")
        }
        val imRouter = imRouterObj as IIMsgRouter?
        val pair = imRouter!!.imLoginStat()
        // When the first value of the pair is false, the user sees a toast, and updateToken is
        // called with whether the pair's second value is null or empty.
        if (!pair.first) {
            ToastUtils.showToast("当前网络状况不佳，请刷新重试")
            val retryRouterObj = ARouter.getInstance().build(APathIMsg.featureRouter)
                .navigation()
            if (retryRouterObj == null) {
                Log.e("aRoute", "route not found: ${APathIMsg.featureRouter}, target=${IIMsgRouter::class.java.name}")
            }
            (retryRouterObj as IIMsgRouter?)!!.updateToken(
                pair.second.isNullOrEmpty(),
            )
            return
        }
        // The conversation is sent to the room screen as a JSON string under CHAT_INFO.
        activity.navigation(room, extras = {
            withString(Extras.CHAT_INFO, chatInfo.toJson())
        })
    }
}
