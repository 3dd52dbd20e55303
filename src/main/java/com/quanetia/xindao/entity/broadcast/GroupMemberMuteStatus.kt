/*
 * Enumerates member mute states and parses strings into them leniently.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

@Keep
enum class GroupMemberMuteStatus {
    ACTIVE,

    MUTED,

    PERMANENT_MUTED;

    companion object {

        fun from(value: String?): GroupMemberMuteStatus {
            // The name match is exact and case-sensitive; null, empty or unrecognised text
            // defaults to ACTIVE instead of throwing.
            return value?.takeIf { it.isNotEmpty() }?.let { s ->
                entries.firstOrNull {
                    it.name == s
                } ?: ACTIVE
            } ?: ACTIVE
        }
    }
}
