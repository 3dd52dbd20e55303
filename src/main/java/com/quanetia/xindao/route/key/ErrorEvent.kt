/*
 * Defines three string names for request, connection and HTTP error events, inlined at each use
 * because they are const.
 */
package com.quanetia.xindao.route.key

object ErrorEvent {

    /**
     * 请求出错
     */
    const val requestError = "request_error"

    /**
     * net error
     */
    const val connectError = "connect_error"

    /**
     * HTTP error
     */
    const val httpError = "http_error"
}
