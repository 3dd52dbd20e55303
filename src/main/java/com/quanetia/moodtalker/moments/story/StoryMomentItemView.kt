package com.quanetia.moodtalker.moments.story

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.post.RoleStoryDrawMomentBean
import com.quanetia.xindao.feature.image.loadImageSilent

/**
 * One picture of a role story in StoryMomentView: the picture (bgView, tapped to enlarge), the event
 * name under it, and the line (lineView) that leads to the next item on the other side.
 */
class StoryMomentItemView(context: Context, val isLeft: Boolean) : LinearLayout(context) {

    val bgView: ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    private val titleView = TextView(context).apply {
        setTextColor(Color.parseColor("#FF333333"))
        textSize = 13f
        gravity = Gravity.CENTER
    }

    val lineView: View? = View(context).apply { setBackgroundColor(Color.parseColor("#FFCCCCCC")) }

    init {
        orientation = VERTICAL
        gravity = if (isLeft) Gravity.START else Gravity.END
        addView(FrameLayout(context).apply { addView(bgView, -1, -1) }, LayoutParams(-1, getDp(160)))
        addView(titleView, LayoutParams(-1, -2).apply { topMargin = getDp(6) })
        addView(lineView, LayoutParams(getDp(2), getDp(40)).apply {
            gravity = if (isLeft) Gravity.START else Gravity.END
            marginStart = getDp(24)
            marginEnd = getDp(24)
        })
    }

    fun bind(data: RoleStoryDrawMomentBean) {
        bgView.loadImageSilent(data.pathWm ?: data.path)
        titleView.text = data.eventName
    }

    /** Hidden and shifted down until [startAppearAnimation]. */
    fun prepareForAppearAnimation() {
        alpha = 0f
        translationY = getDp(20).toFloat()
    }

    fun startAppearAnimation(delay: Long) {
        animate().alpha(1f).translationY(0f).setStartDelay(delay).setDuration(300).start()
    }
}
