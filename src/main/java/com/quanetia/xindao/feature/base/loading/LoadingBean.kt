/*
 * Extends RequestBean with two loading-screen settings and passes every other callback and option
 * unchanged to the superclass constructor.
 */
package com.quanetia.xindao.feature.base.loading

import com.quanetia.loading.EmptyConfig
import com.quanetia.loading.LoadingConfig
import request.RequestBean

/**
 * showLoading defaults to a LoadingConfig, so loadingProcessNet drives the spinner unless null is
 * passed; showEmpty defaults to null, so empty results get no empty status.
 */
class LoadingBean<T> (
    success: ((T?) -> Unit)? = null,
    error: ((Int, String) -> Unit)? = null,
    val showLoading: LoadingConfig? = LoadingConfig(),
    val showEmpty: EmptyConfig? = null,
    showErrorMsg: Boolean = true,
    errorMsgWhitelist: MutableList<Int>? = null,
    delay: Long? = null,
    onFinish: ((Int, String, Any) -> Unit)? = null,
    onRequestId: ((String) -> Unit)? = null,
) : RequestBean<T>(
    success = success,
    error = error,
    showErrorMsg = showErrorMsg,
    errorMsgWhitelist = errorMsgWhitelist,
    delay = delay,
    onFinish = onFinish,
    onRequestId = onRequestId
)
