package com.quanetia.moodtalker.zalmefen

import android.content.Context

/**
 * Confirm dialog for silent volume. The left button maps to the exit text, the right to opening
 * volume; either button dismisses it.
 */
class VolumeWarnDialog(
    context: Context,
    onClickLeft: () -> Unit,
    onClickRight: () -> Unit
) : BaseConfirmDialog(
    context, R.string.mdr_zalmefen_silent, leftText = R.string.mdr_zalmefen_silent_exit,
    rightText = R.string.mdr_zalmefen_open_volume, onClickLeft = onClickLeft, onClickRight = onClickRight
) {
}
