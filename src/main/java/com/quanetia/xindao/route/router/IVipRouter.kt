/*
 * Router contract for notification prompts and entry statistics, with setters and getters for an
 * event name and a pop id.
 */
package com.quanetia.xindao.route.router

import android.app.Activity
import androidx.fragment.app.DialogFragment
import com.quanetia.xindao.route.BaseRouter

abstract class IVipRouter : BaseRouter() {
    abstract fun changeNotifyShow(show: Boolean)
    /**
     * The result is nullable, so callers must handle a null dialog.
     */
    abstract fun checkNotificationOpen(activity: Activity): DialogFragment?
    abstract fun setEntryStat(ev: String?, popId: String?)
    abstract fun getStatEvent(): String?
    abstract fun getEntryPopId(): String?
}
