/*
 * Wraps ARouter so callers can get services or open pages by path string. aRoute builds a postcard
 * for the path, navigates, casts the result to the reified type and logs when nothing comes back.
 * The Activity, Fragment and ViewController navigation extensions all lead into the nullable
 * Activity extension. It navigates with the activity as context when there is one, and otherwise
 * falls back to context-free navigation.
 */
package com.quanetia.xindao.route

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.arch.controller.ViewController
import com.quanetia.ui.isAlive

open class BaseRouter : IProvider {
    override fun init(context: Context?) {}
}

/**
 * An empty path returns null before ARouter is called, so nothing is logged for it.
 */
inline fun <reified T> aRoute(path: String, clazz: Class<T>? = null): T? {
    return if (path.isEmpty()) {
        null
    } else {
        // Because T is reified, the cast is checked, so a non-null result of another type throws
        // ClassCastException instead of giving null.
        ARouter.getInstance().build(path).navigation().also {
            if (it == null) {
                Log.e("aRoute", "route not found: $path, target=${T::class.java.name}")
            }
        } as T?
    }
}

inline fun <reified T> appRouter(path: String): T? = aRoute<T>(path)

fun aRouteWithExtras(
    path: String,
    extras: (Postcard.() -> Unit)? = null
) {
    ARouter.getInstance().build(path).apply {
        extras?.invoke(this)
    }.navigation()
}

/**
 * The default requestCode of -1 follows the Android convention of starting without expecting a
 * result.
 */
fun Activity?.navigation(
    path: String,
    requestCode: Int = -1,
    extras: (Postcard.() -> Unit)? = null
) {
    this?.let {
        ARouter.getInstance().build(path).apply {
            extras?.invoke(this)
        }.navigation(it, requestCode)
    } ?: aRouteWithExtras(path, extras)
}

fun navigation(activity: Activity?, path: String, extras: (Postcard.() -> Unit)? = null) =
    activity.navigation(path, extras = extras)

fun Fragment.navigation(
    path: String,
    extras: (Postcard.() -> Unit)? = null
) = activity.navigation(path, extras = extras)

fun ViewController.navigation(
    path: String,
    extras: (Postcard.() -> Unit)? = null
) {
    // Navigates only while the controller is alive; otherwise the call does nothing.
    if (isAlive()) {
        activity.navigation(path, extras = extras)
    }
}
