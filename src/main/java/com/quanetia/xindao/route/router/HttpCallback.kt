/*
 * Optional callbacks and options for an HTTP request; every field has a default, so callers set
 * only what they need, e.g. HttpCallback(success = { ... }).
 */
package com.quanetia.xindao.route.router

open class HttpCallback<T>(val success: ((entity: T?) -> Unit)? = null,
                      val error: ((code: Int, msg: String) -> Unit)? = null,
                      val showErrorMsg: Boolean = true,
                      val errorMsgWhitelist: List<Int>? = null,
                      val delay: Long? = null,
                      val onFinish: ((code: Int, msg: String?, entity: Any?) -> Unit)? = null,
                      val onRequestId: ((String) -> Unit)? = null)
