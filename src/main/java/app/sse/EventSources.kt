/*
 * Builds event sources around a_2 in two ways: starting a new connection from a client and a
 * request, or attaching a listener to a response already received. The factory wraps
 * createEventSource so other code can create sources from a client without calling this object
 * directly.
 */
package app.sse

import f9.a_2
import kotlin.jvm.JvmStatic
import r8.c0_2
import r8.e0_2
import r8.g0_2

object EventSources {

    /** Creates and connects an event source, asking for text/event-stream when no Accept header is set. */
    fun createEventSource(client: c0_2, request: e0_2, listener: EventSourceListener): EventSource {
        val request = if (request.this_("Accept") == null) {
            request.final_().on("Accept", "text/event-stream").no()
        } else {
            request
        }
        val eventSource = a_2(request, listener)
        eventSource.new_(client)
        return eventSource
    }

    @JvmStatic
    fun connect(response: g0_2, listener: EventSourceListener) {
        val eventSource = a_2(response.A(), listener)
        eventSource.case_(response)
    }

    @JvmStatic
    fun factory(client: c0_2): EventSource.EventSourceFactory = EventSource.EventSourceFactory { request, listener ->
        createEventSource(client, request, listener)
    }
}
