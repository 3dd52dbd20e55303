/*
 * Shows a short text tip as a popup anchored to a view, then closes it on a timer. showOnAnchor
 * stores the text, direction and duration, configures the popup and shows it. onShowing then fills
 * and styles the TextView, starts the entrance animation and schedules dismissal. Both steps run
 * as jobs in the fragment's lifecycleScope, and each new run cancels the previous job of the same
 * kind.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow

class ContentPop(
    private val parentFrag: Fragment
) : BasePopupWindow(parentFrag) {

    private val tvTip by lazy {
        contentView.findViewById<TextView>(R.id.tv_tips)
    }

    // 方向
    private var isTop: Boolean = false

    // 内容
    private var showContent: String? = null

    // 显示时间
    private var showTime = 5000L

    private val horPadding: Int by lazy {
        20.dp
    }

    private val verPadding: Int by lazy {
        14.dp
    }

    init {
        setContentView(R.layout.mdr_bratatro_pop_content)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AlphaAnimation(1F, 0.2F).also { it.duration = 360 }
    }

    private fun animShow() {
        showJob?.cancel()
        // launchWhenResumed suspends the block while the fragment is not resumed, so the animation
        // waits until it is.
        showJob = parentFrag.lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.Main) {
                contentView?.animatorShowPop(
                    if (isTop)
                        Direct.RIGHT_BOTTOM
                    else
                        Direct.LEFT_TOP
                )
            }
        }
    }

    private var dismissJob: Job? = null
    private var showJob: Job? = null

    private fun delayDismiss(delayTime: Long = 5000L) {
        dismissJob?.cancel() // 取消任务
        dismissJob = parentFrag.lifecycleScope.launchWhenResumed {
            // 延迟关闭
            delay(delayTime)
            withContext(Dispatchers.Main) {
                // 关闭弹窗
                if (isShowing)
                    dismiss()
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cancelling here stops an old timer from dismissing a later showing of the same popup.
        dismissJob?.cancel()
    }

    override fun onShowing() {
        contentView.visibility = View.INVISIBLE
        tvTip.text = showContent
        if (isTop) {
            tvTip.setBackgroundResource(R.drawable.bg_talkheal_content_explain_top)
            // A top tip gets the smaller vertical padding above and the 20dp padding below; the
            // else branch mirrors this.
            tvTip.setPadding(horPadding, verPadding, horPadding, horPadding)
        } else {
            tvTip.setBackgroundResource(R.drawable.bg_talkheal_content_explain)
            tvTip.setPadding(horPadding, horPadding, horPadding, verPadding)
        }
        animShow()
        delayDismiss(showTime)
    }

    fun showOnAnchor(
        anchor: View,
        offsetX: Int,
        gravity: Int,
        text: String,
        stime: Long
    ) {
        showContent = text
        // A bit test, so combined gravities still count: Gravity.TOP or Gravity.CENTER_HORIZONTAL
        // yields TOP and sets isTop.
        isTop = gravity and Gravity.TOP == Gravity.TOP
        showTime = stime
        // Outside-dismiss is off, so the popup closes through the delayed dismiss or an explicit
        // dismiss() call.
        setBackgroundColor(Color.TRANSPARENT)
            .setTouchable(false)
            .setOutSideTouchable(true)
            .setClipChildren(false)
            .setOutSideDismiss(false)
            .setPopupGravity(gravity)
            .setOffsetX(offsetX)
            .showPopupWindow(anchor)
    }
}
