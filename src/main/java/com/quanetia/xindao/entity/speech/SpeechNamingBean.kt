/*
 * Holds a nullable name and dialog list, and exposes a version of the list capped at two entries.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechNamingBean(
    val name: String?,
    val dialogList: List<String>?,
) {

    fun getTextList(): List<String>? {
        // A null list counts as size 0, so the list is returned unchanged, still null.
        return if ((dialogList?.size ?: 0) > 2) {
            // For a five-entry list this returns entries 0 and 1, as a view of the original list.
            dialogList?.subList(0, 2)
        } else {
            dialogList
        }
    }
}
