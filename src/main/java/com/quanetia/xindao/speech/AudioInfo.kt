/*
 * Holds an audio duration as a Long, defaulting to zero.
 */
package com.quanetia.xindao.speech

data class AudioInfo(
    val duration: Long = 0
)
