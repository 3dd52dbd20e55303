package com.quanetia.exoplayer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Runs the progress task once a second on a background thread between start and stop. Bound to a
 * lifecycle, it stops and drops the task when the owner is destroyed.
 */
class ProgressTimerTask(private val periodMs: Long = 1000L) : DefaultLifecycleObserver {

    private var task: Runnable? = null
    private var future: ScheduledFuture<*>? = null

    val isRunning: Boolean
        @Synchronized get() = future != null

    fun bindLifecycle(lifecycle: Lifecycle) = lifecycle.addObserver(this)

    fun setUpdateProgressTask(task: Runnable) {
        this.task = task
    }

    fun removeUpdateProgressTask() {
        stopToUpdateProgress()
        task = null
    }

    @Synchronized
    fun startToUpdateProgress() {
        if (future == null) {
            future = scheduler.scheduleAtFixedRate({ task?.run() }, 0, periodMs, TimeUnit.MILLISECONDS)
        }
    }

    @Synchronized
    fun stopToUpdateProgress() {
        future?.cancel(false)
        future = null
    }

    override fun onDestroy(owner: LifecycleOwner) = removeUpdateProgressTask()

    private companion object {
        val scheduler = Executors.newSingleThreadScheduledExecutor { Thread(it, "ProgressTimerTask").apply { isDaemon = true } }
    }
}
