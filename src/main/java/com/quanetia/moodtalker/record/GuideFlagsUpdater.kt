/*
 * Sets the healRecord@guide2 and healRecord@guide3 preference flags to true once a non-empty
 * memory list arrives.
 */
package com.quanetia.moodtalker.record

import com.quanetia.storage.PreferenceStore
import com.quanetia.xindao.entity.speech.MemoryMetaBean

private object GuideFlagsUpdater : (List<MemoryMetaBean>?) -> Unit {
    override fun invoke(list: List<MemoryMetaBean>?) {
        // A null or empty list leaves both flags untouched.
        if (list.isNullOrEmpty()) return
        // Each flag is written only while it is still false.
        if (!PreferenceStore.getBoolean("healRecord@guide2", false)) {
            PreferenceStore.putBoolean("healRecord@guide2", true)
        }
        if (!PreferenceStore.getBoolean("healRecord@guide3", false)) {
            PreferenceStore.putBoolean("healRecord@guide3", true)
        }
    }
}
