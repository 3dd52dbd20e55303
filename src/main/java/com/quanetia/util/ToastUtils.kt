/*
 * Shows short toasts through the Toaster library, which init must configure first, and drops
 * repeats. A text equal to the last one is skipped until 2000 ms of elapsed realtime have passed,
 * while a different text shows at once. The last text and its time are the only shared state.
 */
package com.quanetia.util

import android.app.Application
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import com.quanetia.cookielib.resString
import com.quanetia.cookielib.runOnMainThread
import com.hjq.toast.Toaster

object ToastUtils {
    private const val TOAST_TIME = 2000L
    private var lastTime = 0L
    private var lastText: String? = null

    private fun showSingleToast(text: String, duration: Int) {
        runOnMainThread {
            Toaster.show(text)
        }
    }

    fun debugToast(text: String?) {
        showToast(text, true)
    }

    // Sets up the toast library with the app context, the custom toast layout and centered placement
    fun init(context: Application){
        Toaster.init(context)
        Toaster.setView(R.layout.toast_styleable_layout)
        Toaster.setGravity(Gravity.CENTER, 0, 0)
    }

    fun setGravity(gravity: Int, offset: Int) {
        Toaster.setGravity(gravity, 0, offset)
    }

    fun showToast(@StringRes stringId: Int) = showToast(resString(stringId))

    fun showToast(text: String?, isDebug: Boolean = false) {
        // Debug calls, including every debugToast call, return here and show nothing.
        if (isDebug) {
            return
        }
        if (TextUtils.isEmpty(text)) {
            return
        }
        val currentTime = SystemClock.elapsedRealtime()
        // Example: "Saved" at t=1000 ms is shown, "Saved" again at t=2500 is dropped (1500 <
        // 2000), and at t=3000 it shows again.
        if (currentTime - lastTime >= TOAST_TIME || lastText != text) {
            lastTime = currentTime
            lastText = text
            showSingleToast(text!!, Toast.LENGTH_SHORT)
        }
    }

}
