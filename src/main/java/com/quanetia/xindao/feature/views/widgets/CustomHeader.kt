/*
 * Supplies the pull-to-refresh header for a RefreshLayout, with a static image that grows as the
 * user pulls and an SVGA animation that plays while the refresh runs. The layout calls onMoving on
 * each drag step to resize the static image, and onStateChanged to switch between the two views.
 * onStartAnimator resumes the animation and onFinish pauses it. Both views start out of sight
 * until the state reaches PullDownToRefresh or Refreshing.
 */
package com.quanetia.xindao.feature.views.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.feature.views.R
import com.quanetia.xindao.feature.views.guide.util.ScreenUtils
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class CustomHeader(context: Context) : LinearLayout(context), RefreshHeader {

    /**
     * Animated view, shown only in the Refreshing state; its playback is resumed in
     * onStartAnimator and paused in onFinish.
     */
    private var iv: AssetsSVGAImageView

    /**
     * Image shown while pulling and at release; its square size follows the drag percent in
     * onMoving.
     */
    private var ivStatic: ImageView
    /**
     * Full size of the static image in pixels, derived from 60 dp; it is reached at percent 1.0
     * and never exceeded.
     */
    private val viewHeight: Int

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_header, this)
        iv = view.findViewById(R.id.iv)
        ivStatic = view.findViewById(R.id.iv_static)
        iv.hide()
        ivStatic.gone()
        viewHeight = ScreenUtils.dp2px(context, 60)
    }

    /**
     * The layout places and moves the returned view, so the header returns itself.
     */
    override fun getView(): CustomHeader {
        return this
    }
    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg colors: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onMoving(
        isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int
    ) {
        // 下拉刷新过程，控制拉伸
        if (percent <= 1.0) {
            // Size grows linearly with the pull, so if viewHeight were 180 px, a percent of 0.5
            // gives 90 px; width is set to the same value to keep the image square.
            val imageHeight = (viewHeight * percent).toInt()

            val params = ivStatic.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            params.height = imageHeight
            params.width = imageHeight
            ivStatic.layoutParams = params
        } else if (ivStatic.height != viewHeight) {
            val params = ivStatic.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            params.height = viewHeight
            params.width = viewHeight
            ivStatic.layoutParams = params
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onReleased(
        refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int
    ) {
    }

    @SuppressLint("RestrictedApi")
    override fun onStartAnimator(
        refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int
    ) {
        iv.resumePlayback()
    }

    @SuppressLint("RestrictedApi")
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        iv.pausePlayback()
        // The layout treats this value as a delay in milliseconds before closing the header, so 0
        // closes it at once.
        return 0
    }
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    @SuppressLint("RestrictedApi")
    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }

    @SuppressLint("RestrictedApi")
    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Any other state only hides the animation and leaves the static image as it was.
        when (newState) {
            // 下拉过程，加载静态图片
            RefreshState.PullDownToRefresh -> {
                ivStatic.show()
                iv.hide()
            }
            // 释放瞬间，加载静态图片
            RefreshState.ReleaseToRefresh -> {
                ivStatic.show()
                iv.hide()
            }
            // 刷新过程，加载播放SVGA
            RefreshState.Refreshing -> {
                ivStatic.gone()
                iv.show()
            }
            else -> iv.hide()
        }
    }
}
