/*
 * Extends HttpCallback with two display settings read by loadingProcessNet: showLoading, on by
 * default, controls whether loading, error and hide states are posted, and showEmpty, off by
 * default, enables the empty state.
 */
package com.quanetia.xindao.feature.base.loading

import com.quanetia.loading.EmptyConfig
import com.quanetia.loading.LoadingConfig
import com.quanetia.xindao.route.router.HttpCallback

class LoadingHttpCallback<T>(
    success: ((T?) -> Unit)? = null,
    error: ((error: Int, msg: String) -> Unit)? = null,
    val showLoading: LoadingConfig? = LoadingConfig(),
    val showEmpty: EmptyConfig? = null,
    showErrorMsg: Boolean = true,
    errorMsgWhitelist: List<Int>? = null,
    delay: Long? = null,
    onFinish: ((code: Int, msg: String?, data: Any?) -> Unit)? = null,
    onRequestId: ((requestId: String) -> Unit)? = null
) : HttpCallback<T>(success, error, showErrorMsg, errorMsgWhitelist, delay, onFinish, onRequestId)
