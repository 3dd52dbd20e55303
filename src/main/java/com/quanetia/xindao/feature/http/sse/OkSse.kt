/*
 * Opens server-sent event streams on an OkHttpClient, by default with 20 s connect and 120 s read
 * timeouts and BaseAuthInterceptor. sseClient holds only the latest stream, so opening a new one
 * or calling close cancels it.
 */
package com.quanetia.xindao.feature.http.sse

import com.quanetia.xindao.feature.http.interceptor.BaseAuthInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import java.util.concurrent.TimeUnit

class OkSse(
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .addInterceptor(BaseAuthInterceptor())
        .build()
) {

    var sseClient : EventSource? = null
        private set

    fun close() {
        // Cancels without clearing sseClient, so the cancelled source stays readable.
        sseClient?.cancel()
    }

    fun newServerSentEvent(request: Request, listener: EventSourceListener): EventSource {
        sseClient?.cancel()
        sseClient = EventSources.createFactory(client).newEventSource(request, listener)
        return sseClient!!
    }
}
