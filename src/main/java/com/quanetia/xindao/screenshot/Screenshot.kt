/*
 * Registers a shot callback on a RemoteNetwork, then starts it; dispose releases it.
 */
package com.quanetia.xindao.screenshot

fun dispose(net: RemoteNetwork) {
    net.release()
}

fun takeScreenshot(network: RemoteNetwork, onShot: ((String) -> Unit)? = null) {
    network.setShotListener {
        // With no onShot given, each shot is ignored.
        onShot?.invoke(it)
    }
    network.start()
}
