/*
 * Listens on the IM connection for custom messages and keeps per-user moment data (latest mention,
 * moment limit, last-moment list) refreshed over HTTP into Kodein-provided Stores. App init adds
 * the listener on the main thread, only in the main process and after a delay of 10. Every home
 * activity start triggers all three refreshes, and home destruction releases the moment voice
 * player. Some incoming custom messages also trigger a mention refresh or post moment events.
 */
package com.quanetia.moodtalker.moments

import android.app.Activity
import android.app.Application
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.runOnMainDelay
import com.quanetia.util.json.fromJson
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.quanetia.xindao.entity.post.ReplyMeListItem
import com.quanetia.xindao.entity.post.UserMomentLimitMetaBean
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.imconnect.base.IMEventListener
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.event.MomentEvent
import com.quanetia.xindao.route.router.IMomentRouter
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.routeHttp
import com.tencent.imsdk.v2.V2TIMMessage
import java.util.concurrent.atomic.AtomicBoolean
import org.kodein.di.instance
import org.kodein.di.DI

@Route(path = "/moment/init")
class MomentInitProvider : IMomentRouter() {

    /**
     * Millisecond time of the last getLatestAt request; resetting it to 0 on error lets the next
     * call go through at once.
     */
    private var lastUpdateTime: Long = 0

    private val userLatestMention: Store<ReplyMeListItem> by appKodein.instance("User@UserLatestMentionStore")
    private val userMomentBalance: Store<UserMomentLimitMetaBean> by appKodein.instance("User@UserMomentLimitStore")
    private val userLastMomentAt: Store<List<String>> by appKodein.instance("User@userLastMomentAtStore")

    private val msgListener by lazy {
        object : IMEventListener() {
            /**
             * Returns true only for custom messages whose decoded payload matches one of the
             * branches below, and false for anything else.
             */
            override fun onNewMessage(v2TIMMessage: V2TIMMessage?): Boolean? {
                if (v2TIMMessage?.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return false
                val customElem = v2TIMMessage.customElem ?: return false
                customElem.data ?: return false
                val bean = fromJson(
                    customElem.data.decodeToString(),
                    IMMessageDataCustomBean::class.java
                )
                // Checked before the refresh body, so a type 59 payload that also carries a
                // refresh body only takes this branch.
                if (bean?.xindaoCustom?.type == 59) {
                    BrataTroEvent.onHomeTabRefreshDot.postEvent(true)
                    updateLatestMention()
                    return true
                }
                bean?.xindaoCustom?.theaterCommentRefreshBody?.let {
                    MomentEvent.onMomentUpdated.postEvent(bean.xindaoCustom?.theaterCommentRefreshBody)
                    return true
                }
                // Replying payloads are claimed as handled but post no event.
                if (bean?.xindaoCustom?.theaterReplyingMsgBody != null) return true
                return false
            }
        }
    }

    override fun initWithAppOnIO(app: Application, kodein: DI, debug: Boolean) {
        super.initWithAppOnIO(app, kodein, debug)
        if (isMainProcess(app)) {
            runOnMainDelay({
                IMKit.addIMEventListener(msgListener)
            }, 10)
        }
    }

    override fun onHomeDestroy() {
        super.onHomeDestroy()
        MomentVoicePlayer.release()
    }

    override fun refreshOnHomeActStart(activity: Activity) {
        super.refreshOnHomeActStart(activity)

        updateLatestMention()
        updateMomentLimit()
        updateLastMomentAt()
    }

    override fun updateLastMomentAt(force: Boolean) {
        // 1200000 ms is 20 minutes: after a call at time t, a non-forced call at t+5 min is
        // skipped. The timestamp is set before the request, so calls made while it is in flight
        // are skipped too.
        if (force || System.currentTimeMillis() - lastUpdateTime >= 1200000) {
            lastUpdateTime = System.currentTimeMillis()
            routeHttp(
                request = {
                    momentService.getLatestAt()
                },
                success = {
                    it ?: return@routeHttp
                    if (it.isNotEmpty()) {
                        // A null or empty result leaves the Store's previous value in place.
                        userLastMomentAt.postValue(it)
                    }
                },
                error = { _, _ ->
                    lastUpdateTime = 0
                }
            )
        }
    }

    /**
     * Set while a latest-mention request is in flight.
     */
    private val updateLock = AtomicBoolean()

    override fun updateLatestMention() {
        // getAndSet returns true when a request is already running, so an overlapping call (for
        // example a type 59 message during activity start) is dropped. Both the success and error
        // callbacks clear the flag.
        if (updateLock.getAndSet(true)) return
        routeHttp(
            request = {
                momentService.getLatestMention()
            },
            success = {
                userLatestMention.postValue(it)
                updateLock.set(false)
            },
            error = { _, _ ->
                updateLock.set(false)
            }
        )
    }

    /**
     * Has no throttle or lock, so each call sends a request, and no error handler is given here.
     */
    override fun updateMomentLimit() {
        routeHttp(
            request = { momentService.getMomentLimit() },
            success = { userMomentBalance.postValue(it) }
        )
    }
}
