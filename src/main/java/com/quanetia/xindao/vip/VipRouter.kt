/*
 * Holds VIP entry statistics and decides whether to show the notification-permission dialog.
 * setEntryStat stores an event and a pop id that the getters later return unchanged.
 * changeNotifyShow arms a flag. While notifications are off, checkNotificationOpen then shows
 * NewNotifyDialog at most once per day, clears the flag and records the time.
 */
package com.quanetia.xindao.vip

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.isNotificationOpen
import com.quanetia.util.isToday
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.route.router.IVipRouter
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.vip.notify.NewNotifyDialog

@Route(path = "/vip/router")
internal class VipRouter : IVipRouter() {
    private var entryStatics: String? = null

    private var _entryPopId: String? = null

    override fun getEntryPopId(): String? {
        return _entryPopId
    }

    override fun getStatEvent() = entryStatics

    override fun setEntryStat(ev: String?, popId: String?) {
        this.entryStatics = ev
        this._entryPopId = popId
    }

    private var notifyOpenDialog = false

    /**
     * False unless armed; with no stored time, the default 0L is not today, so the first check
     * passes.
     */
    private fun shouldShowToday() =
        if (notifyOpenDialog) {
            !userValue("app@notifyToday", 0L).isToday
        } else false

    override fun changeNotifyShow(show: Boolean) {
        this@VipRouter.notifyOpenDialog = show
    }

    override fun checkNotificationOpen(activity: Activity): BaseDialogFragment? {
        // A FragmentActivity is needed to show the dialog; when notifications are already enabled,
        // nothing is shown or recorded and null is returned.
        if (shouldShowToday() && activity is FragmentActivity && !activity.isNotificationOpen()) {
            val dialog = NewNotifyDialog().apply {
                show(activity)
            }
            // Clearing the flag and saving the current time stop another dialog until
            // changeNotifyShow(true) is called again and the day has changed.
            notifyOpenDialog = false
            saveUserValue(
                "app@notifyToday",
                System.currentTimeMillis()
            )

            event("ZY0010")
            return dialog
        }
        return null
    }
}
