/*
 * Navigation setup callback that puts the egg bean's eggId into an ARouter postcard as the string
 * extra extras_arg.
 */
package com.quanetia.xindao.bratatro.meet

import com.alibaba.android.arouter.facade.Postcard
import com.quanetia.xindao.entity.egg.EggModelBean

internal class EggExtrasPostcardInit(private val bean: EggModelBean) : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        postcard.withString("extras_arg", bean.eggId)
    }
}
