package com.quanetia.moodtalker.bratatro.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.views.widgets.CircleProgressView

class HMoodItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        inflate(context, R.layout.mdr_bratatro_item_mood, this)
    }

    /**
     * Children are fetched by position, so the layout must keep the order progress ring, mood
     * image, name, percent text; reordering it breaks these casts.
     */
    private val vPercent: CircleProgressView by lazy { getChildAt(0) as CircleProgressView }
    private val ivMood: ImageView by lazy { getChildAt(1) as ImageView }
    private val tvName: TextView by lazy { getChildAt(2) as TextView }
    private val tvPercent: TextView by lazy { getChildAt(3) as TextView }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The percent label follows the ring's animation only while attached; the listener is set
        // here and cleared again on detach.
        vPercent.setProgressUpdate {
            tvPercent.text = "${it.toInt()}%"
        }
    }

    override fun onDetachedFromWindow() {
        vPercent.progressUpdate = null
        super.onDetachedFromWindow()
    }

    fun resetProgress() {
        vPercent.setProgress(0)
        ivMood.setImageResource(0)
        tvName.text = ""
    }

    fun setArcColor(@ColorInt color: Int, holderColor: Int? = null) {
        vPercent.setArcColor(color)
        holderColor?.also {
            vPercent.setHolderColor(it)
        }
    }

    fun setTextColor(@ColorInt color: Int) {
        tvName.setTextColor(color)
        tvPercent.setTextColor(color)
    }

    fun showProgress(progress: Int, name: String, icon: String, iconRes: Int? = null) {
        // The ring animates to the target over 900 ms, and the percent text is rewritten on each
        // progress update.
        vPercent.animProgress(progress, 900L)
        // A local resource takes precedence over the icon URL, which is then ignored.
        if (iconRes != null) {
            ivMood.setImageResource(iconRes)
        } else {
            ivMood.loadImageSilent(icon)
        }
        tvName.text = name
    }
}
