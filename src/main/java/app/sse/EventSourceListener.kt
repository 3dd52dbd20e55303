/*
 * Lifecycle callbacks for an event source; each has an empty body, so subclasses override only
 * what they need.
 */
package app.sse

import r8.g0_2

abstract class EventSourceListener {
    open fun onOpen(eventSource: EventSource, response: g0_2) {
    }

    open fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
    }

    open fun onClosed(eventSource: EventSource) {
    }

    open fun onFailure(eventSource: EventSource, t: Throwable?, response: g0_2?) {
    }
}
