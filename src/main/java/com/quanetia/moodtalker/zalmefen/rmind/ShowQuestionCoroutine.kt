/*
 * Shows a question after a pause: invoking it suspends for delayMillis, then runs textWalkAnim
 * over the bean's content into tvPop and stores the returned animation in the fragment's walkAnim.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import com.quanetia.xindao.entity.speech.ReadMindQuestionBean
import com.quanetia.xindao.feature.base.utils.textWalkAnim
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowQuestionCoroutine(
    private val delayMillis: Long,
    private val fragment: RMindQsFrag,
    private val bean: ReadMindQuestionBean
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // delay is cancellable, so cancelling the caller during the wait means the animation never
        // starts.
        delay(delayMillis)
        val sentence = bean.content
        fragment.walkAnim =
            textWalkAnim(fragment, sentence, fragment.binding.tvPop)
    }

}
