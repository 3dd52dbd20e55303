package com.quanetia.xindao.speech

/**
 * A recognized word and its time range.
 */
data class Word(
    val end_time: Long = 0, 
    val start_time: Long = 0, 
    val text: String? = null, 
)
