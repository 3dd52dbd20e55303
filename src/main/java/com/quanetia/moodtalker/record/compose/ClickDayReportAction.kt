/*
 * Binds a day-report click callback to one session record, so invoking this object calls the
 * callback with that record.
 */
package com.quanetia.moodtalker.record.compose

import com.quanetia.xindao.entity.speech.SpeechSessionMetaBean

internal class ClickDayReportAction(
    private val clickDayReport: (SpeechSessionMetaBean) -> Unit,
    private val data: SpeechSessionMetaBean
) : () -> Unit {
    override operator fun invoke() {
        clickDayReport(data)
    }

}
