/*
 * Wraps a Runnable so that once its LifecycleOwner reaches DESTROYED the wrapped task is dropped
 * and later run calls do nothing; the observer added at construction does the clearing.
 */
package com.quanetia.cookielib.async

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * @description 生命周期进入 DESTROYED 时将任务赋为 `null`，之后不再执行
 * @param lifecycleOwner 生命周期管理者
 * @param runnable       执行任务
 */
class SafeRunnable(lifecycleOwner: LifecycleOwner, private var runnable: Runnable? = null) : Runnable {

    constructor(lifecycleOwner: LifecycleOwner, runnable: () -> Unit) : this(
        lifecycleOwner,
        Runnable { runnable() }
    )

    init {
        lifecycleOwner.lifecycle.addObserver(object : SafeLifecycleObserver() {

            override fun onSafeStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    this@SafeRunnable.runnable = null
                }
            }
        })
    }

    @CallSuper
    override fun run() {
        // Null after destruction or when built without a runnable, so run is then a no-op.
        runnable?.run()
    }
}
