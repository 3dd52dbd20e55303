/*
 * Builds an avatar badge from a background image and a clipped container that holds two image
 * views, only one of which is visible after setData. setData picks the egg layout, with its own
 * background, for three exact uuids and loads the image URL into the egg view. Any other uuid, or
 * null, uses the user background and loads the image into the user view. Both image views sit
 * inside the clip view, so their edges follow its polygon rather than their square bounds.
 */
package com.quanetia.moodtalker.moments.theater

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.moments.R
import com.quanetia.util.dp
import com.quanetia.xindao.feature.image.loadImageSilent

/** 剧场入口头像：彩蛋动物或用户头像 */
class TheaterEntryAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val bgView = ImageView(context)
    val avatarClipView = TheaterEntryClipView(context)
    val eggView = ImageView(context)
    val userView = ImageView(context)

    init {
        bgView.scaleType = ImageView.ScaleType.FIT_XY
        eggView.scaleType = ImageView.ScaleType.CENTER_CROP
        userView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(
            bgView,
            LayoutParams(80.dp, 55.dp).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                rightMargin = 3.dp
            }
        )
        // The clip view fills this view, so its polygon, which it scales from its own height,
        // covers the whole badge.
        addView(avatarClipView, LayoutParams(-1, -1))
        avatarClipView.addView(
            eggView,
            LayoutParams(88.dp, 88.dp).apply {
                gravity = Gravity.CENTER
                topMargin = 3.dp
                rightMargin = 1.dp
            }
        )
        avatarClipView.addView(
            userView,
            LayoutParams(86.dp, 86.dp).apply {
                gravity = Gravity.CENTER
                topMargin = 13.dp
                rightMargin = 4.dp
            }
        )
    }

    fun setData(eggUuid: String?, imageUrl: String?) {
        // Only exact, case-sensitive matches of these strings take the egg branch, and a null uuid
        // always takes the user branch.
        val needEgg = listOf("bear", "deer", "fox")
        if (eggUuid != null && needEgg.contains(eggUuid)) {
            val bg = when (eggUuid) {
                "bear" -> R.drawable.theater_list_avatar_bg_bear
                "deer" -> R.drawable.theater_list_avatar_bg_deer
                "fox" -> R.drawable.theater_list_avatar_bg_fox
                else -> R.drawable.theater_list_avatar_bg_bear
            }
            bgView.setImageResource(bg)
            // Deer keeps a zero shift, while bear and fox move left by 3dp. The shift is reset on
            // every call, so a reused view does not keep an old offset.
            eggView.translationX = if (eggUuid == "deer") 0f else (-3f).dp
            // Both visibilities are set on every call, so switching between branches on a reused
            // view never leaves both images shown.
            userView.gone()
            eggView.show()
            eggView.loadImageSilent(imageUrl)
        } else {
            bgView.setImageResource(R.drawable.theater_list_avatar_bg_user)
            eggView.gone()
            userView.show()
            userView.loadImageSilent(imageUrl)
        }
    }
}
