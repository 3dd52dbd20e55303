/*
 * Builds and records analytics events for a StatisticPage: each event is turned into a map, given
 * common fields (user, session, time, last and current page) and the page's content info, logged,
 * and then buffered in StatisticManager. Entering a page updates StatisticManager's page state
 * before recording the enter event, so that event already carries the new current page.
 */
package com.quanetia.xindao.feature.base.analyse

import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.StatisticsInfoBean
import com.quanetia.xindao.route.util.timeProvider
import com.quanetia.xindao.route.util.userInfo
import java.util.HashMap
import logging.AppLogger

/**
 * 统计信息
 */
object StatisticPageHelper {

    /**
     * 信息上报
     */
    fun recordEvent(page: StatisticPage, bean: StatisticsInfoBean, force: Boolean) {
        logEvent(page, bean, force)
    }

    fun logEvent(page: StatisticPage, event: StatisticsInfoBean, force: Boolean) {
        // Pages with id -1 produce no events at all.
        if (page.pageId == -1) return
        // Inside run, this is the event map; the page's own addCommonParams and addContentParams
        // are called, so an implementing page can override how fields are added.
        event.toMap.run {
            with(page) {
                addCommonParams(this@run)
                addContentParams(this@run)
            }
            val message = "StatisticPage $this"
            AppLogger.tag("").d(message)
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog(message)
            }
            StatisticManager.recordEvent(this, force)
        }
    }

    //曝光上报（曝光一次上报一次）
    fun exposeEvent(page: StatisticPage, bean: StatisticsInfoBean) {
        exposeOnce(page, bean)
    }

    /**
     * 曝光上报，去重
     */
    fun exposeOnce(page: StatisticPage, event: StatisticsInfoBean) {
        // The key ties an exposure to request, event type, item and position, e.g. "r1_5_a_0"; the
        // same item at another position counts as a new exposure.
        val key = "${event.requestId}_${event.eventType}_${event.itemId}_${event.itemPos}"
        if (!page.exposedSet.contains(key)) {
            page.exposedSet.add(key)
            page.recordEvent(event)
        }
    }

    /**
     * 页面上报
     */
    fun enterPage(page: StatisticPage) {
        enterPageAndRecord(page)
    }

    fun enterPageAndRecord(page: StatisticPage) {
        StatisticManager.enterPage(page.pageId)
        page.recordEvent(StatisticsInfoBean(
            2 // 进入页面事件
        ))
    }

    fun exitPage(page: StatisticPage) = recordExitPage(page)

    fun recordExitPage(page: StatisticPage) = page.recordEvent(
        StatisticsInfoBean(
            3 // 离开页面事件
        )
    )

    /**
     * 公共信息注入
     */
    fun addCommonParams(page: StatisticPage, originDataMap: HashMap<String, String>) {
        putCommonInfo(page, originDataMap)
    }

    fun putCommonInfo(page: StatisticPage, originDataMap: HashMap<String, String>) {
        // Fields are written with set, so same-named keys already in the event map are replaced; a
        // missing user id becomes an empty string.
        originDataMap.run {
            set("u", userInfo?.id ?: "")
            set("s", StatisticManager.sessionId)//sessionId
            set("v", "2.0.5")
            set("t", "${timeProvider.serverTime}")
            set("l", StatisticManager.lastPageId)//last_page
            set("c", StatisticManager.curPageId)//cur_page
        }
    }

    /**
     * 动态自定义内容注入
     */
    fun addContentParams(page: StatisticPage, originDataMap: HashMap<String, String>) {
        putContentInfo(page, originDataMap)
    }

    fun putContentInfo(page: StatisticPage, originDataMap: HashMap<String, String>) {
        originDataMap.run {
            // Each field is added only when present, so a null contentInfo leaves the map
            // unchanged.
            page.contentInfo?.first?.let {
                set("it", "${page.contentInfo?.first}")
            }

            page.contentInfo?.second?.let {
                set("i", page.contentInfo?.second!!)
            }
        }
    }

}
