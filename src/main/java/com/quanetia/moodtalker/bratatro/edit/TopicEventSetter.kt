/*
 * Writes the stored topic into an event map under "topic", replacing any existing value.
 */
package com.quanetia.moodtalker.bratatro.edit

class TopicEventSetter(private val topic: String) : (MutableMap<String, String>) -> Unit {
    override fun invoke(event: MutableMap<String, String>) {
        event["topic"] = topic
    }
}
