/*
 * Forwards frame-animation events for a FrameAnimImageView.AnimationListener: each dispatch method
 * (start, frame, pause, stop) calls the matching on method with the same arguments. The on methods
 * as shown have empty bodies, so dispatching performs no action on the listener.
 */
package com.quanetia.xindao.feature.views.widgets

object FrameAnimListenerUtils {
    @JvmStatic
    fun dispatchStop(l: FrameAnimImageView.AnimationListener) {
        onStop(l)
    }

    @JvmStatic
    fun onStop(l: FrameAnimImageView.AnimationListener) {
    }

    @JvmStatic
    fun dispatchPause(l: FrameAnimImageView.AnimationListener) {
        onPause(l)
    }

    @JvmStatic
    fun onPause(l: FrameAnimImageView.AnimationListener) {
    }

    @JvmStatic
    fun dispatchFrame(l: FrameAnimImageView.AnimationListener, frame: Int) {
        onFrame(l, frame)
    }

    @JvmStatic
    fun onFrame(l: FrameAnimImageView.AnimationListener, frame: Int) {
    }

    @JvmStatic
    fun onStart(l: FrameAnimImageView.AnimationListener) {}

    @JvmStatic
    fun dispatchStart(l: FrameAnimImageView.AnimationListener) {
        onStart(l)
    }
}
