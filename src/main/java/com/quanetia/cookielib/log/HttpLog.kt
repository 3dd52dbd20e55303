/*
 * Carries one HTTP exchange as a snapshot of a builder and writes it to the log. The fields are
 * read from the Builder when build() runs, so builder calls made after that don't change a built
 * model. toString puts the request line and timing first, then appends each optional section only
 * when it was set. LogUtil logs at error level when a throwable is present and at debug level
 * otherwise.
 */
package com.quanetia.cookielib.log

import android.util.Log

/**
 * One HTTP exchange as the app's LogInterceptor records it: request line, headers and form
 * parameters, the time taken, and the response headers and text body (or the exception thrown).
 */
class HttpLogModel private constructor(builder: Builder) {
    val url = builder.url
    val method = builder.method
    val requestHeaders = builder.requestHeaders
    val params = builder.params
    val throwable = builder.throwable
    val cost = builder.cost
    val responseHeaders = builder.responseHeaders
    val content = builder.content

    override fun toString() = buildString {
        // For example, a GET of /a that took 120 ms starts as "GET /a (120 ms)".
        append(method).append(' ').append(url).append(" (").append(cost).append(" ms)")
        append("\nrequest headers: ").append(requestHeaders)
        // Null sections are left out rather than printed as "null", while request headers always
        // appear, shown as {} when none were given.
        params?.let { append("\nparams: ").append(it) }
        responseHeaders?.let { append("\nresponse headers: ").append(it) }
        content?.let { append("\ncontent: ").append(it) }
        throwable?.let { append("\nerror: ").append(Log.getStackTraceString(it)) }
    }

    class Builder {
        internal var url = ""
        internal var method = ""
        internal var requestHeaders: Map<String, String> = emptyMap()
        internal var params: Map<String, String>? = null
        internal var throwable: Throwable? = null
        /**
         * Cost stays 0 unless it is set, so an unset duration reads as 0 ms.
         */
        internal var cost = 0L
        internal var responseHeaders: Map<String, String>? = null
        internal var content: String? = null

        fun url(url: String) = apply { this.url = url }
        fun method(method: String) = apply { this.method = method }
        fun requestHeaders(headers: Map<String, String>) = apply { requestHeaders = headers }
        fun params(params: Map<String, String>) = apply { this.params = params }
        fun throwable(throwable: Throwable) = apply { this.throwable = throwable }
        fun cost(cost: Long) = apply { this.cost = cost }
        fun responseHeaders(headers: Map<String, String>) = apply { responseHeaders = headers }
        fun content(content: String) = apply { this.content = content }
        fun build() = HttpLogModel(this)
    }
}

/** Writes HTTP exchanges to the log under the tag "http". */
object LogUtil {
    fun http(model: HttpLogModel) {
        if (model.throwable != null) Log.e("http", model.toString()) else Log.d("http", model.toString())
    }
}
