package com.quanetia.xindao.feature.base.ui.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows a dialog fragment on the activity under its class name, once: nothing happens while it is
 * added or its tag is taken. [allowStateLoss] still shows it after the state is saved (the show is
 * lost if the activity is recreated); [showNow] commits the transaction at once.
 */
fun DialogFragment.show(rootActivity: FragmentActivity, allowStateLoss: Boolean = false, showNow: Boolean = false) {
    val manager = rootActivity.supportFragmentManager
    val tag = javaClass.name
    if (manager.isDestroyed || isAdded || manager.findFragmentByTag(tag) != null) return
    if (manager.isStateSaved) {
        if (!allowStateLoss) return
        val transaction = manager.beginTransaction().add(this, tag)
        if (showNow) transaction.commitNowAllowingStateLoss() else transaction.commitAllowingStateLoss()
        return
    }
    if (showNow) showNow(manager, tag) else show(manager, tag)
}
