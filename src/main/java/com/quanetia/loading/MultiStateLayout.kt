/*
 * A full-size overlay that inflates layout_multistate into itself and switches between a loading
 * animation, an info view with an optional button, and hidden. state records the last requested
 * DisplayState, and showLoadingTime records when loading last started. Together they let showInfo
 * delay a result that comes right after loading and drop it if another state has been requested
 * since. Callers set the icon size with resizeIconSize before each show.
 */
package com.quanetia.loading

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.arch.view.ViewElement
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.runOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.ui.setOnClick
import com.quanetia.util.dp
import com.quanetia.widgets.svga.AssetsSVGAImageView

@SuppressLint("ViewConstructor")
internal class MultiStateLayout(ve: ViewElement) : ConstraintLayout(ve.rootActivity) {

    private val iconSize by lazy { 157.dp }

    private var loadingView: View

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        // With attachToRoot true, inflate returns the root, so loadingView is this layout and the
        // getters below search its children. It starts hidden until a show call.
        loadingView = LayoutInflater.from(context).inflate(R.layout.layout_multistate, this, true)
        loadingView.hide()
    }

    private var state: DisplayState = DisplayState.HIDE

    private fun attachLoading() {
        if (loadingView.parent == null) {
            addView(loadingView)
        }
    }

    /**
     * These getters run findViewById on every access.
     */
    private val ivLoadingSvga
        get() = loadingView.findViewById<AssetsSVGAImageView>(R.id.iv_loading_svga)

    private val retryBtn
        get() = loadingView.findViewById<Button>(R.id.retry_btn)

    private val tvLoadingDes
        get() = loadingView.findViewById<TextView>(R.id.tv_loading_des)

    private var showLoadingTime = 0L

    private fun doShow(
        res: Int,
        infoStr: CharSequence,
        btnStr: String?,
        btnAction: (() -> Unit)?
    ) {
        loadingView.visibility = View.VISIBLE
        ivLoadingSvga?.setImageResource(res)
        tvLoadingDes?.text = infoStr

        if (btnStr != null) {
            retryBtn?.show()
            retryBtn?.text = btnStr
        } else {
            retryBtn?.hide()
        }

        // The listener is replaced on every show, so the button runs only the latest action; a
        // null action makes taps do nothing.
        retryBtn?.setOnClick {
            btnAction?.invoke()
        }
    }

    /**
     * 显示信息
     *
     * @param res 图标
     * @param infoStr 信息文案
     * @param btnStr 按钮，为`null` 则隐藏
     * @param btnAction 按钮点击事件
     */
    fun showInfo(
        res: Int,
        infoStr: CharSequence,
        btnStr: String? = null,
        state: DisplayState,
        btnAction: (() -> Unit)? = null
    ) {
        // Example: loading started at t=1000 and an error arrives at t=1200, so delayTime is 200
        // and doShow is scheduled after the 300 delay. It is skipped if showLoading or hideLoading
        // has changed state by then. With no loading ever shown, showLoadingTime is 0 and the info
        // shows at once.
        val delayTime = System.currentTimeMillis() - showLoadingTime
        if (delayTime < 500L) {
            runOnMainDelay({
                if (this.state == state) {
                    doShow(res, infoStr, btnStr, btnAction)
                }
            }, 300)
        } else {
            doShow(res, infoStr, btnStr, btnAction)
        }
        // This is set after scheduling, so the delayed check compares against this call's state.
        this.state = state
    }

    /**
     * 显示 loading 动画
     *
     * @param anim 动画资源，放在 `assets` 目录下
     * @param loadingStr loading 文案
     */
    fun showLoading(anim: String, loadingStr: CharSequence) {
        attachLoading()
        showLoadingTime = System.currentTimeMillis()
        loadingView.visibility = View.VISIBLE
        ivLoadingSvga.openAssets(anim)
        tvLoadingDes.text = loadingStr
        retryBtn.hide()
        state = DisplayState.SHOW
    }

    /**
     * 隐藏 loading 动画
     *
     * @param clear 是否清除 svga 资源
     */
    fun hideLoading(clear: Boolean = true) {
        loadingView.visibility = View.GONE
        ivLoadingSvga.stopPlayback(clear)
        ivLoadingSvga.setImageResource(0)
        state = DisplayState.HIDE
    }

    fun resizeIconSize(newSize: Int?) {
        val ivLoadingSvga = ivLoadingSvga
        (ivLoadingSvga.layoutParams as ViewGroup.LayoutParams).apply {
            // A null size restores iconSize (157.dp). Reassigning layoutParams makes the view
            // apply the new size.
            height = newSize ?: iconSize
            width = newSize ?: iconSize
            ivLoadingSvga.layoutParams = this
        }
    }
}
