/*
 * Finishes the panel's activity when invoked with true; false or a null activity does nothing.
 */
package com.quanetia.moodtalker.zalmefen.rmind

internal class CloseOnResult(private val panel: Panel) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            panel.activity?.finish()
        }
    }
}
