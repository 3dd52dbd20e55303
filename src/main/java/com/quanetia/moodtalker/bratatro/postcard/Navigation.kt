/*
 * Acts as a (Postcard) -> Unit callback that adds extras to an ARouter Postcard from the bean
 * given at construction.
 */
package com.quanetia.moodtalker.bratatro.postcard

import com.alibaba.android.arouter.facade.Postcard
import com.quanetia.xindao.entity.PhotoConfig
import com.quanetia.xindao.entity.speech.SpeechLetterBean

class Navigation(private val bean: SpeechLetterBean) : Function1<Postcard, Unit> {
    override fun invoke(postcard: Postcard) {
        // Each call returns the same postcard, so the extras accumulate; the bean's img goes in as
        // a one-element array.
        postcard.withInt("extras_arg", 0).withParcelable(
            "extras_style",
            PhotoConfig(null, 12)
        ).withCharSequenceArray("extras_data", arrayOf(bean.img))

    }
}
