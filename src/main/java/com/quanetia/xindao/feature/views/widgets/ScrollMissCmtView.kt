/*
 * Shows a list of comments one after another, adding one every 800 ms to a LinearLayout inflated
 * as this view's first child. A main-looper Handler drives the sequence. Message 0 adds the next
 * TextView, and that view's LayoutTransition fade-in posts message 1 to fade the oldest entry and
 * message 2 to remove it once countLimit is reached or passed. showComment resets and starts the
 * sequence, dismissComment stops and clears it, and resume restarts appending from where it
 * stopped.
 */
package com.quanetia.xindao.feature.views.widgets

import android.animation.Animator
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Pools
import com.quanetia.util.dp
import com.quanetia.xindao.feature.views.R

class ScrollMissCmtView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 容器
     */
    private val llContainer by lazy { getChildAt(0) as LinearLayout }

    /**
     * 进出场动画
     */
    private val transition by lazy { LayoutTransition() }

    /**
     * textView池
     */
    private val textViewPool by lazy { Pools.SimplePool<TextView>(10) }

    var countLimit = 8

    init {
        // Must run before the transition is set up, because llContainer reads child 0, which
        // exists only after this inflate.
        View.inflate(context, R.layout.mdr_view_scroll_comment, this)
        // 入场动效
        val appearingAnimator = ObjectAnimator.ofFloat(null, "alpha", 0f, 1F)
            .setDuration(800)
        appearingAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                // Fading the oldest entry is requested once the container holds countLimit or more
                // children when a fade-in starts. The message is posted, so the fade runs on a
                // later loop pass.
                if (llContainer.childCount >= countLimit) {
                    // 淡出最早的一条
                    updateHandler?.sendEmptyMessage(1)
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                // Removal waits for the fade-in to end and needs strictly more than countLimit
                // children, so the oldest entry has that 800 ms to fade out before it goes.
                if (llContainer.childCount > countLimit) {
                    // 删原来的
                    updateHandler?.sendEmptyMessage(2)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

        })
        transition.setAnimator(LayoutTransition.APPEARING, appearingAnimator)
        // 出场动效
        val disappearingAnimator = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofFloat("alpha", 0F, 0F)
        ).setDuration(800)
        transition.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnimator)
        llContainer.layoutTransition = transition
    }

    /**
     * Declared after init, so it is null while the constructor runs; the listeners only read it
     * later. Message 0 appends a comment and repeats every 800 ms while comments remain, 1 fades
     * the oldest, 2 removes
     * it.
     */
    private var updateHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    // Ends the chain once every comment has been shown, and an empty list ends
                    // here on the first message.
                    if (curIdx >= cmtList.size) return
                    val textView = obtainTextView()
                    llContainer.addView(textView)
                    sendEmptyMessageDelayed(0, 800)
                    curIdx++
                }
                1 -> {
                    // The ViewPropertyAnimator starts by itself, and the entry stays in the layout
                    // until message 2 removes it.
                    llContainer.getChildAt(0).animate().alpha(0f).setDuration(800)
                }
                2 -> {
                    llContainer.removeViewAt(0)
                }
            }
        }
    }

    /**
     * 待出现的评论列表
     */
    private val cmtList = arrayListOf<CharSequence>()

    /**
     * 当前待出现的 idx
     */
    private var curIdx = 0

    /**
     * Reuses a pooled TextView when one is available and otherwise builds a styled one. Either way
     * it takes its text from cmtList at curIdx, or null text if that index is past the end.
     */
    private fun obtainTextView(): TextView {
        return (textViewPool.acquire()
            ?: TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setPadding(21.dp, 10.dp, 21.dp, 10.dp)
                maxLines = 2
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                setTextColor(Color.WHITE)
                setBackgroundResource(R.drawable.mdr_views_shape_comment)
            })
            .also { tv ->
                tv.text = cmtList.getOrNull(curIdx)
            }
    }

    fun showComment(list: List<CharSequence>) {
        // Drops any pending append and resets the index and list first, so the new list starts
        // from its first item.
        dismissComment()
        cmtList.addAll(list)
        updateHandler?.sendEmptyMessage(0)
    }

    fun dismissComment() {
        updateHandler?.removeMessages(0)
        llContainer.removeAllViews()
        curIdx = 0
        cmtList.clear()
    }

    fun resume() {
        // Removing before sending keeps a single append chain running, which continues from
        // curIdx.
        updateHandler?.removeMessages(0)
        updateHandler?.sendEmptyMessage(0)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        updateHandler?.removeCallbacksAndMessages(null)
        // Every call goes through this handler with a safe call, so after detaching, showComment
        // and resume no longer post anything.
        updateHandler = null
    }
}
