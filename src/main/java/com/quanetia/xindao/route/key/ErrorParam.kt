/*
 * Defines string names for the fields that go with error events: a code and message, a caught
 * connection exception with its message, and an HTTP code and message. Being const, they are
 * inlined wherever they are used.
 */
package com.quanetia.xindao.route.key

object ErrorParam {

    /**
     * 错误码
     */
    const val errorCode = "error_code"

    /**
     * 错误message
     */
    const val errorMsg = "error_msg"

    /**
     *异常捕获
     */
    const val connectException = "connect_exception"

    /**
     *连接错误msg
     */
    const val connectMsg = "connect_msg"

    /**
     * httpCode
     */
    const val httpCode = "http_code"

    /**
     * httpMessage
     */
    const val httpMsg = "http_msg"
}
