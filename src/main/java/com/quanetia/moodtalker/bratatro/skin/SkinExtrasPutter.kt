/*
 * Puts a fixed skin bean's id into a Postcard under extras_append, taking the id from the bean
 * given at construction.
 */
package com.quanetia.moodtalker.bratatro.skin

import com.alibaba.android.arouter.facade.Postcard
import com.quanetia.xindao.entity.egg.EggSkinBean

class SkinExtrasPutter(private val bean: EggSkinBean) : (Postcard) -> Unit {

    override fun invoke(postcard: Postcard) {
        postcard.withInt("extras_append", bean.id)
    }
}
