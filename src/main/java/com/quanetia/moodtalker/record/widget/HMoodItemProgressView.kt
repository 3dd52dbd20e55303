/*
 * Shows one mood as an icon, a name, a percentage and a horizontal progress bar. The children are
 * read by index, so the first four children must be an ImageView, two TextViews and a
 * HorProgressView, in that order, or the casts fail. showProgress sets the final percent text and
 * starts loadProgress. While the view is attached, the animation listener rewrites the percent
 * text with each progress value it reports.
 */
package com.quanetia.moodtalker.record.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.record.R
import com.quanetia.util.ColorUtils
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.views.widgets.HorProgressView

class HMoodItemProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val ivMood by lazy { getChildAt(0) as ImageView }
    private val tvName by lazy { getChildAt(1) as TextView }
    private val tvPercent by lazy { getChildAt(2) as TextView }
    private val vPercent by lazy { getChildAt(3) as HorProgressView }

    init {
        inflate(context, R.layout.mdr_record_item_mood_progress, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set on attach and cleared on detach, so animation callbacks update the text only while
        // the view is attached.
        vPercent.animListener = object : HorProgressView.OnProgressAnimListener {
            override fun onAnimProgress(type: Int, progress: Int) {
                tvPercent.text = "$progress%"
            }
        }
    }

    override fun onDetachedFromWindow() {
        vPercent.animListener = null
        super.onDetachedFromWindow()
    }

    fun setArcColor(@ColorInt color: Int) {
        vPercent.setProgressColor(color)
        // The holder uses the same colour with an alpha factor of 0.1, while the name and percent
        // text use the full colour.
        vPercent.setHolderColor(ColorUtils.getColorWithAlpha(0.1f, color))
        tvName.setTextColor(color)
        tvPercent.setTextColor(color)
    }

    fun showProgress(progress: Int, name: String, icon: String) {
        vPercent.loadProgress(progress)
        ivMood.loadImageSilent(icon)
        tvName.text = name
        // Shown at once as the final value. A running animation then overwrites it through the
        // listener with intermediate values.
        tvPercent.text = "$progress%"
    }
}
