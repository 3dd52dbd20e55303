/*
 * Holds the weekly report being viewed. The report field carries the id that the next fetch uses,
 * and reportStore is what the dialog observes. showNextReport replaces report with an id-only
 * object, then getReportDetail fetches it and stores the full result back into report.
 */
package com.quanetia.moodtalker.record.report

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.HealingWeekReportDetail
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.getLoginUserConf
import com.quanetia.xindao.route.util.routeHttp

class NewWeekReportVM : BaseViewModel() {

    var report: HealingWeekReportDetail? = null

    val reportStore = Store<HealingWeekReportDetail>()

    fun getReportDetail(block: ((HealingWeekReportDetail?) -> Unit)?) {
        // Uses the current report id, or an empty string without one. On success the full detail
        // replaces report; on failure the callback receives null.
        onlyNet({ speechService.getWeeklyReport(report?.id ?: "") }, {
            report = it
            block?.invoke(it)
        }, { _, _ ->
            block?.invoke(null)
        })
    }

    fun readReport() {
        val id = report?.id
        if (id.isNullOrEmpty()) return

        val value = getLoginUserConf().value
        // Clears the user's pending weeklyId only when it matches this report, then reports the
        // read to the server.
        if (id == value?.weeklyId) {
            getLoginUserConf().modify {
                it?.weeklyId = null
            }
        }

        routeHttp({
            speechService.readWeekReport(id)
        })
    }

    fun showNextReport(id: String?) {
        report = HealingWeekReportDetail(id)
    }
}
