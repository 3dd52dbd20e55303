package com.quanetia.xindao.feature.base.ui.dialog

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** Shows committed but not yet run (by manager and tag): their tag is not found until the transaction runs. */
private val pendingShows = mutableSetOf<Pair<FragmentManager, String>>()

/**
 * Shows a dialog fragment on the activity under its class name, once: nothing happens while it is
 * added, its tag is taken or a show of it is still pending. [allowStateLoss] still shows it after the
 * state is saved (the show is lost if the activity is recreated); [showNow] commits the transaction at once.
 */
fun DialogFragment.show(rootActivity: FragmentActivity, allowStateLoss: Boolean = false, showNow: Boolean = false) {
    val manager = rootActivity.supportFragmentManager
    val tag = javaClass.name
    if (manager.isDestroyed || isAdded || manager.findFragmentByTag(tag) != null || (manager to tag) in pendingShows) return
    if (manager.isStateSaved) {
        if (!allowStateLoss) return
        val transaction = manager.beginTransaction().add(this, tag)
        if (showNow) transaction.commitNowAllowingStateLoss() else transaction.commitAllowingStateLoss()
    } else if (showNow) showNow(manager, tag) else show(manager, tag)
    // The transaction runs from the main looper's queue, ahead of this.
    if (!showNow && pendingShows.add(manager to tag)) Handler(Looper.getMainLooper()).post { pendingShows.remove(manager to tag) }
}
