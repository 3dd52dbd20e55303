package com.quanetia.xindao.entity.speech

import nullability.Nullable2

/**
 * Every field is nullable and defaults to null, so the bean can be built with no arguments, and
 * readers must handle any field or list being absent. Equality and hashCode cover all fields, and
 * since they are vars, changing one changes the hash.
 */
data class HealingSumCardMsgBean(
    @Nullable2
    var healId: String? = null,
    @Nullable2
    var type: String? = null,
    @Nullable2
    var lightSentence: String? = null,
    @Nullable2
    var userImage: String? = null,
    @Nullable2
    var keep: List<String>? = null,
    @Nullable2
    var improve: List<String>? = null,
    @Nullable2
    var start: List<String>? = null,
    @Nullable2
    var stop: List<String>? = null,
    @Nullable2
    var rememberSay: List<String>? = null,
    @Nullable2
    var dontSay: List<String>? = null,
    @Nullable2
    var keyDecisions: List<String>? = null,
    @Nullable2
    var cannotControl: List<String>? = null,
    @Nullable2
    var highlights: List<String>? = null,
    @Nullable2
    var canControl: List<String>? = null,
    @Nullable2
    var surfaceBehavior: String? = null,
    @Nullable2
    var copingStyle: String? = null,
    @Nullable2
    var feelingsThoughts: String? = null,
    @Nullable2
    var beliefsValues: String? = null,
    @Nullable2
    var underlyingNeeds: String? = null,
    @Nullable2
    var coreDecision: String? = null,
    @Nullable2
    var northStar: String? = null,
    @Nullable2
    var belief: String? = null,
    @Nullable2
    var fear: String? = null,
    @Nullable2
    var expectation: String? = null,
    @Nullable2
    var securitySource: String? = null,
    @Nullable2
    var securityCost: String? = null,
)
