/*
 * Frame container that, on a touch-down while visible, starts alphaHide toward alpha 0 and, in its
 * callback, hides the view and calls makeFree on it.
 */
package com.quanetia.moodtalker.memory

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.quanetia.animator.alphaHide
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.makeFree

class TouchAutoHideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            if (it.action == MotionEvent.ACTION_DOWN && visibility == VISIBLE) {
                alphaHide(0F) { view ->
                    view.hide()
                    view.makeFree()
                }
            }
        }
        // The event is always passed on, so the return value and click handling stay those of
        // FrameLayout.
        return super.onTouchEvent(event)
    }
}
