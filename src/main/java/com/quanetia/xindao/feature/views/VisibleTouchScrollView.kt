/*
 * A ScrollView that refuses touches while it or any ancestor View has alpha at or below 0. Fully
 * transparent scroll content then neither scrolls nor consumes events.
 */
package com.quanetia.xindao.feature.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.ScrollView
import kotlin.jvm.JvmOverloads

class VisibleTouchScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ScrollView(context, attrs, defStyleAttr, defStyleRes) {

    private fun isReallyVisible(): Boolean {
        // 向上递归检查父容器的alpha值
        var parent: ViewParent = this
        // The walk stops at the first parent that is not a View, which is normally the view root.
        // Only alpha is checked, not visibility.
        while (parent is View) {
            if (parent.alpha <= 0f) {
                return false
            }
            parent = parent.parent
        }
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false here leaves the gesture to the children.
        if (!isReallyVisible()) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Not consuming the event lets it go back up to the parent views.
        if (!isReallyVisible()) {
            return false
        }
        return super.onTouchEvent(ev)
    }
}
