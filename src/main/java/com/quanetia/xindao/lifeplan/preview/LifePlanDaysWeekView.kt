/*
 * Shows a three-step week plan as a chain: a description label, three week nodes joined by line
 * views, two intermediate sum views and an end view. The init block inflates the layout, binds the
 * views and hides them all through resetView. animateAppear reveals them in a strict order, where
 * each step starts from the previous step's end action. setData only fills the three week captions
 * and does not animate anything. Since every animation only drives values toward 1, resetView has
 * to run again before animateAppear can visibly replay.
 */
package com.quanetia.xindao.lifeplan.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.xindao.entity.lifeplan.LifePlanDetailBean
import com.quanetia.xindao.feature.views.MultiFadeTextView
import com.quanetia.xindao.lifeplan.R

class LifePlanDaysWeekView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val descLabel: MultiFadeTextView
    private val weekView1: View
    private val weekDesc1: TextView
    private val firstSumView: View
    private val lineView1: View
    private val weekView2: View
    private val weekDesc2: TextView
    private val secondSumView: View
    private val lineView2: View
    private val weekView3: View
    private val weekDesc3: TextView
    private val lineView3: View
    private val sumEndView: FrameLayout

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.mdr_lifeplan_view_days_week, this, true)

        descLabel = findViewById(R.id.descLabel)
        weekView1 = findViewById(R.id.weekView1)
        weekDesc1 = findViewById(R.id.weekDesc1)
        firstSumView = findViewById(R.id.firstSumView)
        lineView1 = findViewById(R.id.lineView1)
        weekView2 = findViewById(R.id.weekView2)
        weekDesc2 = findViewById(R.id.weekDesc2)
        secondSumView = findViewById(R.id.secondSumView)
        lineView2 = findViewById(R.id.lineView2)
        weekView3 = findViewById(R.id.weekView3)
        weekDesc3 = findViewById(R.id.weekDesc3)
        lineView3 = findViewById(R.id.lineView3)
        sumEndView = findViewById(R.id.sumEndView)

        // Starting hidden gives the first animateAppear call something to reveal without an
        // explicit reset.
        resetView()
    }

    /**
     * 链条逐步点亮动画
     * @param imageView 链条图片
     * @param durationMs 动画时长（毫秒）
     * @param onHalf 动画中间点回调
     * @param completion 动画完成回调
     */
    private fun animateLineReveal(
        imageView: View,
        durationMs: Long,
        onHalf: (() -> Unit)? = null,
        completion: (() -> Unit)? = null
    ) {
        // The size check below reads width and height inside post, after a layout pass has had a
        // chance to run.
        imageView.requestLayout()

        imageView.post {
            val viewWidth = imageView.width
            val viewHeight = imageView.height

            // A view with no size, such as one that is gone or not yet laid out, skips the fade
            // but still fires both callbacks at once, so the chain in animateAppear keeps going to
            // onCompletion.
            if (viewWidth <= 0 || viewHeight <= 0) {
                onHalf?.invoke()
                completion?.invoke()
                return@post
            }

            // 透明度动画
            imageView.animate()
                .alpha(1f)
                .setDuration(durationMs)
                .setInterpolator(LinearInterpolator())
                .withEndAction { completion?.invoke() }
                .start()

            // The midpoint is a separate delayed post rather than an animator listener, so 1000 ms
            // gives a callback at 500 ms.
            onHalf?.let { callback ->
                imageView.postDelayed({ callback() }, durationMs / 2)
            }
        }
    }

    /**
     * Traced through the nested callbacks, the sequence ends after about 6200 ms, ignoring post
     * latency: 800 delay + 500 node + 1000 line + 700 node + 1000 line + 700 node + 1000 line +
     * 500 end view. onCompletion runs only after the end view's fade finishes.
     */
    fun animateAppear(onCompletion: (() -> Unit)? = null) {
        descLabel.alpha = 1f
        descLabel.showText("已为你详细规划每个阶段目标", true)

        weekView1.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(500).setStartDelay(800)
            .withEndAction {
                animateLineReveal(lineView1, 1000, onHalf = {
                    firstSumView.animate().alpha(1f).setDuration(400).start()
                }, completion = {
                    weekView2.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(500)
                        .setStartDelay(200).withEndAction {
                            // The second sum view fades in at the halfway point of this line, in
                            // parallel with the rest of the line fade.
                            animateLineReveal(lineView2, 1000,
                                onHalf = {
                                    secondSumView.animate().alpha(1f).setDuration(400).start()
                                },
                                completion = {
                                    weekView3.animate().alpha(1f).scaleX(1f).scaleY(1f)
                                        .setDuration(500).setStartDelay(200)
                                        .withEndAction {
                                            // The third line has no midpoint callback, so the end
                                            // view waits for the whole line fade.
                                            animateLineReveal(lineView3, 1000,
                                                onHalf = null,
                                                completion = {
                                                    sumEndView.animate().alpha(1f).setDuration(500)
                                                        .withEndAction {
                                                            onCompletion?.invoke()
                                                        }.start()
                                                })
                                        }.start()
                                })
                        }.start()
                })
            }.start()
    }

    /**
     * Restores the exact start values animateAppear relies on, so each node grows from 0.1 to full
     * scale, a tenfold increase.
     */
    fun resetView() {
        descLabel.alpha = 0f

        listOf(weekView1, weekView2, weekView3).forEach {
            it.alpha = 0f
            it.scaleX = 0.1f
            it.scaleY = 0.1f
        }

        listOf(firstSumView, secondSumView, sumEndView).forEach { view ->
            view.alpha = 0f
        }

        listOf(lineView1, lineView2, lineView3).forEach {
            it.alpha = 0f
        }
    }

    fun setData(detail: LifePlanDetailBean?) {
        // A null detail leaves the current captions in place.
        detail ?: return
        val wallList = detail.displayWall
        // The first three displayWall entries map by position to the three nodes, and any later
        // entries are ignored. A null list or a missing entry blanks that caption.
        weekDesc1.text = wallList?.getOrNull(0)?.weekTitles ?: ""
        weekDesc2.text = wallList?.getOrNull(1)?.weekTitles ?: ""
        weekDesc3.text = wallList?.getOrNull(2)?.weekTitles ?: ""
    }
}
