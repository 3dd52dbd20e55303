/*
 * A ScrollView that ignores touch input: both touch hooks return false, so the user cannot drag it
 * and gestures go to other views. Scrolling started from code is not touched by these overrides.
 */
package com.quanetia.moodtalker.bratatro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import androidx.compose.runtime.internal.StabilityInferred

/**
 * 滚动事件不执行
 */
@StabilityInferred(parameters = 0)
class NonScrollableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ScrollView(context, attrs, defStyleAttr, defStyleRes) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false // 禁止 ScrollView 处理触摸事件
    }

    /**
     * Returning false on ACTION_DOWN also means the view gets no later events of that gesture.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false // 禁止 ScrollView 处理触摸事件
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
