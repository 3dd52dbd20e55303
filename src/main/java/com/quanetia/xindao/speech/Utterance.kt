/*
 * Describes one recognized segment with start and end times, text, word timings and a stability
 * flag.
 */
package com.quanetia.xindao.speech

data class Utterance(
    val additions: UtteranceAdditions? = null,
    /**
     * 是否是稳定结果
     */
    val definite: Boolean = false,
    val end_time: Long = 0L,
    val start_time: Long = 0L,
    val text: String? = null,
    /**
     * 时间戳结果
     */
    val words: List<Word>? = null,
)
