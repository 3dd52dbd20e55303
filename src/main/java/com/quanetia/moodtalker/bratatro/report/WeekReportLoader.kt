/*
 * Fetches a week report's details through speechApi and hands the result to ReportDetailHandler.
 */
package com.quanetia.moodtalker.bratatro.report

import com.quanetia.xindao.route.util.requestWithCallback
import java.util.concurrent.atomic.AtomicReference

class WeekReportLoader {
    //简单的网络请求锁
    private val netLock: AtomicReference<String> = AtomicReference(null)

    /**
     * 加载周报详情
     *
     * @param id 周报id
     */
    fun loadReportDetail(id: String) {
        // getAndSet stores the new id and returns the previous one, so a second call with "7"
        // before completion returns early.
        if (netLock.getAndSet(id) == id) return
        // The final block resets the lock to "" so the same id can load again.
        requestWithCallback(
            { speechApi.getWeekReport(id) },
            ReportDetailHandler
        ) { _, _ ->
            netLock.set("")
        }
    }


}
