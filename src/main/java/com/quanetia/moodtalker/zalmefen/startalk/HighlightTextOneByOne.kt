/*
 * Reveals content one character at a time by starting a 200 ms ValueAnimator every 15 ms. Each
 * animator recolours only its own character in spannableBuilder and then reassigns the builder to
 * textView. Indices that keywordPositions marks true get the keyword colour.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.animation.ValueAnimator
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import kotlinx.coroutines.delay

// 关键词高亮（逐字动画版本）
internal class HighlightTextOneByOne(
    private val content: String,
    private val onComplete: () -> Unit,
    private val keywordPositions: Map<Int, Boolean>,
    private val frag: StarTalkNewResultFrag,
    private val spannableBuilder: SpannableStringBuilder,
    private val textView: TextView
) {
    suspend operator fun invoke() {
        var currentIndex = 0
        content.forEachIndexed { _, _ ->
            val charIndex = currentIndex
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animator ->
                    val progress = animator.animatedValue as Float
                    // An index missing from keywordPositions gets the non-keyword colour.
                    val color = if (keywordPositions[charIndex] == true) Color.parseColor("#77D5C6") else Color.parseColor("#FFFFFF")
                    spannableBuilder.setSpan(
                        ForegroundColorSpan(frag.evaluateColor(progress, Color.TRANSPARENT, color)),
                        charIndex,
                        charIndex + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    textView.text = spannableBuilder
                }
            }
            valueAnimator.start()
            // onComplete runs after the last start, not after the last fade: with 10 characters it
            // fires at about 150 ms, while the last animation ends near 335 ms.
            delay(15)
            currentIndex++
        }
        onComplete()
    }
}
