/*
 * Puts the dialog's current skin id into a Postcard under extras_append, and puts 0 when no
 * current skin is set.
 */
package com.quanetia.moodtalker.bratatro.skin

import com.alibaba.android.arouter.facade.Postcard

class CurrentSkinExtrasPutter(private val dialog: SkinWearDialog) : (Postcard) -> Unit {

    override fun invoke(postcard: Postcard) {
        postcard.withInt("extras_append", dialog.viewModel.currentSkin.value?.id ?: 0)
    }
}
