/*
 * Extensions that give ScreenShotHelper an optional screenshot callback and start or stop its
 * listening.
 */
package com.quanetia.xindao.screenshot

fun ScreenShotHelper.register(onShot: ((String) -> Unit)? = null) {
    setListener { onShot?.invoke(it) }
    startListen()
}

fun ScreenShotHelper.unRegister() {
    stopListen()
}
