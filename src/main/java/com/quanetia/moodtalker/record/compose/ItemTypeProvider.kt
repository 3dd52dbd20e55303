/*
 * Supplies a content type per index for a lazy list and returns null for every index, so all items
 * share one type.
 */
package com.quanetia.moodtalker.record.compose

import com.quanetia.xindao.entity.speech.SpeechSessionMetaBean

class ItemTypeProvider(private val items: List<SpeechSessionMetaBean>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
