/*
 * Tests whether an egg's eggId equals the fragment's currentEggId, which is read fresh on each
 * call.
 */
package com.quanetia.moodtalker.zalmefen

import com.quanetia.xindao.entity.egg.EggModelBean

internal class EggIdMatcher(private val fragment: BaseSelectTalkerFrag) : (EggModelBean) -> Boolean {
    override fun invoke(it: EggModelBean) = it.eggId == fragment.currentEggId
}
