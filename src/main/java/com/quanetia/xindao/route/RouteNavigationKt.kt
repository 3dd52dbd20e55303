/*
 * Wraps ARouter navigation as top-level and extension functions. Each builds a Postcard for the
 * path, applies the optional extras lambda, then navigates. The Activity, Fragment and
 * ViewController variants all pass through navigateForResult, which uses the context-free
 * navigateTo when no Activity is available.
 */
package com.quanetia.xindao.route

import android.app.Activity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.arch.controller.ViewController
import com.quanetia.ui.isAvailable

/**
 * 当前需要仅跳转的路由使用[navigateTo]，该方法直接完成跳转
 */
fun navigateTo(path: String, extras: (Postcard.() -> Unit)? = null) {
    ARouter.getInstance().build(path).apply {
        extras?.invoke(this)
    }.navigation()
}

/**
 * With the default requestCode of -1, the activity form of navigation is used, but no specific
 * request code is supplied.
 */
fun navigateForResult(
    activity: Activity?,
    path: String,
    requestCode: Int = -1,
    extras: (Postcard.() -> Unit)? = null
) {
    if (activity == null) {
        navigateTo(path, extras)
    } else {
        ARouter.getInstance().build(path).apply {
            extras?.invoke(this)
        }.navigation(activity, requestCode)
    }
}

/**
 * The nullable-receiver extension compiles to the same JVM signature as the top-level function, so
 * a distinct JVM name is needed.
 */
@JvmName("navigateForResultFrom")
fun Activity?.navigateForResult(path: String, requestCode: Int = -1, extras: (Postcard.() -> Unit)? = null) =
    navigateForResult(this, path, requestCode, extras)

/**
 * A detached fragment has a null activity, so it falls back to navigateTo.
 */
fun navigateFromFragment(fragment: Fragment, path: String, extras: (Postcard.() -> Unit)? = null) {
    navigateForResult(fragment.activity, path, extras = extras)
}

@JvmName("navigateFromFragmentOf")
fun Fragment.navigateFromFragment(path: String, extras: (Postcard.() -> Unit)? = null) =
    navigateFromFragment(this, path, extras)

@Suppress("UNCHECKED_CAST")
inline fun <reified T> navigateForValue(path: String, clazz: Class<T>? = null): T? = if (path.isEmpty()) {
    null
} else {
    ARouter.getInstance().build(path).navigation() as T?
}

fun navigateFromController(
    controller: ViewController,
    path: String,
    extras: (Postcard.() -> Unit)? = null
) {
    // When the controller is not available, the call does nothing.
    if (controller.isAvailable()) {
        navigateForResult(controller.hostActivity(), path, extras = extras)
    }
}
