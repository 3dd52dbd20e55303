package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.views.R
import kotlin.jvm.JvmOverloads

/**
 * A moment author's avatar: the picture, under the user's frame for type 2 (a user's own
 * half-length picture) and with no frame for an egg's picture.
 */
class MomentAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    private val frameView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }

    init {
        addView(avatarView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(frameView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showAvatar(url: String?, type: Int) {
        avatarView.loadImageSilent(url)
        if (type == 2) frameView.setImageResource(R.drawable.hole_user) else frameView.setImageDrawable(null)
    }
}
