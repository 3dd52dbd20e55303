/*
 * One popup menu entry: icon, label and the action code reported on click.
 */
package com.quanetia.moodtalker.chat.widget

data class PopupAction(
    val icon: Int,
    val name: String,
    val action: Int,
)
