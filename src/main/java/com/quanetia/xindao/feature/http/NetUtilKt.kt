/*
 * Runs API calls defined on HttpServiceManager and turns each outcome into callbacks, toasts,
 * analytics events and logs. `http` fires a request on a background coroutine, while `processNet`
 * does the work and can also be awaited for its result pair. Every callback on HttpCallback is
 * posted through runOnNextLooper. The success or error callback comes first and onFinish comes
 * last, whichever branch is taken. `getSilentNetProcessBean` builds an HttpCallback for callers
 * that pass only error and success lambdas.
 */
package com.quanetia.xindao.feature.http

import android.text.TextUtils
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.runOnNextLooper
import com.quanetia.util.ToastUtils
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.route.router.HttpCallback
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.isAppDebug
import com.quanetia.xindao.route.util.userLogout
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import org.kodein.di.instance
import retrofit2.HttpException

/**
 * desc: 网络、协程相关
 */

@OptIn(DelicateCoroutinesApi::class)
fun <T> http(
    request: suspend HttpServiceManager.() -> ResponseEntity<T>?,
    bean: HttpCallback<T>,
) {
    // The launch is fire-and-forget on GlobalScope, so the request is not tied to any caller
    // lifecycle and the returned pair is discarded.
    GlobalScope.launch(Dispatchers.IO) {
        processNet(request, bean)
    }
}

/**
 * 协程解析网络请求
 * @param request 请求接口
 * @param callback 结果回调
 * @return first : 是否失败，true 失败，false 成功；second : 接口返回的数据
 */
suspend fun <T> processNet(
    request: suspend HttpServiceManager.() -> ResponseEntity<T>?,
    callback: HttpCallback<T>,
): Pair<Boolean, T?> {
    // Stays true unless the response reports success, so null responses, server errors and every
    // caught exception all return failed = true with null data.
    var failed = true
    var data: T? = null
    try {
        val startTime = System.currentTimeMillis()
        // HttpServiceManager 由 Kodein 注入
        val serviceManager: HttpServiceManager by appKodein.instance()
        val response: ResponseEntity<T>? = serviceManager.request()
        val time = System.currentTimeMillis() - startTime
        // A null delay becomes 0, which never exceeds the elapsed time, so the `!!` below only
        // runs when delay is set. For example, a delay of 500 ms with a 200 ms request waits 300
        // ms more.
        if ((callback.delay ?: 0L) > time) {
            delay(callback.delay!! - time)
        }
        if (response != null) {
            if (response.isSuccess()) {
                failed = false
                data = response.data
                runOnNextLooper {
                    callback.success?.invoke(data)
                }
            } else {
                // The error callback is posted before the toasts, logout and event below, so
                // callers are told of the failure regardless of which case applies.
                runOnNextLooper {
                    callback.error?.invoke(response.code, response.msg ?: "")
                }
                when {
                    response.tokenFail() -> {
                        // A null whitelist makes the check false, so the toast is shown. Only
                        // codes listed in the whitelist suppress it.
                        if (callback.showErrorMsg && !(callback.errorMsgWhitelist?.contains(response.code) == true)) {
                            ToastUtils.showToast(if (TextUtils.isEmpty(response.msg)) "账号异常,请重新登录" else response.msg)
                        }
                        userLogout()
                    }
                    // Unlike the other two cases, this toast ignores errorMsgWhitelist.
                    response.netError() -> {
                        if (callback.showErrorMsg) {
                            ToastUtils.showToast("网络异常,请稍后再试")
                        }
                    }
                    else -> {
                        if (callback.showErrorMsg && !(callback.errorMsgWhitelist?.contains(response.code) == true)) {
                            ToastUtils.showToast(response.msg)
                        }
                    }
                }
                event("request_error") {
                    put("error_code", "${response.code}")
                    put("error_msg", "${response.code}:${response.msg ?: ""}")
                }
            }
        } else {
            // A null response gets code -2, the same code onFinish reports for it.
            runOnNextLooper {
                callback.error?.invoke(-2, "网络异常,请稍后再试")
            }
        }

        runOnNextLooper {
            // Missing fields fall back to -2, an empty message and an empty string, so onFinish
            // always gets non-null values. The recommend id is forwarded only when present.
            callback.onFinish?.invoke(response?.code ?: -2,
                response?.msg ?: "",
                response?.data ?: "")
            response?.recommendId?.let { recommendId ->
                callback.onRequestId?.invoke(recommendId)
            }
        }
    } catch (e: IOException) { // 断网或者链接超时
        runOnNextLooper {
            callback.error?.invoke(-1, e.message ?: "Net Error")
        }
        Logger.printException(e)
        if (callback.showErrorMsg) {
            ToastUtils.showToast("网络异常(${if (isAppDebug) e.message else e.javaClass.name})")
        }
        event("connect_error") {
            put("connect_exception", e.javaClass.name)
            put("connect_msg", e.message ?: "")
        }
        runOnNextLooper {
            callback.onFinish?.invoke(-1,
                "IOException",
                "")
        }
    } catch (e: HttpException) {
        val log = "HttpException: $e"
        AppLogger.tag("").d(log)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(log)
        }
        runOnNextLooper {
            callback.error?.invoke(-1, e.message() ?: "Net Error")
        }
        val log2 = "网络请求 code: ${e.code()}   message: ${e.message()}"
        AppLogger.tag("").d(log2)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(log2)
        }
        if (callback.showErrorMsg) {
            ToastUtils.showToast("网络异常(${e.code()})")
        }
        event("http_error") {
            put("http_code", "${e.code()}")
            put("http_msg", "${e.code()}:${e.message()}")
        }
        runOnNextLooper {
            callback.onFinish?.invoke(-1,
                "HttpException",
                "")
        }
    } catch (e: Exception) {
        val log = "HttpException: $e"
        AppLogger.tag("").d(log)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(log)
        }
        runOnNextLooper {
            callback.error?.invoke(-1, e.toString())
        }
        // A CancellationException still triggers the error and onFinish callbacks, but no toast.
        if (callback.showErrorMsg && e !is CancellationException) {
            ToastUtils.showToast(if (isAppDebug) {
                "网络异常(${e.message})"
            } else {
                "网络异常，请稍后重试"
            })
        }
        event("http_error") {
            put("http_code", "-2")
            put("http_msg", "$e")
        }
        runOnNextLooper {
            // Unexpected exceptions finish with -2, while IO and HTTP exceptions finish with -1.
            callback.onFinish?.invoke(-2,
                "IllegalException",
                "")
        }
    }
    return Pair(failed, data)
}

fun <T> getSilentNetProcessBean(error: ((Int, String) -> Unit)? = null,
    success: ((T?) -> Unit)? = null): HttpCallback<T> {
    // Builds a callback from the two lambdas, with false fixed as the third constructor argument.
    return HttpCallback(success, error, false)
}
