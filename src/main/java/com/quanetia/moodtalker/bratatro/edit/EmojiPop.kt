/*
 * A popup bubble with an up or down arrow that is shown next to an anchor view and closes itself
 * after a delay. showOnAnchor stores the arrow side and arrow offset, then configures the popup
 * and shows it. onShowing reads those fields to choose and shift the arrow view, then starts a
 * pop-in animation and a dismiss timer, both bound to the fragment's resumed lifecycle. onDismiss
 * cancels the pending timer.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.Direct
import com.quanetia.animator.animatorShowPop
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.getDp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow

internal class EmojiPop(private val parentFrag: Fragment) : BasePopupWindow(parentFrag) {

    /**
     * Each job is cancelled before it is replaced, so repeated shows leave at most one pending
     * animation and one pending dismiss.
     */
    private var showJob: Job? = null
    private var dismissJob: Job? = null

    private var arrowTop = false

    private val vTop by lazy { contentView.findViewById<View>(R.id.iv_top) }
    private val vBottom by lazy { contentView.findViewById<View>(R.id.iv_bottom) }
    /**
     * X translation applied to both arrow views; each showOnAnchor call overwrites it.
     */
    private var arrowOffset: Float = getDp(23f)

    init {
        setContentView(R.layout.mdr_bratatro_pop_emoji)
    }

    private fun animShow(top: Boolean) {
        showJob?.cancel()
        // launchWhenResumed suspends the block while the fragment is not resumed, so the animation
        // waits for it.
        showJob = parentFrag.lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.Main) {
                contentView?.animatorShowPop(if (top) Direct.LEFT_BOTTOM else Direct.LEFT_TOP)
            }
        }
    }

    private fun delayDismiss(delayTime: Long = 3000L) {
        dismissJob?.cancel()
        dismissJob = parentFrag.lifecycleScope.launchWhenResumed {
            // The delay also pauses while the fragment is not resumed; isShowing skips a popup
            // that is already closed.
            delay(delayTime)
            withContext(Dispatchers.Main) {
                if (isShowing) dismiss()
            }
        }
    }

    /**
     * Fades from full to 0.2 opacity over 360 ms when closing.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AlphaAnimation(1f, 0.2f).apply {
            duration = 360L
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        dismissJob?.cancel()
    }

    override fun onShowing() {
        contentView.visibility = View.INVISIBLE
        // arrowTop true (TOP gravity) shows the bottom arrow and hides the top one; false does the
        // reverse.
        vTop.visibility = if (arrowTop) View.GONE else View.VISIBLE
        vBottom.visibility = if (arrowTop) View.VISIBLE else View.GONE
        vTop.translationX = arrowOffset
        vBottom.translationX = arrowOffset

        // Top placement maps to LEFT_BOTTOM, bottom placement to LEFT_TOP.
        animShow(arrowTop)
        delayDismiss()
    }

    fun showOnAnchor(anchor: View, isTop: Boolean, arrowX: Float, offsetX: Int) {
        arrowTop = isTop
        arrowOffset = arrowX
        // The popup is not touchable and outside taps do not dismiss it, so it closes through the
        // timer or a dismiss call.
        setBackgroundColor(Color.TRANSPARENT)
            .setTouchable(false)
            .setOutSideTouchable(true)
            .setClipChildren(false)
            .setOutSideDismiss(false)
            .setPopupGravity(if (isTop) Gravity.TOP else Gravity.BOTTOM)
            .setOffsetX(offsetX)
            .showPopupWindow(anchor)
    }
}
