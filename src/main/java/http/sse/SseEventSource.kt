/*
 * Opens server-sent event streams on one OkHttp client and keeps the latest source, so a later
 * connect or cancel can stop it. The default client waits 20 seconds to connect and 120 seconds
 * per read, and adds an auth interceptor.
 */
package http.sse

import com.quanetia.xindao.feature.http.interceptor.BaseAuthInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

class SseEventSource(private val client: OkHttpClient = createClient()) {

    /**
     * Cancel does not reset this, so it still refers to the cancelled source.
     */
    var sseClient: EventSource? = null
        private set

    fun httpClient(): OkHttpClient = client

    // Cancels any running source before opening a new one.
    fun connect(request: Request, listener: EventSourceListener): EventSource {
        sseClient?.cancel()
        val factory = EventSources.createFactory(client)

        return factory.newEventSource(request, listener).also {
            sseClient = it
        }
    }

    fun cancel() {
        sseClient?.cancel()
    }
}

private fun createClient(): OkHttpClient {
    return OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .addInterceptor(BaseAuthInterceptor())
        .build()
}
