/*
 * A rounded, white-bordered frame that acts as a hold-to-confirm button. On press it scales up to
 * 1.1, vibrates, and after 500 ms grows an inner progress bar from its current value to 102 over
 * 1500 ms. When the value reaches 100, onLongPressed fires once and the view fades out and is set
 * gone. Releasing earlier scales it back and shrinks the bar to zero, so a quick re-press resumes
 * from curProgress. isStopped latches after firing, and every later touch is then ignored on
 * release.
 */
package com.quanetia.moodtalker.bratatro.edit.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.addSafeUpdateListener
import com.quanetia.animator.alphaHide
import com.quanetia.cookielib.gone
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.ruffian.library.widget.RFrameLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LongPressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RFrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.mdr_bratatro_view_btn_interrupt, this)
        // -1 as an ARGB color int is opaque white.
        helper.setBorderColorNormal(-1)
        helper.setBorderWidthNormal(1.dp)
        helper.setCornerRadius(15f.dp)
    }

    private val flProgress: View by lazy { findViewById(R.id.fl_progress) }

    var onLongPressed: ((View) -> Unit) ? = null

    private var progressJob: Job? = null
    private var progressAnim: ValueAnimator?= null
    private var scaleAnim: AnimatorSet?= null

    private var isStopped: Boolean = false
    /**
     * Progress in the same units as the bar width in dp, from 0 up to 102, shared by the grow and
     * shrink animators.
     */
    private var curProgress: Float = 0f

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnTouchListener { _, event ->
            when(event?.action) {
                MotionEvent.ACTION_DOWN -> startInterrupt()
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> stopInterrupt()
            }
            // Consuming every event keeps the rest of the gesture coming here, so UP or CANCEL can
            // reach stopInterrupt.
            return@setOnTouchListener true
        }
    }

    private fun setProgress(progress: Float) {
        this.curProgress = progress
        val lp = flProgress.layoutParams
        // The cap keeps the bar inside the button: 102 gives 100.dp, and 50 gives 50.dp.
        lp.width = progress.coerceAtMost(100f).dp.toInt()
        flProgress.layoutParams = lp
    }

    private fun startInterrupt() {
        scaleAnim?.cancel()
        scaleAnim = AnimatorSet()
        val sX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.1f)
        val sY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.1f)
        scaleAnim?.playTogether(sX, sY)
        scaleAnim?.duration = 300
        scaleAnim?.start()

        // Both are cancelled first so only one animator writes setProgress at a time.
        progressJob?.cancel()
        progressAnim?.cancel()

        // With no lifecycle owner, progressJob stays null and the bar never grows; a press then
        // only scales and vibrates.
        progressJob = lifecycleOwner()?.let { owner ->
            owner.lifecycleScope.launch {
                delay(500)
                // The target lies past 100 so that some frame meets the 100 threshold; a press
                // resuming from 40 covers 62 units in the same 1500 ms.
                progressAnim = ValueAnimator.ofFloat(curProgress, 102f)
                progressAnim?.duration = 1500
                progressAnim?.addSafeUpdateListener(owner) { progress: Float ->
                    setProgress(progress)
                    // Held long enough: fire the callback once and hide the button
                    if (progress >= 100f && !isStopped) {
                        onLongPressed?.invoke(this@LongPressButton)
                        isStopped = true
                        alphaHide(0f) {
                            gone()
                        }
                    }
                }
                progressAnim?.start()
            }
        }
        vibrateEffect(800)
    }

    private fun stopInterrupt() {
        // After the callback has fired, the button is hidden, and a release must not scale it or
        // reset the bar.
        if (isStopped) {
            return
        }
        scaleAnim?.cancel()
        scaleAnim = AnimatorSet()
        val sX = ObjectAnimator.ofFloat(this, "scaleX", scaleX, 1f)
        val sY = ObjectAnimator.ofFloat(this, "scaleY", scaleX, 1f)
        scaleAnim?.playTogether(sX, sY)
        scaleAnim?.duration = 300
        scaleAnim?.start()

        progressJob?.cancel()
        progressAnim?.cancel()
        progressAnim = ValueAnimator.ofFloat(curProgress, 0f)
        // The shrink time is proportional to how far the bar got: 50 gives 750 ms, and 0 gives an
        // instant reset.
        progressAnim?.duration = (1500f * curProgress / 100f).toLong()

        lifecycleOwner()?.let {
            progressAnim?.addSafeUpdateListener(it, ::setProgress)
        }
        progressAnim?.start()
    }
}
