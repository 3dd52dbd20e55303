package com.quanetia.xindao.route.router

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.route.router.base.KodeinRouter
import com.quanetia.xindao.route.service.HttpServiceManager

/**
 * success receives T?, so callbacks must handle null data; showToast has no default, so every
 * caller must pass it.
 */
abstract class FeatureNetRouter : KodeinRouter() {

    /**
     * 网络请求通用入口。
     *
     * @param request 网络请求 suspend 函数 [T] 结果数据。
     * @param success 类型安全的请求成功回调。
     * @param error 错误结果回调。
     * @param showToast 是否错误 toast 提示处理。
     */
    abstract fun <T> routeHttp(
        request: suspend HttpServiceManager.() -> ResponseEntity<T>?,
        success: ((T?) -> Unit)? = null,
        error: ((code: Int, msg: String) -> Unit)? = null,
        showToast: Boolean
    )
}
