/*
 * Shows a new ChatSkinDialog on the given activity on each invocation, passing allowStateLoss as
 * true.
 */
package com.quanetia.moodtalker.bratatro

import androidx.fragment.app.FragmentActivity
import com.quanetia.moodtalker.bratatro.skin.ChatSkinDialog
import com.quanetia.xindao.feature.base.ui.dialog.show

private object ShowChatSkinDialog : ((FragmentActivity) -> Unit) {

    override fun invoke(act: FragmentActivity) {
        ChatSkinDialog().show(act, allowStateLoss = true)
    }
}
