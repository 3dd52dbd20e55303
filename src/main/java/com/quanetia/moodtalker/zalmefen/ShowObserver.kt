/*
 * Passes the shown egg id to a bound view holder. The matching holder plays its selected
 * animation, and any other holder hides its shadow by setting alpha to 0.
 */
package com.quanetia.moodtalker.zalmefen

import com.quanetia.cookielib.livedata.observer.PrimitiveObserver

internal class ShowObserver(private val target: SelectTalkerAdapter.SpeechTarget) :
    PrimitiveObserver<String?>() {

    override fun onValueChanged(oldOne: String?, newOne: String?) {
        if (target.tag != null) {
            target.changeEgg(newOne)
            if (target.tag?.eggId != newOne) {
                target.ivShadow?.alpha = 0f
            }
        }
    }
}
