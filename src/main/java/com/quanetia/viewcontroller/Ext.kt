/*
 * Wraps a ViewController in a FrameLayout tagged with that controller, and recovers the controller
 * from a view through the same tag id.
 */
package com.quanetia.viewcontroller

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quanetia.cookielib.arch.controller.ViewController
import com.quanetia.cookielib.getApp
import com.quanetia.util.R

fun View.holderViewController() = getTag(R.id.holder_view_controller) as? ViewController

fun ViewController.wrapHolder(context: Context? = activity): ViewGroup {
    // With no activity or given context, the application from getApp() builds the frame.
    val frameLayout = FrameLayout(context ?: getApp())
    safeAttach(frameLayout)
    frameLayout.setTag(R.id.holder_view_controller, this)
    return frameLayout
}
