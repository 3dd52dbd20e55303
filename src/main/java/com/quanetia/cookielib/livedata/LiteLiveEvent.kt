/*
 * A Boolean LiveEvent whose posts carry no payload and always send true.
 */
package com.quanetia.cookielib.livedata

class LiteLiveEvent: LiveEvent<Boolean>(){

    fun postEvent() {
        this.postEvent(true)
    }

    fun postStickyEvent() {
        this.postStickyEvent(true)
    }
}
