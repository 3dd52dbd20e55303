/*
 * Carries either a tape-generation result or a five-rank result, plus how long to show it.
 */
package com.quanetia.moodtalker.bratatro

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.quanetia.xindao.entity.chat.IMFiveRankResultBody
import com.quanetia.xindao.entity.speech.IMTapeGenCompletedBody

/**
 * The default display duration is 30 × 1000 = 30000 ms, thirty seconds.
 */
@Keep
@StabilityInferred(parameters = 0)
data class TapeNotifyData(
    val tapeData: IMTapeGenCompletedBody? = null,
    val fiveRankData: IMFiveRankResultBody? = null,
    val displayDuration: Long = 30 * 1000L
)
