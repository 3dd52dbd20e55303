/*
 * A shared ViewModel through which a host and its child views exchange visibility flags, refresh
 * requests and data, published as Store values and LiveEvent events.
 */
package com.quanetia.xindao.feature.base.viewmodel

import androidx.collection.ArrayMap

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store

class ExchangeDataVM : BaseViewModel() {

    private val children: ArrayMap<String, Boolean> by lazy { ArrayMap() }
    val visibleStat = Store<ArrayMap<String, Boolean>>()
    val primaryData = Store<Any?>()

    val childRefresh = LiveEvent<String>()

    // 第一个参数为child标识， 第二个数据
    val childVisibleEvent = LiveEvent<Pair<String, Any?>>()

    fun changeVisible(child: String, visible: Boolean = true) {
        // The same map instance is posted each time, so observers read the live map holding every
        // child's latest flag, not a snapshot.
        children[child] = visible
        visibleStat.postValue(children)
    }

    fun notifyChildVisible(child: String, data: Any) {
        childVisibleEvent.postEvent(child to data)
    }

    fun refreshChild(key: String) {
        childRefresh.postEvent(key)
    }

    fun setData(data: Any?) {
        primaryData.postValue(data)
    }
}
