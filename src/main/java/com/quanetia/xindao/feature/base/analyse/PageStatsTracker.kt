/*
 * Buffers page-stat event maps, tracks the current and previous page with server-time stamps, and
 * holds a session id.
 */
package com.quanetia.xindao.feature.base.analyse

import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.route.util.timeProvider
import java.util.concurrent.CopyOnWriteArrayList

object PageStatsTracker {

    // 页面统计数据缓存列表
    private val pageStatList = CopyOnWriteArrayList<Map<String, String>>()

    private fun removeRecords(data: List<Map<String, String>>) {
        if (data.isNotEmpty()) {
            // removeAll drops every equal map, so duplicates outside the passed range are removed
            // too.
            pageStatList.removeAll(data)
        }
    }

    fun recordEvent(event: Map<String, String>, record: Boolean) {
        pageStatList.add(event)
        if (record) {
            // Passing the list itself empties it, including the event just added.
            removeRecords(pageStatList)
        } else {
            // 控制队列长度，避免过大
            if (pageStatList.size >= 80) {
                removeRecords(pageStatList.subList(0, 80))
            }
        }
    }

    var sessionId: String = ""
        private set

    /**
     * Yields "pageId_time", or an empty string when no page is set.
     */
    val curPageId: String
        get() = curPage
            ?.run {
                "${this.first}_${second}"
            }.orEmpty()

    val lastPageId: String
        get() = lastPage
            ?.run {
                "${this.first}_${second}"
            }.orEmpty()

    var curPage: Pair<Int, Long>? = null
        private set

    var lastPage: Pair<Int, Long>? = null
        private set

    fun refreshSessionId() {
        // A null user gives the prefix "null".
        sessionId = "${getUserInfo()?.id}_${timeProvider.serverTime}"
    }

    fun updateCurrentPage(pageId: Int) {
        if (pageId == -1) { // 如果页面id是-1 不记录
            return
        }

        // Re-entering the same page keeps its first timestamp and leaves lastPage unchanged.
        if (curPage?.first != pageId) {
            lastPage = curPage
            curPage = pageId to timeProvider.serverTime
        }
    }
}
