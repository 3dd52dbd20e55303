/*
 * When invoked, calls update(true) on the fragment view model's inputEnabled() value.
 */
package com.quanetia.moodtalker.bratatro.report

class InputEnableLambda(private val fragment: ReportQuizFrag) : Function0<Unit> {
    override fun invoke() {
        ReportQuizFrag.accessViewModel(fragment).inputEnabled().update(true)
    }
}
