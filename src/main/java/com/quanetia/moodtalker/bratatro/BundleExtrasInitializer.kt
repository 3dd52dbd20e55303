/*
 * Fills a Bundle with extras for one speech letter: a fixed style of 1, the letter's id, and the
 * whole letter serialized as JSON.
 */
package com.quanetia.moodtalker.bratatro

import android.os.Bundle
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.SpeechLetterBean

private class BundleExtrasInitializer(private val letterBean: SpeechLetterBean) :
    (Bundle) -> Unit {

    override fun invoke(extras: Bundle) {
        extras.apply {
            putInt("extras_style", 1)
            putString("extras_arg", letterBean.letterId)
            putString("extras_data", letterBean.toJson())
        }
    }
}
