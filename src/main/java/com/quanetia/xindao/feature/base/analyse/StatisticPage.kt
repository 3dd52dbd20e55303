/*
 * Contract for a screen that reports analytics: it supplies its page id, a set used to deduplicate
 * exposures, and optional request and content info, and its default methods forward to
 * StatisticPageHelper with itself as the page.
 */
package com.quanetia.xindao.feature.base.analyse

import com.quanetia.xindao.entity.StatisticsInfoBean
import java.util.HashMap

interface StatisticPage {

    /**
     * A value of -1 makes StatisticPageHelper drop every event and StatisticManager ignore the
     * page entry.
     */
    val pageId: Int

    //一次展示一次上报,主要针对adapter中
    val exposedSet: MutableSet<String>

    //预传api请求id
    val requestId: String?

    //预传页面内容信息
    val contentInfo: Pair<Int, String>?

    //页面信息上报
    fun enterPage() = StatisticPageHelper.enterPage(this)

    fun exitPage() = StatisticPageHelper.exitPage(this)

    fun recordEvent(event: StatisticsInfoBean, report: Boolean = false) =
        StatisticPageHelper.recordEvent(this, event, report)

    //曝光上报
    fun exposeEvent(event: StatisticsInfoBean) = StatisticPageHelper.exposeEvent(this, event)

    //公共参数
    fun addCommonParams(map: HashMap<String, String>) =
        StatisticPageHelper.addCommonParams(this, map)

    //动态自定义内容
    fun addContentParams(map: HashMap<String, String>) =
        StatisticPageHelper.addContentParams(this, map)

}
