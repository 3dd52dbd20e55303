package com.quanetia.moodtalker.zalmefen.startalk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Submits the given text after the given milliseconds
 *
 * @param delayMillis The time to await
 * @param frag The fragment associated with the view
 * @param text The text to submit
 */
internal class DelayedSubmitCoroutine(
    private val delayMillis: Long,
    private val frag: StarTalkGraphFrag,
    private val text: String,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; cancelling the launching scope during the delay stops the
     * submit.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        // Passes true as the second argument on every delayed submit.
        frag.submitText(text, true)
    }
}
