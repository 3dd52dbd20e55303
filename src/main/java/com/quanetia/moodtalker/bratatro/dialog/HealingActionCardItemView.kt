/*
 * A card row for one HealingActionCardOptionBean, showing an emoji badge, a title, a description
 * and a check icon. A status of 1 counts as completed: the card drops to half alpha, the title is
 * struck through and the completion description replaces the normal one. setData fills the views
 * at once. preItemAnimate followed by animateShow plays a staged entrance that chains from the
 * emoji, to the typed title, to the description, to the check icon through the labels'
 * textEndListener callbacks. onStatusChangedAnimate animates a switch between states and keeps the
 * view disabled until its callback runs. Every step reads itemData, so setData should come first.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.ui.lifecycleOwner
import com.quanetia.util.dp
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.speech.HealingActionCardOptionBean
import com.quanetia.xindao.feature.views.MultiFadeTextView
import com.ruffian.library.widget.RFrameLayout
import kotlinx.coroutines.delay

class HealingActionCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * This block must stay above the view fields. Kotlin runs initializers in declaration order,
     * so the findViewById calls below only find their views once the layout has been inflated
     * here.
     */
    init {
        inflate(context, R.layout.mdr_actioncard_view_item, this)
    }

    /**
     * The badge background rotates through these three colors by item index.
     */
    private val bgColors: List<Int> = listOf(safeColor("#FFEBEC"), safeColor("#FFF9E2"), safeColor("#DCF5FA"))

    private val bgView: View = findViewById(R.id.bg_view)
    private val titleLabel: MultiFadeTextView = findViewById(R.id.title_label)
    private val descLabel: MultiFadeTextView = findViewById(R.id.desc_label)
    private val emojiBg: RFrameLayout = findViewById(R.id.emoji_bg)
    private val emojiLabel: TextView = findViewById(R.id.emoji_label)
    private val emojiShadow: ImageView = findViewById(R.id.emoji_shadow)
    private val checkIcon: PagAnimationView = findViewById(R.id.check_icon)
    var itemData: HealingActionCardOptionBean? = null

    /**
     * Both labels get the same speed ratio, so the title and description reveal at one pace.
     */
    init {
        titleLabel.speedRatio = 0.5f
        descLabel.speedRatio = 0.5f
    }

    /**
     * Sets the starting state that animateShow animates from: everything transparent and the card
     * shifted 30dp to the right. Without this call the entrance has nothing to fade or slide.
     */
    fun preItemAnimate() {
        this.alpha = 0f
        this.translationX = 30f.dp
        emojiBg.alpha = 0f
        emojiShadow.alpha = 0f
        titleLabel.alpha = 0f
        descLabel.alpha = 0f
        checkIcon.alpha = 0f
    }

    /**
     * Order: the card slides in over 360ms, the badge and shadow fade in after 300ms, and the end
     * of the shadow's fade starts the title. The end of the title starts the description, and the
     * end of the description fades in the check icon and then calls onEndAnimate.
     */
    fun animateShow(onEndAnimate: (isChecked: Boolean) -> Unit) {
        // With no lifecycle owner, neither listener is set. Only the fades run, and onEndAnimate
        // is never called.
        val owner = this.lifecycleOwner()
        if (owner != null) {
            // Runs when the title reveal ends. It clears itself first, then swaps in the plain
            // title and starts revealing the description for the current status.
            titleLabel.textEndListener = SafeTask<Boolean>(owner) {
                titleLabel.textEndListener = null
                titleLabel.showFade = false
                val title = itemData?.title.orEmpty()
                titleLabel.text = SpannableString(title)

                descLabel.resetText()
                val description = if (itemData?.status == 1) {
                    itemData?.completionDescription
                } else {
                    itemData?.description
                }
                descLabel.showFade = true
                descLabel.showText(description.orEmpty(), true)
                descLabel.alpha = 1f
                // An empty description is shown without a reveal, so the description listener is
                // run directly to keep the chain going.
                if (description.isNullOrEmpty()) descLabel.textEndListener?.run(true)
            }

            // The final link of the chain. It sets the description text plainly and then fades the
            // check icon in.
            descLabel.textEndListener = SafeTask<Boolean>(owner) {
                descLabel.textEndListener = null
                descLabel.showFade = false
                val description = if (itemData?.status == 1) {
                    itemData?.completionDescription
                } else {
                    itemData?.description
                }
                descLabel.text = description
                checkIcon.animate().run {
                    alpha(1f)
                    setDuration(360)
                    withEndAction {
                        // A completed item dims the whole card to 0.5 once the icon is visible,
                        // matching setData's completed look.
                        if (itemData?.status == 1) {
                            animate().run {
                                alpha(0.5f)
                                setDuration(360)
                                start()
                            }
                        }
                        onEndAnimate(true)
                    }
                    start()
                }
            }
        }

        this.animate().run {
            alpha(1f)
            translationX(0f)
            setDuration(360)
            start()
        }
        emojiBg.animate().run {
            alpha(1f)
            setDuration(360)
            setStartDelay(300)
            start()
        }

        emojiShadow.animate().run {
            alpha(1f)
            setDuration(360)
            setStartDelay(300)
            withEndAction {
                titleLabel.resetText()
                titleLabel.showFade = true
                val title = itemData?.title.orEmpty()
                titleLabel.showText(SpannableString(title), true)
                titleLabel.alpha = 1f
                // Same empty-text case as for the description: the title listener is invoked here
                // so the sequence does not stall.
                if (itemData?.title.isNullOrEmpty()) titleLabel.textEndListener?.run(true)
            }
            start()
        }
    }

    /**
     * Suspends because of the 500ms delay in the checked branch. The view stays disabled until
     * onEndAnimate, which gets false when unchecking and true when checking.
     */
    suspend fun onStatusChangedAnimate(nextStatus: Int, onEndAnimate: (isChecked: Boolean) -> Unit) {
        this.isEnabled = false
        // Any status other than 1 is treated as unchecked.
        if (nextStatus != 1) {
            checkIcon.setImageResource(R.drawable.healing_actioncard_unchecked)
            animateRemoveStrikeThrough(titleLabel, 200L)
            // The description fades out over 240ms, is replaced by the normal description, and
            // then fades back in over 360ms.
            descLabel.animate().run {
                alpha(0f)
                setDuration(240)
                withEndAction {
                    descLabel.showFade = false
                    descLabel.text = itemData?.description.orEmpty()
                    descLabel.animate().run {
                        alpha(1f)
                        setDuration(360)
                        start()
                    }
                }
                start()
            }
            // The card returns to full alpha after a 360ms delay. The end of that fade re-enables
            // the view and reports false.
            this.animate().run {
                alpha(1f)
                setDuration(500)
                setStartDelay(360)
                withEndAction {
                    this@HealingActionCardItemView.isEnabled = true
                    onEndAnimate(false)
                }
                start()
            }
        } else {
            // Checking plays the icon animation asset and draws the strikethrough over 360ms while
            // the old description fades out.
            checkIcon.openAssets("analysis/healing_actioncard_checked.pag")
            animateStrikeThrough(titleLabel, 360L)
            descLabel.animate().run {
                alpha(0f)
                setDuration(200)
                setDuration(240)
                start()
            }
            // Gives the fade-out and strikethrough time to run before the completion text starts.
            delay(500)
            descLabel.resetText()
            this.lifecycleOwner()?.let {
                // When the completion text finishes, the card dims to 0.5, is re-enabled and
                // reports true.
                descLabel.textEndListener = SafeTask<Boolean>(it) {
                    descLabel.textEndListener = null
                    animate().run {
                        alpha(0.5f)
                        setDuration(360)
                        withEndAction {
                            this@HealingActionCardItemView.isEnabled = true
                            onEndAnimate(true)
                        }
                        start()
                    }
                }
            }
            descLabel.resetText()
            descLabel.showFade = true
            val description = itemData?.completionDescription.orEmpty()
            descLabel.showText(description, true)
            descLabel.alpha = 1f
            // An empty completion description skips the reveal, so the listener is run by hand.
            if (itemData?.completionDescription.isNullOrEmpty()) descLabel.textEndListener?.run(true)
        }
    }

    /**
     * Shows the final state with no animation. A null item yields an empty title and description
     * and the unchecked icon.
     */
    fun setData(item: HealingActionCardOptionBean?, index: Int) {
        this.itemData = item
        val title = item?.title.orEmpty()
        titleLabel.showFade = false
        emojiLabel.text = item?.emoji
        // Example: index 4 gives 4 % 3 = 1, the second color. A negative index gives a negative
        // remainder, so getOrNull returns null and the first color is used.
        emojiBg.helper.setBackgroundColorNormal(bgColors.getOrNull(index % 3) ?: bgColors[0])
        if (item?.status == 1) {
            // Completed items are dimmed to half alpha, the same value the animations end on.
            alpha = 0.5f
            val spanString = SpannableString(title)
            spanString.setSpan(StrikethroughSpan(), 0, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleLabel.text = spanString
            descLabel.showFade = false
            descLabel.text = item.completionDescription.orEmpty()
            checkIcon.setImageResource(R.drawable.healing_actioncard_checked)
            return
        }
        titleLabel.showFade = false
        val spanString = SpannableString(title)
        titleLabel.text = spanString
        descLabel.showFade = false
        descLabel.text = item?.description.orEmpty()
        checkIcon.setImageResource(R.drawable.healing_actioncard_unchecked)
    }

    /**
     * Grows a strikethrough from left to right. Example: for a 4-character title, an animated
     * value of 2 strikes the first two characters.
     */
    private fun animateStrikeThrough(textView: TextView, duration: Long) {
        val text = textView.text.toString()

        val startText = SpannableString(text)
        textView.text = startText

        val animator = ValueAnimator.ofInt(0, text.length).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()

            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                val spannableString = SpannableString(text)

                // At 0 no span is set, so the text shows plain.
                if (value > 0) {
                    spannableString.setSpan(
                        StrikethroughSpan(),
                        0,
                        value,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                textView.text = spannableString
            }

            // The end listener sets the full-length span so the title is left completely struck
            // through.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    val finalSpannableString = SpannableString(text)
                    finalSpannableString.setSpan(
                        StrikethroughSpan(),
                        0,
                        text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    textView.text = finalSpannableString
                }
            })
        }

        animator.start()
    }

    // 执行移除删除线的动画（从右到左）
    private fun animateRemoveStrikeThrough(textView: TextView, duration: Long) {
        val text = textView.text.toString()
        // An empty title has nothing to animate, so it is left as is.
        if (text.isEmpty()) return
        val originalText = SpannableString(text)
        originalText.setSpan(StrikethroughSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = originalText

        // The value counts down from the text length, so the struck part shrinks from its right
        // end.
        val animator = ValueAnimator.ofInt(text.length, 0).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()

            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                val spannableString = SpannableString(text)

                if (value > 0) {
                    spannableString.setSpan(StrikethroughSpan(), 0, value, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                textView.text = spannableString
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Ends with the plain string, with no span left over.
                    textView.text = text
                }
            })
        }

        animator.start()
    }
}
