/*
 * RecyclerView that scrolls horizontally one pixel every 30 ms while auto scroll runs, pausing on
 * touch and resuming on release. startHorScroll sets both flags and posts the poll task; the task
 * scrolls and reposts itself only while running and canRun both hold. stopHorScroll clears running
 * and removes pending posts but leaves canRun true, so lifting a finger restarts scrolling.
 */
package com.quanetia.xindao.feature.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.quanetia.xindao.general.R

import java.lang.ref.WeakReference

@Suppress("SpellCheckingInspection")
class AutoScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.recyclerViewStyle
) : RecyclerView(context, attrs, defStyleAttr) {

    private val delayTime = 30L
    var canRun = false
    private var running = false
    private val autoPollTask by lazy {
        AutoPollTask(this)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (running) {
                    stopHorScroll()
                }
            }
            // Restarts only if canRun was set, which only startHorScroll does; nothing in this
            // class clears it.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> if (canRun) {
                startHorScroll()
            }
        }
        return super.onTouchEvent(e)
    }

    fun startHorScroll() {
        // Removing the pending post first keeps two self-reposting chains from running at once and
        // doubling the speed.
        if (running) {
            stopHorScroll()
        }
        canRun = true
        running = true
        postDelayed(autoPollTask, delayTime)
    }

    fun stopHorScroll() {
        running = false
        removeCallbacks(autoPollTask)
    }

    class AutoPollTask(reference: AutoScrollRecyclerView?) : Runnable {
        /**
         * Held weakly so a queued task does not keep a detached view alive; run does nothing once
         * the view is gone.
         */
        private val mReference: WeakReference<AutoScrollRecyclerView> = WeakReference(reference)

        override fun run() {
            val recyclerView = mReference.get()
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                recyclerView.nestedScrollBy(1, 0)
                recyclerView.postDelayed(recyclerView.autoPollTask, recyclerView.delayTime)
            }
        }
    }
}
