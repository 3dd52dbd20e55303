/*
 * Sets an avatar background by gender, and does nothing for a null ImageView.
 */
package com.quanetia.xindao.feature.base.ext

import android.widget.ImageView
import com.quanetia.xindao.general.R

fun ImageView?.loadGenderBg(male: Boolean) {
    this?.setBackgroundResource(if (male) R.drawable.bg_user_avatar_male else R.drawable.bg_user_avatar_female)
}
