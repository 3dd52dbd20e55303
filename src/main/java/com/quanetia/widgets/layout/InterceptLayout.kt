/*
 * A FrameLayout whose touch interception can be forced from outside. A callback installed with
 * mockIntercept is asked on every onInterceptTouchEvent; a true answer claims the gesture from the
 * children, and otherwise FrameLayout's default decision applies.
 */
package com.quanetia.widgets.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Description: touch事件拦截
 */
class InterceptLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 拦截条件接口*/
    interface OnTouchIntercept {
        fun shouldIntercept(): Boolean
    }

    /**
     * Null until mockIntercept is called, and while null interception always falls back to the
     * superclass.
     */
    private var intercept: OnTouchIntercept? = null

    /** 暴露拦截条件设置*/
    fun mockIntercept(mock: OnTouchIntercept) {
        intercept = mock
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        intercept?.let { mock ->
            if (mock.shouldIntercept()) {
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
