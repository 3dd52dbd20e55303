/*
 * Shows a two-sided comparison: a name on each side above two bars whose widths split the view's
 * width by the left share. setProgress needs the final width, so it either sizes the bars at once
 * or defers to the next layout pass through a one-shot listener. Both paths use the same width
 * maths and the optional 1000 ms grow animation. setName fills the labels, animateShow slides them
 * in from opposite sides, and setProgressColor recolours the bars.
 */
package com.quanetia.moodtalker.memory.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.quanetia.animator.SafeUpdateListener
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.util.getDp
import com.ruffian.library.widget.RView

class AstrologyCompareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    val prLeft by lazy { findViewById<RView>(R.id.progress_left) }
    val prRight by lazy { findViewById<RView>(R.id.progress_right) }
    val tvLeft by lazy { findViewById<TextView>(R.id.tv_left) }
    val tvRight by lazy { findViewById<TextView>(R.id.tv_right) }

    init {
        inflate(context, R.layout.mdr_astrology_view_compare, this)
    }

    /**
     * The left name starts 10 px left of its place and the right one 10 px right; both move inward
     * while fading in.
     */
    fun animateShow() {
        val setLeft = (AnimationSet(true)).apply {
            addAnimation(TranslateAnimation(-10.0f, 0.0f, 0.0f, 0.0f))
            addAnimation(AlphaAnimation(0f, 1f))
        }
        tvLeft.startAnimation(setLeft)
        val setRight = (AnimationSet(true)).apply {
            addAnimation(TranslateAnimation(10.0f, 0.0f, 0.0f, 0.0f))
            addAnimation(AlphaAnimation(0f, 1f))
        }
        tvRight.startAnimation(setRight)
    }

    fun setName(leftName: String?, rightName: String?) {
        tvLeft.text = leftName
        tvRight.text = rightName
    }

    fun setProgress(leftProgress: Float, rightProgress: Float, animated: Boolean = true) {
        // The current width is used only once layout has happened and nothing is pending.
        // Otherwise it may be zero or stale, so the same work waits for onLayoutChange.
        if (isLaidOut && !isLayoutRequested) {
            // 5 dp is held back from the bars. For example, a 310 px width with 5 dp equal to 10
            // px gives 300 px; a leftProgress of 0.4 then yields 120 px left and 180 px right.
            val totalWidth = (width - getDp(5)).toFloat()
            val leftWidth = totalWidth * leftProgress
            val rightWidth = totalWidth - leftWidth
            val owner = lifecycleOwner()
            // The animation runs only when a lifecycle owner is found. Without one, the bars jump
            // straight to their final widths.
            if (animated && owner != null) {
                ValueAnimator.ofFloat(0f, 1f).apply {
                    addUpdateListener(
                        SafeUpdateListener(
                            owner,
                            { value: Float ->
                                prLeft.apply {
                                    updateLayoutParams {
                                        // Inside updateLayoutParams, width is the layout params
                                        // field, not the view's width. The animated fraction grows
                                        // both bars from near zero together. coerceAtLeast(1)
                                        // keeps the value positive, because -1 and -2 mean
                                        // MATCH_PARENT and WRAP_CONTENT. A leftProgress above 1
                                        // would otherwise give the right bar such a value, for
                                        // example -1.5 truncating to -1.
                                        width = (leftWidth * value).toInt().coerceAtLeast(1)
                                    }
                                }
                                prRight.apply {
                                    updateLayoutParams {
                                        width = (rightWidth * value).toInt().coerceAtLeast(1)
                                    }
                                }
                            }
                        )
                    )
                    duration = 1000L
                    start()
                }
            } else {
                // Without animation, the bars take their final widths at once, with the same
                // minimum of 1 px.
                prLeft.apply {
                    updateLayoutParams {
                        width = leftWidth.toInt().coerceAtLeast(1)
                    }
                }
                prRight.apply {
                    updateLayoutParams {
                        width = rightWidth.toInt().coerceAtLeast(1)
                    }
                }
            }
        } else {
            // Each call made before layout adds its own listener, and each listener handles only
            // that call's progress values.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first makes it run once, on the first layout after the
                    // call, instead of on every later layout.
                    v.removeOnLayoutChangeListener(this)
                    // Here width is this view's width, which the layout that fired the listener
                    // has just set.
                    val totalWidth = (width - getDp(5)).toFloat()
                    val leftWidth = totalWidth * leftProgress
                    val rightWidth = totalWidth - leftWidth
                    val owner = lifecycleOwner()
                    // This repeats the immediate path's rule: animate only when an owner exists,
                    // otherwise set the widths directly.
                    if (animated && owner != null) {
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            addUpdateListener(
                                SafeUpdateListener(
                                    owner,
                                    { value: Float ->
                                        prLeft.apply {
                                            updateLayoutParams {
                                                width = (leftWidth * value).toInt().coerceAtLeast(1)
                                            }
                                        }
                                        prRight.apply {
                                            updateLayoutParams {
                                                width = (rightWidth * value).toInt().coerceAtLeast(1)
                                            }
                                        }
                                    }
                                )
                            )
                            duration = 1000L
                            start()
                        }
                    } else {
                        prLeft.apply {
                            updateLayoutParams {
                                width = leftWidth.toInt().coerceAtLeast(1)
                            }
                        }
                        prRight.apply {
                            updateLayoutParams {
                                width = rightWidth.toInt().coerceAtLeast(1)
                            }
                        }
                    }
                }
            })
        }

    }

    fun setProgressColor(leftColor: Int, rightColor: Int) {
        // Only the normal-state background colour is set, through each RView's helper.
        prLeft.helper.setBackgroundColorNormal(leftColor)
        prRight.helper.setBackgroundColorNormal(rightColor)

    }
}
