/*
 * Spins the image as a refresh indicator. startRefresh starts an endless linear rotation of 900 ms
 * per turn, endRefresh lets the current turn finish and stops at the next repeat, and
 * cancelRefresh stops at once.
 */
package com.quanetia.xindao.feature.views.widgets

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

class RefreshImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val refreshAnim by lazy {
        ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = -1
            duration = 900
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    // endRefresh only sets this flag, so the spin stops here at a full turn
                    // instead of mid-rotation, and isRefreshing stays true until then.
                    if (laterEnd) {
                        laterEnd = false
                        animation.end()
                    }
                }
            })
        }
    }

    private var laterEnd = false

    fun isRefreshing() = refreshAnim.isRunning

    fun startRefresh() {
        // Clears a stop requested earlier, so the new spin is not ended at its first repeat.
        laterEnd = false
        refreshAnim.start()
    }

    fun endRefresh() {
        laterEnd = true
    }

    fun cancelRefresh() {
        refreshAnim.end()
    }
}
