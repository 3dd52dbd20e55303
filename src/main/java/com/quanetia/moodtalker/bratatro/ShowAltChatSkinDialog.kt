/*
 * Shows a new AltChatSkinDialog on the given activity each time it is invoked, passing
 * allowStateLoss as true.
 */
package com.quanetia.moodtalker.bratatro

import androidx.fragment.app.FragmentActivity
import com.quanetia.moodtalker.bratatro.skin.AltChatSkinDialog
import com.quanetia.xindao.feature.base.ui.dialog.show

private object ShowAltChatSkinDialog : ((FragmentActivity) -> Unit) {

    override fun invoke(act: FragmentActivity) {
        AltChatSkinDialog().show(act, allowStateLoss = true)
    }
}
