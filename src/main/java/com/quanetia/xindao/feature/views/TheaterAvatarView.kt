/*
 * Builds a layered avatar: a bubble image behind an 80dp container that holds either a mirrored
 * egg image inside a clip view or a clipped user photo. showAvatar chooses the mode from
 * senderUuid. "bear", "deer" and "fox" get egg mode with a matching bubble drawable and a
 * width-resized image. Any other value, including null, gets the user bubble and the avatar as
 * given. Hiding one image and showing the other keeps only one visible at a time.
 */
package com.quanetia.xindao.feature.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.util.dp
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import kotlin.jvm.JvmOverloads

class TheaterAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val bgView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
    }

    val imgContainer = FrameLayout(context)

    private val eggView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    val eggClipAvatar = TheaterAvatarClipView(context)

    val userView = TheaterUserAvatarClipView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    init {

        // The 27dp top margin places the 36dp bubble partly behind the 80dp image container, with
        // its lower part showing below it.
        addView(bgView, LayoutParams(61.dp, 36.dp).also {
            it.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            it.topMargin = 27.dp
        })

        addView(imgContainer, LayoutParams(80.dp, 80.dp).also {
            it.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        })

        // The 100dp clip view is wider than the 80dp container, so horizontal centering pushes it
        // 10dp past each side.
        eggClipAvatar.addView(eggView, LayoutParams(100.dp, 100.dp).also {
            it.gravity = Gravity.CENTER
        })
        // Mirrors the clip view and the egg image inside it horizontally.
        eggClipAvatar.scaleX = -1f

        imgContainer.addView(eggClipAvatar, LayoutParams(100.dp, 100.dp).also {
            it.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        })

        imgContainer.addView(userView, LayoutParams(68.dp, 68.dp).also {
            it.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            it.topMargin = 5.dp
        })
    }

    fun showAvatar(avatar: String?, senderUuid: String?) {
        val isEgg = senderUuid != null && listOf("bear", "deer", "fox").contains(senderUuid)
        if (isEgg) {
            // Fox art is larger: 113dp inside the 100dp clip view, centered, so it extends 6.5dp
            // past each edge.
            val size = if (senderUuid == "fox") {
                113.dp
            } else {
                100.dp
            }
            // The size is set again on every call, so a reused view that switches from fox to bear
            // shrinks back to 100dp.
            eggView.updateLayoutParams<FrameLayout.LayoutParams> {
                width = size
                height = size
            }
            //显示气泡
            when (senderUuid) {
                "fox" -> R.drawable.theater_msg_avatar_fox
                "bear" -> R.drawable.theater_msg_avatar_bear
                "deer" -> R.drawable.theater_msg_avatar_deer
                else -> null
            }?.let {
                bgView.setImageResource(it)
            }
            eggView.show()
            userView.hide()
            eggView.loadImageSilent(avatar.resizeWidth(300))
        } else {
            bgView.setImageResource(R.drawable.theater_msg_avatar_user)
            eggView.hide()
            userView.show()
            //显示真实用户头像
            userView.loadImageSilent(avatar)
        }
    }


}
