/*
 * Holds the current activity through a weak reference, an observable foreground flag that starts
 * false, and a user-exit flag that starts true.
 */
package com.quanetia.xindao.entity

import android.app.Activity
import androidx.annotation.Keep
import com.quanetia.cookielib.livedata.Store
import java.lang.ref.WeakReference

@Keep
data class ActProvider(
    var activity: WeakReference<Activity>?,
    val isAppForeground: Store<Boolean> = Store(false), // app是否处于前台
    var userExitHome: Boolean = true
)
