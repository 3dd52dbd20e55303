/*
 * Builds a request for an event stream, putting baseUrl before any url not starting with "http"
 * and appending params as URL-encoded query values.
 */
package com.quanetia.xindao.feature.http.sse

import android.net.Uri
import com.quanetia.xindao.feature.http.baseUrl
import okhttp3.Request

fun newSseRequest(url: String, params: Map<String, String>? = null): Request {
    var reqUrl = url.run {
        if (!startsWith("http")) "$baseUrl$this" else this
    }
    // Appends with & when the url already has a query; otherwise adds ? and a trailing & after
    // each pair, so "chat" with q="a b" becomes baseUrl + "chat?q=a%20b&"; keys are not encoded.
    if (params?.isNotEmpty() == true) {
        val queryParams = Uri.parse(reqUrl).queryParameterNames
        if (!queryParams.isNullOrEmpty()) {
            for ((key, value) in params) {
                reqUrl = "$reqUrl&$key=${Uri.encode(value)}"
            }
        } else {
            reqUrl = "$reqUrl?"
            for ((key, value) in params) {
                reqUrl = "$reqUrl$key=${Uri.encode(value)}&"
            }
        }
    }
    return reqUrl.run {
        Request.Builder().url(this).build()
    }
}
