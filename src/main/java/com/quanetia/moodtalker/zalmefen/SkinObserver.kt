/*
 * Passes each non-null skin id to a bound view holder, which switches its animation when its egg
 * has that skin.
 */
package com.quanetia.moodtalker.zalmefen

import com.quanetia.cookielib.livedata.observer.PrimitiveObserver

internal class SkinObserver(private val target: SelectTalkerAdapter.SpeechTarget) :
    PrimitiveObserver<Int?>() {

    override fun onValueChanged(oldOne: Int?, newOne: Int?) {
        if (target.tag != null && newOne != null) {
            target.changeSkin(newOne)
        }
    }
}
