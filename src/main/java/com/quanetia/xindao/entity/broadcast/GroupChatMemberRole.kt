/*
 * Lists the kinds of group chat member and turns role strings into them.
 */
package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep

@Keep
enum class GroupChatMemberRole {
    USER,
    EGG,
    OTHER;

    companion object {
        fun from(value: String?): GroupChatMemberRole {
            if (value.isNullOrEmpty()) return OTHER
            // The match is exact and case-sensitive, so "user" or any unknown name gives OTHER.
            return values().firstOrNull { it.name == value } ?: OTHER
        }
    }
}
