/*
 * Presses back on the fragment's activity if it is attached, and does nothing once it is detached.
 */
package com.quanetia.moodtalker.zalmefen

import com.quanetia.xindao.feature.base.utils.safeBackPressed

internal class ActivityDialogHider(private val fragment: BaseSelectTalkerFrag) : () -> Unit {

    override fun invoke() {
        fragment.activity?.safeBackPressed()
    }
}
