/*
 * Binds a week-report click callback to one session record, so invoking this no-argument function
 * passes that record to it.
 */
package com.quanetia.moodtalker.record.compose

import com.quanetia.xindao.entity.speech.SpeechSessionMetaBean

internal class ClickWeekReportAction(
    private val clickWeekReport: (SpeechSessionMetaBean) -> Unit,
    private val data: SpeechSessionMetaBean
) : () -> Unit {
    override operator fun invoke() {
        clickWeekReport(data)
    }

}
