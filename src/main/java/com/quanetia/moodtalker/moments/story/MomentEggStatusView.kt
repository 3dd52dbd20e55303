/*
 * Shows a status card for one GroupChatEggStatus, stacking four bottom-aligned children in a
 * FrameLayout: a drawn shadow, a background image, a clipped avatar and a description label.
 * setData stores the status and reapplies the day or night state. It then picks a network avatar
 * or a built-in offline avatar, and the text colour, by online state, and sizes the avatar by
 * eggUuid. align and the night flag pick the background drawable and the shadow's shape and
 * colour.
 */
package com.quanetia.moodtalker.moments.story

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.moments.R
import com.quanetia.util.dp
import com.quanetia.xindao.entity.broadcast.GroupChatEggStatus
import com.quanetia.xindao.feature.image.loadNetImage

class MomentEggStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The setter redraws the shadow and reloads the background, but it does not reload the avatar
     * or text.
     */
    var align: MomentEggStatusAlign = MomentEggStatusAlign.LEFT
        set(value) {
            field = value
            shadowView.invalidate()
            updateBgAvatar()
        }

    /**
     * Assigning this directly refreshes nothing; setData stores it and updates the views.
     */
    var innerData: GroupChatEggStatus? = null

    /**
     * Kept so that setData can reapply the current mode to new data.
     */
    private var isNight = false

    /**
     * The order of addView is the draw order: shadow at the back, then background, avatar, and the
     * label on top.
     */
    private val shadowView = ShadowView(context)
    private val bgView = AppCompatImageView(context)
    private val avatarView = MomentEggClipView(context)
    private val descLabel = AppCompatTextView(context)

    private val colorOnlineText = "#128319".safeColor()
    private val colorOfflineText = "#575757".safeColor()
    private val colorShadowNight = "#526A7E8D".safeColor()
    private val colorShadowDay = "#52738D6A".safeColor()

    init {
        setupViews()
    }

    private fun setupViews() {
        // The shadow fills the whole view and places its shape relative to the bottom edge.
        addView(shadowView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // The background is 115x80dp and sits 4dp above the bottom. The 92dp avatar, placed 17dp
        // up, and the 19dp label, placed 6dp up, overlap it.
        val bgLp = LayoutParams(115.dp, 80.dp).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            bottomMargin = 4.dp
        }
        bgView.scaleType = ImageView.ScaleType.FIT_XY
        addView(bgView, bgLp)

        val avatarLp = LayoutParams(92.dp, 92.dp).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            bottomMargin = 17.dp
        }
        addView(avatarView, avatarLp)

        // Offline colour until setData says otherwise.
        descLabel.setTextColor(colorOfflineText)
        descLabel.textSize = 11f
        descLabel.gravity = Gravity.CENTER
        val descLp = LayoutParams(LayoutParams.WRAP_CONTENT, 19.dp).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            bottomMargin = 6.dp
        }
        addView(descLabel, descLp)
    }

    /**
     * Can be called alone: it updates the background and the shadow colour, not the avatar or the
     * text.
     */
    fun changeNight(isNight: Boolean) {
        this.isNight = isNight
        updateBgAvatar()
        shadowView.fillColor = if (isNight) colorShadowNight else colorShadowDay
        shadowView.invalidate()
    }

    fun setData(data: GroupChatEggStatus?) {
        innerData = data
        // Runs after innerData is set so that updateBgAvatar chooses the online or offline
        // background for the new data.
        changeNight(isNight)
        // Null data counts as offline: it gets the bear offline drawable (null uuid) and null
        // text.
        if (data?.isOnline() == true) {
            avatarView.loadNetImage(data.avatar)
            descLabel.setTextColor(colorOnlineText)
        } else {
            avatarView.setImageResource(getOfflineAvatar(data?.eggUuid))
            descLabel.setTextColor(colorOfflineText)
        }
        descLabel.text = data?.description

        val params = avatarView.layoutParams as LayoutParams
        // Bear gets a larger 102dp avatar with 14dp clipped, so 88dp shows, against 83dp (92 minus
        // 9) for the others. Each branch resets every value, so no size is left over from an
        // earlier call.
        if (data?.eggUuid == "bear") {
            avatarView.bottomEdge = 14f.dp
            params.width = 102.dp
            params.height = 102.dp
            params.bottomMargin = 12.dp
            avatarView.translationX = 2.5f.dp
        } else if (data?.eggUuid == "deer") {
            avatarView.bottomEdge = 9f.dp
            params.width = 92.dp
            params.height = 92.dp
            params.bottomMargin = 17.dp
            avatarView.translationX = 4.5f.dp
        } else {
            avatarView.bottomEdge = 9f.dp
            params.width = 92.dp
            params.height = 92.dp
            params.bottomMargin = 17.dp
            avatarView.translationX = 0.5f.dp
        }
        // Setting layoutParams again requests a layout, so the changed size and margin take
        // effect.
        avatarView.layoutParams = params
    }

    private fun getOfflineAvatar(uuid: String?): Int {
        // Any unknown or null uuid falls back to the bear drawable.
        return when (uuid) {
            "fox" -> R.drawable.groupchat_avatar_offline_fox
            "deer" -> R.drawable.groupchat_avatar_offline_deer
            else -> R.drawable.groupchat_avatar_offline_bear
        }
    }

    private fun updateBgAvatar() {
        // Six drawables, chosen by alignment and online state.
        val bgRes = when (align) {
            MomentEggStatusAlign.LEFT -> if (innerData?.isOnline() == true) R.drawable.groupchat_avatar_bg_left_online else R.drawable.groupchat_avatar_bg_left_offline
            MomentEggStatusAlign.CENTER -> if (innerData?.isOnline() == true) R.drawable.groupchat_avatar_bg_center_online else R.drawable.groupchat_avatar_bg_center_offline
            MomentEggStatusAlign.RIGHT -> if (innerData?.isOnline() == true) R.drawable.groupchat_avatar_bg_right_online else R.drawable.groupchat_avatar_bg_right_offline
        }
        bgView.setImageResource(bgRes)
        // Only the centre background shifts the label 3dp left; the other alignments reset it to
        // 0.
        descLabel.translationX = if (align == MomentEggStatusAlign.CENTER) (-3f).dp else 0f
    }

    /**
     * An inner class, so it can read the outer align when drawing and colorShadowDay for its
     * starting colour.
     */
    inner class ShadowView(context: Context) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = colorShadowDay
        }
        private val path = Path()

        var fillColor: Int
            get() = paint.color
            set(value) { paint.color = value }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val w = width.toFloat()
            val h = height.toFloat()
            if (w <= 0f || h <= 0f) return
            // The top edge lies 80dp above the bottom; in a 120dp-tall view it is 40dp from the
            // top.
            val baseTop = h - 84.dp + 4.dp
            path.reset()
            when (align) {
                // The fifth point cuts off the bottom-left corner diagonally, from 22dp along the
                // bottom up to 12dp in and 11dp above the bottom.
                MomentEggStatusAlign.LEFT -> {
                    path.moveTo(18.dp.toFloat(), baseTop)
                    path.lineTo(w - 1.dp, baseTop)
                    path.lineTo(w - 14.dp, h - 1.dp)
                    path.lineTo(22.dp.toFloat(), h - 1.dp)
                    path.lineTo(12.dp.toFloat(), h - 11.dp)
                }
                // A quadrilateral: the right edge slants inward from 1dp to 14dp from the right,
                // and the bottom-left corner is at 12dp.
                MomentEggStatusAlign.CENTER -> {
                    path.moveTo(18.dp.toFloat(), baseTop)
                    path.lineTo(w - 1.dp, baseTop)
                    path.lineTo(w - 14.dp, h - 1.dp)
                    path.lineTo(12.dp.toFloat(), h - 1.dp)
                }
                // The right edge runs from 8.5dp in at the top to 6dp in at the bottom, leaning
                // outward, unlike the other two shapes.
                MomentEggStatusAlign.RIGHT -> {
                    path.moveTo(18.dp.toFloat(), baseTop)
                    path.lineTo(w - 8.5f.dp, baseTop)
                    path.lineTo(w - 6.dp, h - 1.dp)
                    path.lineTo(12.dp.toFloat(), h - 1.dp)
                }
            }
            // Closes back to the start point, which gives the left edge.
            path.close()
            canvas.drawPath(path, paint)
        }
    }
}
