package com.quanetia.cookielib

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.quanetia.cookielib.livedata.LiveDataBase
import com.quanetia.cookielib.livedata.LiveObservable

// Observing with a lifecycle owner

fun <T> LifecycleOwner.observe(live: LiveObservable<T>, observer: Observer<in T>) = live.observe(this, observer)

fun <T> LifecycleOwner.observe(live: LiveData<T>, observer: Observer<in T>) = live.observe(this, observer)

@JvmName("observeWithOwner")
fun <T> observe(owner: LifecycleOwner, live: LiveObservable<T>, observer: Observer<in T>) = live.observe(owner, observer)

/**
 * Observes in every state of the owner, not only while it is started, until it is destroyed.
 */
fun <T> LifecycleOwner.observeForever(live: LiveDataBase<T>, observer: Observer<in T>) = live.observeAlways(this, observer)

@JvmName("observeForeverWithOwner")
fun <T> observeForever(owner: LifecycleOwner, live: LiveDataBase<T>, observer: Observer<in T>) = live.observeAlways(owner, observer)

/** Observes with no owner, for as long as the process lives. */
fun <T> observeForever(live: LiveObservable<T>, observer: Observer<in T>) = live.observeForever(observer)

// View models

fun <T : ViewModel> ViewModelStoreOwner.getViewModel(clazz: Class<T>): T = ViewModelProvider(this)[clazz]

@JvmName("getViewModelOf")
fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, clazz: Class<T>): T = owner.getViewModel(clazz)

inline fun <reified T : ViewModel> ViewModelStoreOwner.getViewModel(): T = getViewModel(T::class.java)

@JvmName("getViewModelOf")
inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner): T = owner.getViewModel(T::class.java)

/**
 * The view model of the parent fragment, or of the activity when the fragment has no parent.
 */
fun <T : ViewModel> Fragment.getParentViewModel(clazz: Class<T>): T =
    (parentFragment ?: requireActivity()).getViewModel(clazz)

inline fun <reified T : ViewModel> Fragment.getParentViewModel(): T = getParentViewModel(T::class.java)

fun <T : ViewModel> Fragment.getGrandparentViewModel(clazz: Class<T>): T =
    (parentFragment?.parentFragment ?: requireActivity()).getViewModel(clazz)

// Main thread

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs [block] now when on the main thread, else posts it there.
 */
fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

fun runOnMainDelay(onRun: Runnable, delay: Int = 0) {
    mainHandler.postDelayed(onRun, delay.toLong())
}

fun cancelMainTask(task: Runnable) = mainHandler.removeCallbacks(task)

/**
 * Runs [onRun] on the main thread after [delay] ms, unless the owner is destroyed by then.
 */
fun LifecycleOwner.safeRunOnMainDelay(onRun: () -> Unit, delay: Int = 0) {
    mainHandler.postDelayed({
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) onRun()
    }, delay.toLong())
}

@JvmName("safeRunOnMainDelayWith")
fun safeRunOnMainDelay(owner: LifecycleOwner, onRun: () -> Unit, delay: Int = 0) = owner.safeRunOnMainDelay(onRun, delay)

// Application, activity and colours

fun getApp(): Application = LibConfig.getApp()

fun resString(@StringRes id: Int): String = LibConfig.getApp().getString(id)

@get:JvmName("application")
val app: Application
    get() = LibConfig.getApp()

/**
 * The activity that this context is or wraps, if any.
 */
fun Context.getCurrentActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

@JvmName("currentActivityOf")
fun getCurrentActivity(context: Context?): Activity? = context?.getCurrentActivity()

/**
 * Parses a colour such as "#FFFFFF"; a missing or malformed one gives [default] (transparent unless given).
 */
fun String?.safeColor(default: Int = Color.TRANSPARENT): Int = try {
    Color.parseColor(this)
} catch (e: RuntimeException) {
    default
}

@JvmName("safeColorOf")
fun safeColor(color: String?, default: Int = Color.TRANSPARENT): Int = color.safeColor(default)

// Parsing and logging

/**
 * The number in this text, or [default] when it is missing or not a number.
 */
fun String?.safeInt(default: Int = 0): Int = this?.trim()?.toIntOrNull() ?: default

@JvmName("safeIntOf")
fun safeInt(value: String?, default: Int = 0): Int = value.safeInt(default)

fun String?.safeLong(default: Long = 0L): Long = this?.trim()?.toLongOrNull() ?: default

/**
 * Logs this text under the name of the calling class and method.
 */
fun String.logc() = LogUtils.debugCaller(this)
