/*
 * Fetches the speech session list through the base request helper, inserts date header entries and
 * publishes the result to listData. Headers are beans with type -1 and only a start timestamp,
 * while real sessions are set to type 0, so list consumers can tell them apart by type.
 */
package com.quanetia.xindao.bratatro.record

import com.quanetia.cookielib.livedata.Store
import com.quanetia.loading.EmptyConfig
import com.quanetia.util.TimeUtil
import com.quanetia.xindao.entity.speech.SpeechSessionMetaBean
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel

class SessionListVM : BaseViewModel() {

    val listData = Store<List<SpeechSessionMetaBean>>()

    fun initData(showRefresh: Boolean = true){
        val empty = EmptyConfig(text = "还没有聊愈记录呢")
        request({ speechService().listSessions() }, {
            listData.update(it.addDateHeaders())
        }, loading = showRefresh, emptyView = empty)
    }

    private fun SpeechSessionMetaBean.isNewDay(y: Long?): Boolean {
        // No previous date yet means the first item always gets a header
        return y?.let {
            TimeUtil.format(y, "yyyyMMdd") != TimeUtil.format(this.startTimestamp, "yyyyMMdd") && this.startTimestamp > 0
        } ?: true
    }

    /**
     * 给列表添加时间 item
     */
    private fun List<SpeechSessionMetaBean>?.addDateHeaders(): List<SpeechSessionMetaBean>{
        // A null list yields an empty list, and an empty list is returned as it is.
        if (this == null || this.isEmpty()) return this ?: emptyList()
        val items = mutableListOf<SpeechSessionMetaBean>()
        var dateY: Long? = null
        for (item in this) {
            if (item.isNewDay(dateY)) {
                items.add(SpeechSessionMetaBean(startTimestamp = item.startTimestamp, type = -1))
                // dateY moves only when a header is inserted, so three sessions on one day and one
                // on the next give two headers.
                dateY = item.startTimestamp
            }
            item.type = 0
            items.add(item)
        }
        return items
    }
}
