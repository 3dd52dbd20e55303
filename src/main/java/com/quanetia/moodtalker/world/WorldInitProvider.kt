/*
 * Keeps the app-wide world graph metadata and user event stores refreshed over HTTP while the home
 * screen is alive. Graph metadata loads when home is created. Events reload each time home starts
 * and whenever a matching IM custom message arrives, through a listener added on each start and
 * removed on destroy. Each refresh has its own AtomicBoolean, so calls made while that request is
 * running are dropped. Place images are picked at random and cached per place and time division.
 */
package com.quanetia.moodtalker.world

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.livedata.Store
import com.quanetia.util.json.fromJson
import com.quanetia.xindao.entity.PlaceEventInfo
import com.quanetia.xindao.entity.PlaceInfoBean
import com.quanetia.xindao.entity.PlaceMetaInfo
import com.quanetia.xindao.entity.chat.IMMessageDataCustomBean
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.imconnect.base.IMEventListener
import com.quanetia.xindao.route.router.IWorldRouter
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.routeHttp
import com.tencent.imsdk.v2.V2TIMMessage
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import org.kodein.di.instance

@Route(path = "/world/init")
class WorldInitProvider : IWorldRouter() {

    private val graphMeta: Store<PlaceMetaInfo> by getAppKodein().instance(tag = "User@WorldGraphMeta")

    private val worldEvents: Store<List<PlaceEventInfo>> by getAppKodein().instance(tag = "User@WorldEvent")

    private val msgListener by lazy {
        object : IMEventListener() {
            override fun onNewMessage(msg: V2TIMMessage?): Boolean {
                // Only a message with elemType 2 whose custom payload parses to a bean of type 44
                // triggers a refresh, and only then does this return true.
                if (msg?.elemType != 2) return false
                val data = msg.customElem?.data ?: return false
                val dc =
                    fromJson(data.decodeToString(), IMMessageDataCustomBean::class.java)?.xindaoCustom ?: return false
                if (dc.type != 44) return false
                updateEvent()
                return true
            }
        }
    }

    private val updateLock = AtomicBoolean()

    private val evLock = AtomicBoolean()

    private val imageCache = HashMap<String, String>()

    override fun initOnHomeCreate(activity: FragmentActivity) {
        super.initOnHomeCreate(activity)
        updateGraphMeta()
    }

    override fun onHomeDestroy() {
        super.onHomeDestroy()
        IMKit.removeIMEventListener(msgListener)
    }

    override fun refreshOnHomeActStart(activity: Activity) {
        super.refreshOnHomeActStart(activity)
        // 每次到前台都进行更新
        updateEvent()
        IMKit.addIMEventListener(msgListener)
    }

    override fun updateEvent(onEnd: ((success: Boolean) -> Unit)?) {
        // getAndSet returns the previous flag, so a call made while a request is in flight returns
        // here and its onEnd is never invoked.
        if (evLock.getAndSet(true)) return
        routeHttp(
            {
                worldService.getUserEvents()
            },
            {
                // A null response is posted as an empty list.
                worldEvents.postValue(it.orEmpty())
                evLock.set(false)
                onEnd?.invoke(true)
            },
            { _, _ ->
                evLock.set(false)
                onEnd?.invoke(false)
            }
        )
    }

    override fun updateGraphMeta(onEnd: ((success: Boolean) -> Unit)?) {
        if (updateLock.getAndSet(true)) return
        routeHttp(
            {
                worldService.getGraphMeta()
            },
            {
                graphMeta.postValue(it)
                updateLock.set(false)
                onEnd?.invoke(true)
            },
            { _, _ ->
                updateLock.set(false)
                onEnd?.invoke(false)
            }
        )
    }

    override fun getPlaceImage(place: PlaceInfoBean?, timeDivision: Int?): String? {
        place ?: return null
        val imgArr = place.divisionImageArr(timeDivision)
        // A null division shares the entry for 1, e.g. place id 7 gives key "7-1" either way.
        val key = "${place.id}-${timeDivision ?: 1}"
        val old = imageCache[key]
        // The cached pick is reused only while the current image list still contains it; otherwise
        // a new random pick replaces it.
        if (!old.isNullOrEmpty() && imgArr?.contains(old) == true) return old
        // An empty or missing list yields null and leaves the cache unchanged.
        return imgArr.orEmpty().randomOrNull()?.also { imageCache[key] = it }
    }
}
