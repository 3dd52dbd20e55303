/*
 * Router contract that runs a safety check against a given Activity.
 */
package com.quanetia.xindao.route.router

import android.app.Activity
import com.quanetia.xindao.route.BaseRouter

abstract class ISafetyRouter : BaseRouter() {
    abstract fun safetyCheck(context: Activity)
}
