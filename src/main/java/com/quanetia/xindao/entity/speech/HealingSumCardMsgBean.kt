/*
 * Holds one card's worth of optional values as a flat set of mutable, nullable properties: single
 * strings for scalar fields and string lists for grouped entries. No field is validated or linked
 * to another, and each starts as null, so callers may fill or replace them in any order and any
 * reader must handle null for every one.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Nullable

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor
 * on the JVM. The generated equals, hashCode and copy cover all properties, and copy shares the
 * same list references rather than duplicating them.
 */
data class HealingSumCardMsgBean(
    @Nullable
    var healId: String? = null,
    @Nullable
    var type: String? = null,
    @Nullable
    var lightSentence: String? = null,
    @Nullable
    var userImage: String? = null,
    @Nullable
    var keep: List<String>? = null,
    @Nullable
    var improve: List<String>? = null,
    @Nullable
    var start: List<String>? = null,
    @Nullable
    var stop: List<String>? = null,
    @Nullable
    var rememberSay: List<String>? = null,
    @Nullable
    var dontSay: List<String>? = null,
    @Nullable
    var keyDecisions: List<String>? = null,
    @Nullable
    var cannotControl: List<String>? = null,
    @Nullable
    var highlights: List<String>? = null,
    @Nullable
    var canControl: List<String>? = null,
    @Nullable
    var surfaceBehavior: String? = null,
    @Nullable
    var copingStyle: String? = null,
    @Nullable
    var feelingsThoughts: String? = null,
    @Nullable
    var beliefsValues: String? = null,
    @Nullable
    var underlyingNeeds: String? = null,
    @Nullable
    var coreDecision: String? = null,
    @Nullable
    var northStar: String? = null,
    @Nullable
    var belief: String? = null,
    @Nullable
    var fear: String? = null,
    @Nullable
    var expectation: String? = null,
    @Nullable
    var securitySource: String? = null,
    @Nullable
    var securityCost: String? = null,
    @Nullable
    var name: String? = null,
    @Nullable
    var tags: List<String>? = null,
    @Nullable
    var careSummary: String? = null,
    @Nullable
    var effect: String? = null,
    @Nullable
    var value1Title: String? = null,
    @Nullable
    var value2Title: String? = null,
    @Nullable
    var value3Title: String? = null,
    @Nullable
    var value4Title: String? = null,
)
