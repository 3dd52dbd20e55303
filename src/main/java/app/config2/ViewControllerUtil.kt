/*
 * Wraps a ViewController in a new FrameLayout host and tags the host with it, so the controller
 * can later be recovered from that view.
 */
package app.config2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quanetia.cookielib.AppConstants
import com.quanetia.cookielib.arch.controller.ViewController
import com.quanetia.util.R

fun ViewController.createHostLayout(
    context: Context? = getContext(),
): ViewGroup {
    // A null context, given or from getContext(), falls back to the application context.
    return FrameLayout(context ?: AppConstants.getAppContext()).apply {
        this@createHostLayout.attachTo(this)
        setTag(R.id.holder_view_controller, this@createHostLayout)
    }
}

/**
 * Returns null when the tag is missing or is not a ViewController.
 */
fun View.findViewController() = getTag(R.id.holder_view_controller) as? ViewController
