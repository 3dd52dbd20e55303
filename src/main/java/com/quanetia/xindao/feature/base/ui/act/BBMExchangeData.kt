/*
 * Captures a bitmap of a window's content view and publishes it, weakly referenced, through
 * latestBitmapStore. genNextBitmap cancels any unfinished capture, clears the store to null, and
 * submits a new capture to a single background thread. It then blocks the caller for up to 5120 ms
 * on that task. The task only looks up the content view; the bitmap is drawn on the main thread
 * and posted afterwards, so the store may still be null when genNextBitmap returns.
 */
package com.quanetia.xindao.feature.base.ui.act

import android.graphics.Bitmap
import android.view.View
import android.view.Window
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.runOnMainThread
import com.quanetia.widgets.createAnimViewBitmap
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

object BBMExchangeData {

    /**
     * Readers must check both the stored reference and its referent, since null is posted before
     * each capture and the bitmap may be collected.
     */
    val latestBitmapStore = Store<WeakReference<Bitmap>>()

    private val workerThread: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }

    private var curTask: Future<Boolean>? = null

    fun genNextBitmap(window: Window?) {
        try {
            if (curTask != null && !curTask!!.isDone) {
                curTask?.cancel(true)
            }
            latestBitmapStore.postValue(null)
            window?.run {
                curTask = workerThread.submit(GenBitmapCallable(this))
                // 2560 * 2 = 5120 ms. A timeout is swallowed by the catch below without cancelling
                // the task.
                curTask?.get(2560 * 2, TimeUnit.MILLISECONDS)
            }
        } catch (e: Exception) {
        }
    }

    class GenBitmapCallable(private val window: Window) : Callable<Boolean> {

        override fun call(): Boolean {
            return genBitmap()
        }

        private fun genBitmap(): Boolean {
            return try {
                val decorView = window.peekDecorView()
                if (decorView != null) {
                    val contentView = decorView.findViewById<View>(android.R.id.content)
                    if (contentView != null) {
                        // A result of true here means the drawing was handed to the main thread,
                        // not that a bitmap already exists.
                        runOnMainThread {
                            val bmp = contentView.createAnimViewBitmap()
                            latestBitmapStore.postValue(WeakReference(bmp))
                        }
                        true
                    } else false
                } else false
            } catch (e: Exception) {
                false
            }
        }
    }
}
