/*
 * Keeps shared analytics state: the current and previous page with their entry times, a session
 * id, and a thread-safe buffer of event maps that recordEvent fills and passes to netReport, which
 * removes the passed entries.
 */
package com.quanetia.xindao.feature.base.analyse

import com.quanetia.xindao.route.util.timeProvider
import com.quanetia.xindao.route.util.userInfo
import java.util.concurrent.CopyOnWriteArrayList

object StatisticManager {
    private val pageStatList = CopyOnWriteArrayList<Map<String, String>>()

    var curPage: Pair<Int, Long>? = null
        private set
    var lastPage: Pair<Int, Long>? = null
        private set

    var sessionId = ""
        private set

    private fun netReport(data: List<Map<String, String>>) {
        if (data.isEmpty()) return
        pageStatList.removeAll(data)
    }

    fun enterPage(pageId: Int) {
        // Skips -1 and repeats of the current page, so lastPage only moves when the page actually
        // changes.
        if (pageId == -1 || curPage?.first == pageId) return
        lastPage = curPage
        curPage = pageId to timeProvider.serverTime
    }

    fun genSessionId() {
        sessionId = "${userInfo?.id}_${timeProvider.serverTime}"
    }

    /**
     * Formats as pageId_entryTime, e.g. page 7 entered at 1000 gives "7_1000", and is empty before
     * any page is entered.
     */
    val curPageId: String
        get() = if (curPage == null) "" else "${curPage?.first}_${curPage?.second}"

    val lastPageId: String
        get() = if (lastPage == null) "" else "${lastPage?.first}_${lastPage?.second}"

    /**
     * A forced record passes the whole buffer; otherwise the first 80 entries are passed once the
     * buffer holds 80 or more.
     */
    fun recordEvent(event: Map<String, String>, record: Boolean) {
        pageStatList.add(event)
        if (record) {
            netReport(pageStatList)
        } else if (pageStatList.size >= 80) {
            // 累计满 80 条时分批上报
            netReport(pageStatList.subList(0, 80))
        }
    }
}
