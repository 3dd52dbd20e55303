/*
 * A ConstraintLayout that inflates a fixed layout and fills a weekly report card: a week count,
 * seven day cells styled by whether each day has a mood, two words and a day count. Every child is
 * looked up by position, so the layout's child order must match those indices. The setters can be
 * called in any order, and showAppearAnim hides the four text fields, then reveals them one after
 * another on staggered delays.
 */
package com.quanetia.moodtalker.record.report

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.moodtalker.record.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.xindao.entity.speech.HealingWeekReportMood
import kotlinx.coroutines.delay

class WeekStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Attaching the layout here means the indexed children exist before any lazy lookup below
        // first runs.
        inflate(context, R.layout.mdr_record_view_weekly_stat, this)
    }

    /**
     * These lookups cast by child index and will throw if the layout's order or view types change.
     */
    private val vWeek by lazy { getChildAt(0) as ViewGroup }

    private val vMood by lazy { getChildAt(1) as ViewGroup }

    private val vDay by lazy { getChildAt(2) as ViewGroup }

    private val weekTime by lazy { vWeek.getChildAt(2) as TextView }

    private val vWeekDay by lazy { vWeek.getChildAt(3) as ViewGroup }

    private val tvWord1 by lazy { vMood.getChildAt(1) as TextView }

    private val tvWord2 by lazy { vMood.getChildAt(2) as TextView }

    private val dayTime by lazy { vDay.getChildAt(2) as TextView }


    private fun scaleShow(view: View) {
        AnimationSet(true).apply {
            // With no pivot given, the scale runs from the view's top-left corner, shrinking from
            // 110% to full size while fading in over 400 ms.
            val scaleAnimation = ScaleAnimation(1.1f, 1f, 1.1f, 1f)
            val alphaAnimation = AlphaAnimation(0f, 1f)
            addAnimation(scaleAnimation)
            addAnimation(alphaAnimation)
        }.apply { duration = 400L }.run { view.startAnimation(this) }
    }

    fun setDaytime(time: Int?) {

        // A null time is shown as "0".
        dayTime.text = (time ?: 0).toString()
    }

    fun setWeekDays(moodList: List<HealingWeekReportMood>?) {
        // A null or short list makes getOrNull return null, so those cells keep the normal style.
        repeat(7) {
            // the first cell shows the mood at index 1, the last one wraps around to index 0
            var tag = it + 1
            tag %= 7

            moodList?.getOrNull(tag).let { mood ->
                (vWeekDay.getChildAt(it) as? TextView)?.run {
                    // A cell counts as selected only when its mood string is non-empty.
                    setBackgroundResource(
                        if (!mood?.mood.isNullOrEmpty()) R.drawable.weekly_report_day_selected
                        else R.drawable.weekly_report_day_normal
                    )
                    setTextColor(if (!mood?.mood.isNullOrEmpty()) Color.WHITE else Color.parseColor("#AFB2B2"))
                }
            }
        }
    }

    fun setWeekTime(time: Int?) {
        weekTime.text = (time ?: 0).toString()
    }

    fun setWords(words: List<String>?) {

        // A missing word sets the text to null and clears that field.
        tvWord1.text = words?.getOrNull(0)
        tvWord2.text = words?.getOrNull(1)
    }

    fun showAppearAnim() {
        weekTime.alpha = 0f
        tvWord1.alpha = 0f
        tvWord2.alpha = 0f
        dayTime.alpha = 0f
        // The delays add up, so the reveals start at about 100, 300, 350 and 410 ms; if no
        // lifecycle owner is found, the fields stay at alpha 0.
        lifecycleOwner()?.lifecycleScope?.launchWhenCreated {
            delay(100)
            weekTime.alpha = 1f
            scaleShow(weekTime)

            delay(200)
            tvWord1.alpha = 1f
            tvWord1.alphaShow(0f)

            delay(50)
            tvWord2.alpha = 1f
            tvWord2.alphaShow(0f)

            delay(60)
            dayTime.alpha = 1f
            scaleShow(dayTime)
        }
    }
}
