/*
 * Turns a two-argument key function into an index-only key lookup for a lazy list, reading the
 * item from the captured list, so an out-of-range index throws.
 */
package com.quanetia.moodtalker.record.compose

import com.quanetia.xindao.entity.speech.SpeechSessionMetaBean

class ItemKeyProvider(
    private val key: (index: Int, item: SpeechSessionMetaBean) -> Any,
    private val items: List<SpeechSessionMetaBean>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(index, items[index])
}
