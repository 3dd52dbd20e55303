/*
 * Confirmation dialog showing the exit description, with a cancel button on the left and an exit
 * button on the right; only the right button receives a callback.
 */
package com.quanetia.moodtalker.bratatro.tamagotchi

import android.content.Context
import com.quanetia.moodtalker.zalmefen.BaseConfirmDialog
import com.quanetia.moodtalker.bratatro.R

class TamagotchiExitDialog(context: Context, onClickRight: () -> Unit) : BaseConfirmDialog(
    context,
    R.string.mdr_tamagotchi_exit_desc,
    leftText = R.string.cancel,
    rightText = R.string.mdr_tamagotchi_exit,
    onClickRight = onClickRight
)
