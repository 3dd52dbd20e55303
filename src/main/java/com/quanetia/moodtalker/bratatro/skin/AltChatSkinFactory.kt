/*
 * Creates a new AltChatSkinDialog every time this factory object is invoked.
 */
package com.quanetia.moodtalker.bratatro.skin

object AltChatSkinFactory : () -> SkinWearDialog.AltChatSkinDialog {

    override fun invoke(): SkinWearDialog.AltChatSkinDialog {
        return SkinWearDialog.AltChatSkinDialog()
    }
}
