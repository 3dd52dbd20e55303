/*
 * Hosts an inflated layout in a vertical, horizontally centred LinearLayout and finds its parts by
 * child position. The first child is a row holding a frame animation and a title, and the second
 * child is a description. resetView hides all three parts, and setData fills the texts.
 * animateAppear then reveals the parts in a staggered sequence; it suspends, so it must be called
 * from a coroutine.
 */
package com.quanetia.moodtalker.bratatro.edit.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.quanetia.moodtalker.bratatro.R
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class HealQuadrantItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The lookups depend on the layout's child order, and a different order fails its cast on
     * first access. Because they are lazy, they resolve after init has inflated the layout.
     */
    val vTitle by lazy {
        getChildAt(0) as ViewGroup
    }

    val animDraw by lazy {
        vTitle.getChildAt(0) as FrameAnimImageView
    }

    val tvTitle by lazy {
        vTitle.getChildAt(1) as TextView
    }

    val tvDesc by lazy {
        getChildAt(1) as TextView
    }

    init {
        View.inflate(context, R.layout.mdr_edit_light_view_item_quadrant, this)
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL
    }

    suspend fun animateAppear() {
        ObjectAnimator.ofFloat(tvTitle, "alpha", 0f, 1f).apply {
            duration = 360L
            start()
        }

        // The frame animation starts 240 ms into the 360 ms title fade, so the two overlap.
        delay(240.milliseconds)

        animDraw.alpha = 1f
        animDraw.setFps(16)
        animDraw.setLooping(false)
        animDraw.setFramesFromResources(
            listOf(
                R.drawable.sum_cards_quadrant_01,
                R.drawable.sum_cards_quadrant_02,
                R.drawable.sum_cards_quadrant_03,
                R.drawable.sum_cards_quadrant_04,
                R.drawable.sum_cards_quadrant_05,
                R.drawable.sum_cards_quadrant_06,
                R.drawable.sum_cards_quadrant_07,
                R.drawable.sum_cards_quadrant_08,
                R.drawable.sum_cards_quadrant_09,
                R.drawable.sum_cards_quadrant_10,
                R.drawable.sum_cards_quadrant_11,
            )
        )
        animDraw.start()
        // At 16 fps the 11 frames take about 690 ms, so the description begins fading in before
        // the last frames show.
        delay(600.milliseconds)

        ObjectAnimator.ofFloat(tvDesc, "alpha", 0f, 1f).apply {
            duration = 600L
            start()
        }

        // Returns about 100 ms before the 600 ms description fade ends; the whole call suspends
        // for 240 + 600 + 500 = 1340 ms.
        delay(500.milliseconds)
    }

    fun resetView() {
        // The image gets only a direct alpha of 1 in animateAppear, so this reset is what keeps it
        // hidden beforehand.
        animDraw.alpha = 0f
        tvTitle.alpha = 0f
        tvDesc.alpha = 0f
    }

    fun setData(title: String?, desc: String?) {
        tvTitle.text = title
        tvDesc.text = desc
    }
}
