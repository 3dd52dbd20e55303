/*
 * A pull-to-refresh header for SmartRefreshLayout that inflates its own layout into itself and
 * grows the iv_static view as the header is pulled. The refresh layout calls onMoving while the
 * header moves, and only that callback changes anything. The release, animation, state and finish
 * callbacks do nothing, horizontal drag is declined, and autoOpen reports false.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.quanetia.xindao.feature.views.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class NLoadingHeader(context: Context) : LinearLayout(context), RefreshHeader {

    /**
     * Inflating with this as root attaches the layout's views as children and returns this, so
     * findViewById searches the header's own inflated content.
     */
    private val ivStatic: View = LayoutInflater
        .from(context)
        .inflate(R.layout.nloading_header, this)
        .findViewById<View>(R.id.iv_static)

    override fun getView() = this

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate style moves the header along with the content instead of stretching it.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // Scale follows the pull ratio and stops at full size: percent 0.4 gives scale 0.4, while
        // percent 1.3 is clamped to 1.
        if (percent < 1.0f) {
            ivStatic.scaleX = percent
            ivStatic.scaleY = percent
        } else {
            ivStatic.scaleX = 1f
            ivStatic.scaleY = 1f
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {

    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

}
