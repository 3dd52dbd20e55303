package app.sse

import r8.e0_2

/** A Server-Sent Events (SSE) stream. */
interface EventSource {
    val request: e0_2

    fun cancel()

    /** Factory for new event sources. */
    fun interface EventSourceFactory {
        // Declared as a fun interface so that a lambda can implement it, as factory does.
        fun newEventSource(request: e0_2, listener: EventSourceListener): EventSource
    }
}
