/*
 * Reveals fullText one character at a time. It starts a 500 ms animator every 30 ms, and each
 * animator moves its character's colour from transparent towards textColor in spannableString.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.animation.ValueAnimator
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import kotlinx.coroutines.delay

// 逐字显示文本效果
internal class TextOneByOne(
    private val fullText: String,
    private val onComplete: () -> Unit,
    private val frag: StarTalkNewResultFrag,
    private val textColor: Int,
    private val spannableString: SpannableString,
    private val textView: TextView
) {
    suspend operator fun invoke() {
        var currentIndex = 0
        fullText.forEach { _ ->
            val charIndex = currentIndex++
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 500
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animator ->
                    val progress = animator.animatedValue as Float
                    spannableString.setSpan(
                        ForegroundColorSpan(frag.evaluateColor(progress, Color.TRANSPARENT, textColor)),
                        charIndex,
                        charIndex + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    textView.text = spannableString
                }
            }
            valueAnimator.start()
            // onComplete does not wait for the animations: for 20 characters it fires at about 600
            // ms, while the last character finishes near 1.1 s.
            delay(30)
        }
        onComplete()
    }
}
