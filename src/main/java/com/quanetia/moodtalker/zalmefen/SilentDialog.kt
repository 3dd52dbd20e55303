/*
 * Builds a cancelable two-button dialog from fixed string resources and passes the caller's left
 * and right click callbacks straight to BaseDialog.
 */
package com.quanetia.moodtalker.zalmefen

import android.content.Context

class SilentDialog(
    context: Context,
    onClickLeft: () -> Unit,
    onClickRight: () -> Unit,
) : BaseDialog(
    context = context,
    title = R.string.mdr_zalmefen_silent,
    leftRes = R.string.mdr_zalmefen_silent_exit,
    rightRes = R.string.mdr_zalmefen_open_volume,
    onClickLeft = onClickLeft,
    onClickRight = onClickRight,
    isCancelable = true
)
