/*
 * A predicate that matches an egg model whose eggId equals the fragment's current selectedEggId.
 */
package com.quanetia.xindao.bratatro.edit

import com.quanetia.xindao.entity.egg.EggModelBean

private class EggIdMatcher(private val frag: SpeechTargetFrag) : (EggModelBean) -> Boolean {
    override fun invoke(ii: EggModelBean): Boolean = ii.eggId == frag.selectedEggId
}
