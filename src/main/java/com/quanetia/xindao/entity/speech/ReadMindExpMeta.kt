/*
 * Mutable holder for up to three experience entries, each nullable and reassignable.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class ReadMindExpMeta(
    var experience1: ReadMindExpBean?,
    var experience2: ReadMindExpBean?,
    var experience3: ReadMindExpBean?
)
