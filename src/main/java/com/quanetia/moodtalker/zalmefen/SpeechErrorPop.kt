/*
 * Shows a transparent popup above an anchor view, with an error message and an optional retry
 * button that calls onRetry. showOnAnchor stores the text and the retry flag, then shows the
 * popup. onShowing applies those stored values again, because the views are looked up only in
 * onViewCreated, and then starts a slide-in animation. changeLoc hides the popup or shows it again
 * at a new anchor. showLock records that it was hidden by a stat of 0, so a later call can bring
 * it back.
 */
package com.quanetia.moodtalker.zalmefen

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.Direct
import com.quanetia.animator.animatorShowPop
import com.quanetia.util.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow

class SpeechErrorPop(
    private val parentFrag: Fragment,
    private val onRetry: () -> Unit,
) : BasePopupWindow(parentFrag) {

    private var tvMsg: TextView? = null

    private var btnRetry: Button? = null

    private var msgText: CharSequence? = null

    private var showRetry: Boolean = false

    /**
     * Set when changeLoc hides the popup with stat 0, so that a later non-zero call can show it
     * again even though it is no longer showing.
     */
    private var showLock = false

    private var showJob: Job? = null

    init {
        setContentView(R.layout.mdr_zalmefen_pop_talker_error)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AlphaAnimation(1f, 0.2f).apply { duration = 360 }
    }

    override fun onShowing() {
        tvMsg?.text = msgText
        btnRetry?.isVisible = showRetry
        animShow()
    }

    private fun animShow() {
        showJob?.cancel()
        // Cancelling the previous job first means rapid repeated shows run only one animation; the
        // new job waits until the fragment is resumed, then pauses 50 ms.
        showJob = parentFrag.lifecycleScope.launchWhenResumed {
            delay(50)
            withContext(Dispatchers.Main) {
                contentView?.animatorShowPop(Direct.LEFT_BOTTOM)
            }
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        tvMsg = contentView.findViewById(R.id.tv_msg)
        btnRetry = contentView.findViewById<Button?>(R.id.btn_retry)?.apply {
            setOnClickListener {
                onRetry()
            }
        }
    }

    fun showOnAnchor(
        anchor: View,
        msg: CharSequence,
        retry: Boolean,
    ) {

        this.showRetry = retry
        msgText = msg

        // These views are null until the content view exists, so the safe calls may do nothing;
        // onShowing then applies the stored values.
        btnRetry?.isVisible = retry
        tvMsg?.text = msg
        setBackgroundColor(Color.TRANSPARENT)
            .setTouchable(true)
            .setOutSideTouchable(true)
            .setClipChildren(false)
            .setOutSideDismiss(false)
            .setPopupGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
            .setOffsetY(10.dp)
            .showPopupWindow(anchor)

    }

    fun changeLoc(stat: Int?, anchor: View) {
        if (!isShowing && !showLock) return
        // Example: stat 0 while shown sets the lock and hides the popup; a later stat of 1 or null
        // passes the guard and shows it at the new anchor.
        if (stat == 0) {
            showLock = true
            dismiss(false)
            return
        } else {
            showLock = false
            dismiss(false)
        }
        setBackgroundColor(Color.TRANSPARENT)
            .setTouchable(true)
            .setOutSideTouchable(true)
            .setClipChildren(false)
            .setOutSideDismiss(false)
            .setPopupGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
            .setOffsetY(10.dp)
            .showPopupWindow(anchor)
        // Restores full opacity on the content view after it is shown again.
        contentView.alpha = 1f
    }

}
