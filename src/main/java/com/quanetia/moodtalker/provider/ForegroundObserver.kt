/*
 * Forwards changes of a Boolean value to TopActProvider: true calls onAppForeground, false calls
 * onAppBackground, and an unchanged value is ignored.
 */
package com.quanetia.moodtalker.provider

import com.quanetia.cookielib.livedata.observer.PrimitiveObserver

class ForegroundObserver(private val provider: TopActProvider) : PrimitiveObserver<Boolean>() {

    override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
        if (oldOne == newOne) return
        if (newOne) {
            provider.onAppForeground()
        } else {
            provider.onAppBackground()
        }
    }
}
