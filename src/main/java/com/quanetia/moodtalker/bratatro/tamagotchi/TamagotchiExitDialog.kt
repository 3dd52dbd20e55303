package com.quanetia.moodtalker.bratatro.tamagotchi

import android.content.Context
import com.quanetia.moodtalker.zalmefen.BaseConfirmDialog
import com.quanetia.moodtalker.bratatro.R

/**
 * onClickRight is wired to the right-hand exit button, and the left button shows the cancel label.
 */
class TamagotchiExitDialog(context: Context, onClickRight: () -> Unit) : BaseConfirmDialog(
    context,
    R.string.mdr_tamagotchi_exit_desc,
    left = R.string.cancel,
    right = R.string.mdr_tamagotchi_exit,
    clickRight = onClickRight
)
