/*
 * Picks a male or female avatar background; a null view is ignored.
 */
package speech

import android.widget.ImageView
import com.quanetia.xindao.general.R

fun ImageView?.setAvatarBackground(male: Boolean) {
    this?.setBackgroundResource(if (male) R.drawable.bg_user_avatar_male else R.drawable.bg_user_avatar_female)
}
