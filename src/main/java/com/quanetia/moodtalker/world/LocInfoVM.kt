/*
 * Holds the world screen's location state: a day-phase code derived from the local clock in a
 * given time zone, and shared stores for the place graph metadata and the event list taken from
 * the app's Kodein container. Refreshes are delegated to the router service resolved at
 * "/world/init", and comment results are merged back into the shared event list in place.
 */
package com.quanetia.moodtalker.world

import android.os.SystemClock
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.PlaceCommentResultBean
import com.quanetia.xindao.entity.PlaceEventInfo
import com.quanetia.xindao.entity.PlaceMetaInfo
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.router.IWorldRouter
import com.quanetia.xindao.route.util.getAppKodein
import java.util.Calendar
import java.util.TimeZone
import org.kodein.di.instance

class LocInfoVM : BaseViewModel() {

    private var refreshTime = 0L
    val timeDivision = Store<Int>()//判断时间段：白天 傍晚 夜晚
    val showDetail = Store<Boolean>()

    val graphMeta by getAppKodein().instance<Store<PlaceMetaInfo>>("User@WorldGraphMeta")
    val eventList by getAppKodein().instance<Store<List<PlaceEventInfo>>>("User@WorldEvent")

    /**
     * Shared across calls, so a time zone set by one call stays in effect for later calls that
     * pass a null or empty zone.
     */
    private val calendar: Calendar by lazy {
        Calendar.getInstance()
    }

    fun calTimeDivision(timezone: String?) {
        if (!timezone.isNullOrEmpty()) {
            calendar.timeZone = timezone.let {
                TimeZone.getTimeZone(it)
            }
        }

        calendar.timeInMillis = System.currentTimeMillis()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // The evening test runs first, so hour 18 always gives 2 even though 6..18 contains it.
        // For example 17:45 gives 2, 17:20 gives 1, 19:00 gives 3 and 05:59 gives 3.
        timeDivision.postValue(if (hour == 17 && minute > 29 || hour == 18) {
            2//傍晚
        } else if (hour in 6..18) {
            1//白天
        } else {
            3//夜晚
        }
        )
    }

    fun getUserEvent(force: Boolean = false) {
        (ARouter.getInstance().build("/world/init").navigation() as IWorldRouter).updateEvent()
    }

    fun mergeEvent(res: PlaceCommentResultBean) {
        // The target event is matched on both type and id; if nothing matches, the safe calls
        // below skip every assignment.
        val bean = eventList.value?.find {
            it.type == res.targetEv?.type && it.id == res.targetEv?.id
        }
        eventList.modify {
            bean?.reply = res.reply
            bean?.replyMood = res.replyMood
            bean?.replyMoodSvga = res.replyMoodSvga
            bean?.afterReply = res.afterReply
            // An empty or null completeContent keeps the text already stored.
            if (!res.completeContent.isNullOrEmpty()) {
                bean?.completeContent = res.completeContent
            }
            bean?.status = 1
        }
    }

    fun getGraphMeta(force: Boolean = false) {
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the 20-second
        // throttle. For example, a fetch at 5000 ms blocks a call at 20000 ms, but a call at 25000
        // ms goes through.
        if (force || SystemClock.elapsedRealtime() - refreshTime >= 20000) {
            // The timestamp is stamped before the request so that calls made while it is in flight
            // are throttled too.
            refreshTime = SystemClock.elapsedRealtime()
            (ARouter.getInstance().build("/world/init").navigation() as IWorldRouter)
                .updateGraphMeta {
                    if (!it) {
                        // On failure the timestamp is cleared, so the next call retries at once.
                        refreshTime = 0
                    }
                }
        }
    }
}
