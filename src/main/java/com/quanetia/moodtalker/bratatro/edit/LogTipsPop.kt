/*
 * A non-touchable tip popup shown above an anchor view. It types out a log tip string, runs the
 * show animator with Direct.RIGHT_BOTTOM, and closes itself after five seconds. showOnAnchor
 * configures and opens the window, and BasePopupWindow then calls onShowing, which resets the text
 * and queues the typing, show and dismiss work. All three jobs run in the parent fragment's
 * lifecycleScope, and each is cancelled before it is replaced so repeated shows don't stack.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.Direct
import com.quanetia.animator.animatorShowPop
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.utils.textWalkAnim
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow

class LogTipsPop(private val parentFrag: Fragment): BasePopupWindow(parentFrag) {

    private var textJob: Job? = null
    private var dismissJob: Job? = null
    private var showJob: Job? = null
    /**
     * Lazy because contentView only exists after setContentView in init has run.
     */
    private val tvTip by lazy { contentView.findViewById<TextView>(R.id.tv_tips) }
    private val tipsText by lazy { parentFrag.getString(R.string.mdr_bratatro_log_tips) }

    init {
        setContentView(R.layout.mdr_bratatro_pop_mood_temp)
    }

    private fun animShow() {
        showJob?.cancel()
        // launchWhenResumed holds the animation until the fragment is resumed, so a popup opened
        // while the fragment is paused animates only after it resumes.
        showJob = parentFrag.lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.Main) {
                contentView?.animatorShowPop(Direct.RIGHT_BOTTOM)
            }
        }
    }

    private fun delayDismiss(delayTime: Long = 5000) {
        dismissJob?.cancel()
        dismissJob = parentFrag.lifecycleScope.launchWhenResumed {
            // If the fragment leaves RESUMED during the wait, the coroutine resumes only on
            // return, so the popup can stay open longer than delayTime.
            delay(delayTime)
            withContext(Dispatchers.Main) {
                // The popup may already have been closed in another way before the timer fires.
                if (isShowing) dismiss()
            }
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        val dismissAnim = AlphaAnimation(1f, 0.2f)
        dismissAnim.duration = 360L
        return dismissAnim
    }

    override fun onDismiss() {
        super.onDismiss()
        // Stops a pending auto-dismiss left over from a popup that was closed early.
        dismissJob?.cancel()
    }

    override fun onShowing() {
        tvTip.text = ""
        // Each show starts blank and hidden until the queued show animation runs.
        contentView.visibility = View.INVISIBLE
        textJob?.cancel()
        // The returned Job is kept so the next show can cancel an unfinished typing run.
        textJob = parentFrag.textWalkAnim(tipsText, tvTip, 300L)

        animShow()
        delayDismiss()
    }

    fun showOnAnchor(anchor: View, high: Boolean) {
        // The window ignores touches and doesn't close on outside taps, so touches reach the views
        // below and only the timer closes it; offsets move it 210dp left and 24dp or 4dp up.
        setBackgroundColor(Color.TRANSPARENT)
            .setTouchable(false)
            .setOutSideTouchable(true)
            .setClipChildren(false)
            .setOutSideDismiss(false)
            .setPopupGravity(Gravity.TOP)
            .setOffsetX(-210.dp)
            .setOffsetY(if (high) (-24).dp else (-4).dp)
            .showPopupWindow(anchor)
    }
}
