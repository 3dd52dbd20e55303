/*
 * Connects a LoadingViewModel's loadingState store to the screen, either as an in-page
 * MultiStateLayout overlay or as a per-ViewElement loading dialog. configDefaultLoading fills the
 * file-level defaults, which are read each time a state arrives, so it should run before the first
 * SHOW or ERROR. ERROR taps post to viewModel.retry. resetEmptyState moves a store between HIDE
 * and EMPTY after a list refresh.
 */
package com.quanetia.loading

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import com.quanetia.cookielib.arch.view.ViewElement
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.util.LifecycleMap

private var DialogStyle: Int = 0

@JvmField
internal var DefaultEmptyStr: CharSequence = ""

@JvmField
internal var DefaultErrorStr: String = ""

@JvmField
internal var DefaultLoadingStr: String = ""

/**
 * Retry label for ERROR. When it is empty, no retry button is shown even if retryBtn is true.
 */
private var DefaultRetryBtnStr: String = ""

private var DefaultDialogPath: String = ""

@JvmField
internal var DefaultEmptyRes: Int = 0

@JvmField
internal var DefaultErrorRes: Int = 0

private var DefaultLoadingPath: String = ""

/**
 * 配置默认参数
 *
 * @param retryBtnStr 重试按钮默认文案
 * @param config loading 和 error 默认配置
 * @param emptyConfig 空布局默认配置
 */
fun configDefaultLoading(
    dialogStyle: Int,
    retryBtnStr: String,
    config: LoadingConfig,
    emptyConfig: EmptyConfig
) {
    DialogStyle = dialogStyle
    DefaultRetryBtnStr = retryBtnStr
    // The dialog and loading paths fall back to each other. If both are null, !! throws
    // NullPointerException, so at least one must be set.
    DefaultDialogPath = config.dialogPath ?: (config.loadingPath!!)
    DefaultLoadingPath = config.loadingPath ?: (config.dialogPath!!)
    DefaultLoadingStr = config.loadingStr
    DefaultErrorRes = config.errorRes
    DefaultErrorStr = config.errorStr
    DefaultEmptyRes = emptyConfig.emptyRes
    DefaultEmptyStr = emptyConfig.emptyStr
}

/**
 * Holds one LoadingDialog per ViewElement. instance builds it on the element's rootActivity with
 * DialogStyle, and destroyed dismisses it when one exists.
 */
private val loadingDialogs = object : LifecycleMap<ViewElement, LoadingDialog>() {
    override fun instance(target: ViewElement): LoadingDialog = LoadingDialog(target.rootActivity, DialogStyle)
    override fun destroyed(target: LoadingDialog?) {
        target?.dismiss()
    }
}

private val ViewElement.loadingDialog get() = loadingDialogs[this]

/**
 * 通用 loading 覆盖层：显示加载动画、错误重试、空布局
 *
 * @param container 容器
 * @param viewModel [LoadingViewModel]
 * @param emptyBtnStr 空布局按钮文案，为空则不显示
 * @param retryBtn 是否显示默认错误“重试”按钮
 * @param emptyBtnAction 空布局按钮点击事件
 */
fun ViewElement.initLoadingCover(
    container: ViewGroup,
    viewModel: LoadingViewModel,
    emptyBtnStr: String? = null,
    retryBtn: Boolean = true,
    emptyBtnAction: (() -> Unit)? = null
) {
    // The overlay is added to container immediately; later states only change what it shows.
    val multiStateLayout = MultiStateLayout(this).also {
        container.addView(it)
    }
    observe(viewModel.loadingState) {
        it ?: return@observe
        when (it.state) {
            DisplayState.SHOW -> {
                // Night mode wraps the text in one fixed-color foreground span over its whole
                // length; otherwise the plain string is used.
                val des = if (it.config.isNightMode) {
                    SpannableString(it.config.loadingStr).apply {
                        setSpan(
                            ForegroundColorSpan(0xFFF8F8F8.toInt()),
                            0,
                            length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    it.config.loadingStr
                }
                // Loading and error reset the icon to the default size; only EMPTY applies
                // emptyConfig.iconSize.
                multiStateLayout.resizeIconSize(null)
                // Asset path priority is loadingPath, then dialogPath, then DefaultLoadingPath.
                multiStateLayout.showLoading(
                    it.config.loadingPath ?: (it.config.dialogPath ?: DefaultLoadingPath),
                    des
                )
            }
            DisplayState.HIDE -> {
                multiStateLayout.hideLoading()
            }
            DisplayState.EMPTY -> {
                val des = if (it.emptyConfig.isNightMode) {
                    SpannableString(it.emptyConfig.emptyStr).apply {
                        setSpan(
                            ForegroundColorSpan(0xFFF8F8F8.toInt()),
                            0,
                            length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    it.emptyConfig.emptyStr
                }
                multiStateLayout.resizeIconSize(it.emptyConfig.iconSize)
                // The empty button shows only when emptyBtnStr is non-null, and a tap runs
                // emptyBtnAction.
                multiStateLayout.showInfo(
                    it.emptyConfig.emptyRes,
                    des,
                    emptyBtnStr,
                    DisplayState.EMPTY,
                    emptyBtnAction
                )
            }
            DisplayState.ERROR -> {
                val des = if (it.config.isNightMode) {
                    SpannableString(it.config.errorStr).apply {
                        setSpan(
                            ForegroundColorSpan(0xFFF8F8F8.toInt()),
                            0,
                            length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    it.config.errorStr
                }
                multiStateLayout.resizeIconSize(null)
                // The retry button appears only when retryBtn is true and DefaultRetryBtnStr is
                // non-empty. Tapping it posts true to viewModel.retry.
                multiStateLayout.showInfo(
                    it.config.errorRes,
                    des,
                    if (retryBtn && DefaultRetryBtnStr.isNotEmpty()) DefaultRetryBtnStr else null,
                    DisplayState.ERROR
                ) {
                    viewModel.retry.postEvent(true)
                }
            }
        }
    }
}

/**
 * 使用默认 loading 样式显示 loading 弹窗
 */
fun ViewElement.initLoadingDialog(module: LoadingViewModel?) {
    // A store that already has observers is not given a second handler here.
    if (module == null || module.loadingState.hasObservers()) {
        return
    }
    observe(module.loadingState) {
        it ?: return@observe
        when (it.state) {
            DisplayState.SHOW -> {
                // Dialog path priority is the reverse of the overlay: dialogPath, then
                // loadingPath, then DefaultDialogPath.
                loadingDialog.showLoading(it.config.dialogPath ?: (it.config.loadingPath ?: DefaultDialogPath))
            }
            // Every non-loading state just closes the dialog; no error or empty content is shown.
            DisplayState.HIDE, DisplayState.ERROR, DisplayState.EMPTY -> {
                loadingDialog.dismiss()
            }
        }
    }
}

/**
 * 刷新接口后回调数据，对 list 是否为空进行判断，是否显示空布局
 */
fun Store<LoadingBean?>.resetEmptyState(it: List<*>) {
    // Only HIDE and EMPTY are switched, and a null value is ignored, so SHOW and ERROR are left as
    // they are; copy keeps both configs. Example: state HIDE with an empty list posts EMPTY, and a
    // later non-empty list turns EMPTY back to HIDE.
    value?.let { itx ->
        if (it.isEmpty() && itx.state == DisplayState.HIDE) {
            postValue(itx.copy(state = DisplayState.EMPTY))
        } else if (it.isNotEmpty() && itx.state == DisplayState.EMPTY) {
            postValue(itx.copy(state = DisplayState.HIDE))
        }
    }
}
