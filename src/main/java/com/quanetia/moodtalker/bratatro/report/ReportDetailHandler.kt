/*
 * Serves as the completion callback for a loaded week report: invoking it resolves the activity
 * provider tagged "top_act_provider" from the app Kodein container and runs a dialog block through
 * safeStateDialog.
 */
package com.quanetia.moodtalker.bratatro.report

import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.entity.speech.SpeechWeekReportBean
import com.quanetia.xindao.feature.base.utils.safeStateDialog
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance

object ReportDetailHandler : (SpeechWeekReportBean?) -> Unit {

    override fun invoke(report: SpeechWeekReportBean?) {
        // The provider is looked up again on every invoke.
        val actProvider: ActProvider by getAppKodein().instance("top_act_provider")
        actProvider.safeStateDialog { act ->
        }

    }

}
