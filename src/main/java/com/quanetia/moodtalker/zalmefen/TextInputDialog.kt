/*
 * Passes fixed title, tips and button string resources to BaseConfirmDialog and forwards
 * onClickRight; the other callback slots are null.
 */
package com.quanetia.moodtalker.zalmefen

import android.content.Context

class TextInputDialog(
    context: Context,
    onClickRight: () -> Unit
) : BaseConfirmDialog(
    context,
    R.string.mdr_zalmefen_text_input,
    R.string.mdr_zalmefen_text_tips,
    R.string.cancel,
    R.string.notarize,
    null,
    onClickRight,
    null,
    null,
    null,
    true
)
