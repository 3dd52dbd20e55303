package com.quanetia.xindao.feature.http.sse

import com.quanetia.xindao.feature.http.interceptor.BaseAuthInterceptor
import app.sse.a_2
import app.sse.b_2
import app.sse.d
import r8.c0_2
import r8.e0_2
import java.util.concurrent.TimeUnit

class OkSse(
    val client: c0_2 = c0_2.a_2()
        .catch_(20, TimeUnit.SECONDS)
        .w(120, TimeUnit.SECONDS)
        .for_(BaseAuthInterceptor())
        .case_()
) {

    /**
     * Holds only the latest event source. Each new stream cancels the one before it.
     */
    var sseClient : a_2? = null
        private set

    fun close() {
        sseClient?.cancel()
    }

    fun newServerSentEvent(request: e0_2, listener: b_2): a_2 {
        // Cancel first so at most one stream per OkSse stays open.
        sseClient?.cancel()
        sseClient = d.no(client).on(request, listener)
        return sseClient!!
    }
}
