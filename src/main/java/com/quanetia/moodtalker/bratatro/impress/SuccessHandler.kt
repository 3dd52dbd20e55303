/*
 * Boolean callback bound to one dialog; on true it calls onSuccessLoaded, then dismissIfAdded.
 */
package com.quanetia.moodtalker.bratatro.impress

import com.quanetia.xindao.feature.base.utils.FragmentUtils

private class SuccessHandler(private val dialog: ImpressToggleDialog) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        handleSuccess(p1)
    }

    fun handleSuccess(success: Boolean) {
        // A false result does nothing, so the dialog stays open.
        if (success) {
            dialog.onSuccessLoaded()
            FragmentUtils.dismissIfAdded(dialog)
        }
    }
}
