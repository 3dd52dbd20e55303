package http.sse

import android.net.Uri
import com.quanetia.xindao.feature.http.baseUrl
import okhttp3.Request

// Relative urls get the base url prepended; params are appended as query parameters.
fun buildRequest(url: String, params: Map<String, String>? = null): Request {
    // Any url starting with "http", including https, is left absolute.
    var urlFull: String = if (url.startsWith("http")) url else baseUrl + url
    if (params?.isNotEmpty() == true) {
        val paramsSet = Uri.parse(urlFull).queryParameterNames
        // With no existing query, each pair ends in '&', e.g. "a?x=1&y=2&".
        if (paramsSet.isNullOrEmpty()) {
            urlFull = "$urlFull?"
            params.forEach {
                // Keys and values are URL-encoded before insertion.
                urlFull = "$urlFull${Uri.encode(it.key)}=${Uri.encode(it.value)}&"
            }
        } else {
            params.forEach {
                urlFull = "$urlFull&${Uri.encode(it.key)}=${Uri.encode(it.value)}"
            }
        }

        params.forEach {
        }
    }

    return Request.Builder()
        .url(urlFull)
        .build()
}
