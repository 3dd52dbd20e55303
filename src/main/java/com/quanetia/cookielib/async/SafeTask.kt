/*
 * Wraps a Task<T> so that once its LifecycleOwner reaches DESTROYED the wrapped task is dropped
 * and later run(t) calls do nothing; the observer added at construction does the clearing.
 */
package com.quanetia.cookielib.async

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * @description 生命周期进入 DESTROYED 时将任务赋为 `null`，之后不再执行
 * @param lifecycleOwner 生命周期管理者
 * @param task           执行任务
 */
class SafeTask<T>(lifecycleOwner: LifecycleOwner, private var task: Task<T>? = null) : Task<T> {

    constructor(lifecycleOwner: LifecycleOwner, task: (T) -> Unit) : this(
        lifecycleOwner, Task { t ->
            task(t)
        }
    )

    init {
        lifecycleOwner.lifecycle.addObserver(object : SafeLifecycleObserver() {

            override fun onSafeStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    this@SafeTask.task = null
                }
            }
        })
    }

    @CallSuper
    override fun run(t: T) {
        // The argument is only forwarded, and nothing runs when no task was given or it has been
        // cleared.
        task?.run(t)
    }
}
