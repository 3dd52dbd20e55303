/*
 * Shows loading, empty and error states for a LoadingViewModel, either inline in a container or as
 * a dialog tied to a host. configure fills the module-level defaults that the binders read later,
 * so it should run before any binding. bindLoading and observeDialog observe the same viewState
 * stream and map each status to a layout or dialog action. toggleEmptyState moves a store between
 * HIDE and EMPTY depending on whether a list has items.
 */
package com.quanetia.loading

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.loading.LoadingStatus.EMPTY
import com.quanetia.loading.LoadingStatus.ERROR
import com.quanetia.loading.LoadingStatus.HIDE
import com.quanetia.loading.LoadingStatus.SHOW
import com.quanetia.util.LifecycleMap
import host.LoadingHost

private var defaultLoadingStr: String = ""
private var defaultLoadingPath: String = ""

private var defaultErrorRes: Int = 0
private var defaultErrorStr: String = ""

private var defaultEmptyRes = 0
private var defaultEmptyStr: CharSequence = ""

private var defaultDialogPath: String = ""
private var retryBtnStr: String = ""
private var dialogStyle = 0

/**
 * Keeps one dialog per host; removing an entry dismisses its dialog, and a new dialog uses
 * whatever dialogStyle was set when it is created.
 */
private val loadingDialogs = object : LifecycleMap<LoadingHost, LoadingDialog>() {
    override fun onEntryRemoved(value: LoadingDialog?) {
        value?.dismiss()
    }

    override fun create(key: LoadingHost): LoadingDialog = LoadingDialog(key.context, dialogStyle)
}

private fun dialogFor(host: LoadingHost): LoadingDialog = loadingDialogs.getOrCreate(host)

fun configure(style: Int, retryBtnStr: String, config: LoadingConfig, emptyConfig: EmptyConfig) {
    dialogStyle = style

    com.quanetia.loading.retryBtnStr = retryBtnStr

    // Each path falls back to the other, so dialogPath null with loadingPath "a" gives "a" for
    // both; if both are null the !! throws.
    defaultDialogPath = config.dialogPath ?: config.loadingPath!!

    defaultLoadingPath = config.loadingPath ?: config.dialogPath!!
    defaultLoadingStr = config.loadingStr

    defaultErrorRes = config.errorRes
    defaultErrorStr = config.errorStr

    defaultEmptyRes = emptyConfig.emptyRes
    defaultEmptyStr = emptyConfig.emptyStr
}

fun LoadingHost.bindLoading(container: ViewGroup, viewModel: LoadingViewModel, emptyBtnText: String? = null,
                showRetryBtn: Boolean = true,
                emptyBtnListener: (() -> Unit)? = null) {
    // Each call adds another layout to the container, so binding twice gives two layouts that
    // react to the same state.
    val loadingLayout = MultiStateLayout(this)
    container.addView(loadingLayout)

    observe(this, viewModel.viewState) { state: LoadingViewState? ->
        state ?: return@observe
        when (state.status) {
            SHOW -> {
                val msg = if (state.loading.highlight) {
                    SpannableString(state.loading.loadingStr).apply {
                        // Highlighting colors the whole message with one fixed color; the same
                        // span is built for the SHOW, EMPTY and ERROR messages.
                        setSpan(ForegroundColorSpan(0xfff8f8f8.toInt()), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    state.loading.loadingStr
                }
                // Clears any button text left by an earlier EMPTY state.
                loadingLayout.setEmptyButtonText(null)
                // The layout prefers loadingPath, then dialogPath, then the configured default,
                // which is the reverse of the dialog order.
                loadingLayout.show(state.loading.loadingPath ?: state.loading.dialogPath ?: defaultLoadingPath, msg)
            }
            HIDE -> loadingLayout.hide()
            EMPTY -> {
                val msg = if (state.empty.highlight) {
                    SpannableString(state.empty.emptyStr).apply {
                        setSpan(ForegroundColorSpan(0xfff8f8f8.toInt()), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    state.empty.emptyStr
                }
                loadingLayout.setEmptyButtonText(state.empty.buttonText)
                loadingLayout.showState(state.empty.emptyRes, msg, emptyBtnText, EMPTY, emptyBtnListener)
            }
            ERROR -> {
                // The error message uses the loading config's highlight flag, not a separate error
                // flag.
                val msg = if (state.loading.highlight) {
                    SpannableString(state.loading.errorStr).apply {
                        setSpan(ForegroundColorSpan(0xfff8f8f8.toInt()), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    state.loading.errorStr
                }
                loadingLayout.setEmptyButtonText(null)
                loadingLayout.showState(state.loading.errorRes, msg,
                        if (showRetryBtn && retryBtnStr.isNotEmpty()) retryBtnStr else null, ERROR,
                        {
                            viewModel.retry.emit(true)
                        }
                )
            }
        }
    }
}

fun LoadingHost.observeDialog(viewModel: LoadingViewModel?) {
    viewModel ?: return

    // isSilent is checked only once, at bind time, so a later change does not attach or detach the
    // observer.
    if (!viewModel.viewState.isSilent()) {
        observe(this, viewModel.viewState) {
            when (it?.status) {
                LoadingStatus.SHOW -> {
                    dialogFor(this).showLoading(it.loading.dialogPath
                            ?: it.loading.loadingPath ?: defaultDialogPath)

                }
                // Every status other than SHOW closes the host's dialog.
                LoadingStatus.HIDE, EMPTY, ERROR -> dialogFor(this).dismiss()
                else -> Unit
            }
        }
    }
}

/**
 * Only HIDE and EMPTY swap with each other: an empty list turns HIDE into EMPTY, and a non-empty
 * list turns EMPTY into HIDE. SHOW and ERROR stay unchanged, and a null current value does
 * nothing.
 */
fun Store<LoadingViewState>.toggleEmptyState(data: List<*>) {
    val current = value ?: return
    if (data.isEmpty()) {
        if (current.status == HIDE) {
            val state = current.copy(LoadingStatus.EMPTY)
            update(state)
        }
    } else {
        if (current.status == EMPTY) {
            val state = current.copy(HIDE)
            update(state)
        }
    }
}
