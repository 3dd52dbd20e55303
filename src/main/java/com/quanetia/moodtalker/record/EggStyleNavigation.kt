/*
 * Puts the view model's current egg id into the Postcard as the extras_style string, or null when
 * no egg value is set.
 */
package com.quanetia.moodtalker.record

import com.alibaba.android.arouter.facade.Postcard

private class EggStyleNavigation(private val frag: MemoryListFrag) : (Postcard) -> Unit {
    override fun invoke(navigation: Postcard) {
        navigation.withString("extras_style", frag.viewModel.eggModel.value?.eggId)
    }
}
