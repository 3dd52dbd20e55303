/*
 * Builds a keyword tag from an inflated layout: an emoji badge next to a text label. Construction
 * inflates the layout, looks up the child views and applies default backgrounds and colours.
 * Callers then fill in the text with setData and pick a colour theme with setTagIndex, which
 * replaces the badge background, the badge tilt and the label's background resource. Indexes 0, 1
 * and 2 each get their own palette, and any other value, negative ones included, shares one
 * fallback palette.
 */
package com.quanetia.xindao.lifeplan.preview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quanetia.util.dp
import com.quanetia.xindao.lifeplan.R
import androidx.constraintlayout.widget.ConstraintLayout

class LifePlanTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var emojiView: FrameLayout
    private lateinit var emojiBg: View
    private lateinit var emojiLabel: TextView
    private lateinit var shadowView: ImageView
    private lateinit var tagBg: ImageView
    private lateinit var tagLabel: TextView
    private var tagIndex: Int = 0

    init {
        // Passing this view with attachToRoot true makes the layout's children part of this view,
        // so the findViewById calls in bindViews can find them. bindViews must run before
        // setupDefaults, which reads the lateinit fields.
        LayoutInflater.from(context).inflate(R.layout.mdr_lifeplan_view_keyword_tag, this, true)
        bindViews()
        setupDefaults()
    }

    private fun bindViews() {
        // With clipping turned off, children such as the rotated emoji badge can draw outside this
        // view's bounds without being cut off.
        clipChildren = false
        clipToPadding = false
        emojiView = findViewById(R.id.emojiView)
        emojiBg = findViewById(R.id.emojiBg)
        emojiLabel = findViewById(R.id.emojiLabel)
        shadowView = findViewById(R.id.shadowView)
        tagLabel = findViewById(R.id.tagLabel)
    }

    /**
     * Each call creates a new drawable, so no two views share one mutable background instance.
     */
    private fun rounded(color: Int, radius: Float): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setColor(color)
        }

    private fun setFallbackTagBg(index: Int) {
        val fill = when (index) {
            0 -> Color.parseColor("#FFF6F7")
            1 -> Color.parseColor("#FFFBEF")
            2 -> Color.parseColor("#EAF7FB")
            else -> Color.parseColor("#F0F1FF")
        }
        val stroke = Color.parseColor("#E6E7E8")
        val gradient = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 12f.dp
            setColor(fill)
            setStroke(1f.dp.toInt(), stroke)
        }
        tagBg.setImageDrawable(gradient)
        tagBg.scaleType = ImageView.ScaleType.FIT_XY
    }

    private fun setupDefaults() {
        emojiView.background = rounded(Color.WHITE, 6f.dp)
        // This badge colour is the same one setTagIndex uses for indexes outside 0..2, so a tag
        // that never gets an index shows the fallback badge colour.
        emojiBg.background = rounded(Color.parseColor("#EAEBFF"), 6f.dp)
        emojiLabel.setTextColor(Color.WHITE)
        tagLabel.setTextColor(Color.parseColor("#646868"))
        tagLabel.setLineSpacing(4f.dp, 1f)
    }

    /**
     * A null emoji or null text is shown as an empty string, not as "null". The line spacing adds
     * 4 dp between lines with a multiplier of 1.
     */
    fun setData(emoji: String?, text: String?) {
        emojiLabel.text = emoji ?: ""
        tagLabel.text = text ?: ""
        tagLabel.setLineSpacing(4f.dp, 1f)
    }

    fun setTagIndex(index: Int) {
        tagIndex = index
        // Example: indexes 0, 1 and 2 tilt the badge 12 degrees counterclockwise, while 3 or -1
        // tilt it 12 degrees clockwise.
        emojiView.rotation = if (index in 0..2) -12f else 12f

        val emojiBgColor = when (index) {
            0 -> "#FFEBEC"
            1 -> "#FFF9E2"
            2 -> "#DCF5FA"
            else -> "#EAEBFF"
        }
        emojiBg.background = rounded(Color.parseColor(emojiBgColor), 6f.dp)
        // The resource numbers do not follow the index: 1 uses bg4, and any value other than 0, 1
        // or 2 uses bg2.
        val tagBgDrawable = when (index) {
            0 -> R.drawable.life_plan_tag_bg1
            1 -> R.drawable.life_plan_tag_bg4
            2 -> R.drawable.life_plan_tag_bg3
            else -> R.drawable.life_plan_tag_bg2
        }
        tagLabel.setBackgroundResource(tagBgDrawable)
    }
}
