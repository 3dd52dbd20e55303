/*
 * Boolean event that can only be fired with true, either through setValue or through postValue.
 */
package com.quanetia.cookielib.livedata

class TrueSignal : LiveEvent<Boolean>() {

    /**
     * 设置消息
     */
    fun setTrue() {
        setValue(true)
    }

    /**
     * 推送消息
     */
    fun postTrue() {
        postValue(true)
    }
}
