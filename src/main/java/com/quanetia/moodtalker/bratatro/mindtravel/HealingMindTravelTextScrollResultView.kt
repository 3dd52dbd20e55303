/*
 * Shows a list of text lines inside a scroll container, one styled TextView per line, and reveals
 * them one at a time with animations. showTexts builds the labels: a style per index, an enlarged
 * first character and margins that depend on alignment. showTextsWithAnimation then schedules a
 * staggered pop-in for each label and scrolls ahead from the third line on. startAnimation reuses
 * labels that already exist and reveals them strictly in sequence. Both paths share isAnimating,
 * which blocks a second start, and animationGeneration, which queued callbacks check so that
 * stopAnimation, clearAllText or detaching from the window cancels pending work.
 */
package com.quanetia.moodtalker.bratatro.mindtravel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.cardview.CyclicListHelper.getCyclicItem
import com.quanetia.util.getDp

/**
 * Inflates its layout in init, and the lazy lookups for the scroll and content containers depend
 * on that layout having been inflated.
 */
class HealingMindTravelTextScrollResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Maps each visual style to fixed sizes in dp, a font weight, a gravity and a rotation in
     * degrees; the three aligned styles tilt toward their side (-2 for START, 2 for END, 0 for
     * centered).
     */
    enum class TextStyle {
        STYLE1, STYLE2, STYLE3,STYLE4,STYLE5,STYLE6,STYLE7;

        fun getConfig(): StyleConfig {
            return when (this) {
                STYLE1 -> StyleConfig(36f,24f,Typeface.BOLD,Gravity.CENTER_HORIZONTAL,0f)
                STYLE2 -> StyleConfig(30f,24f,Typeface.BOLD,Gravity.END,2f)
                STYLE3 -> StyleConfig(28f,20f,Typeface.NORMAL,Gravity.START,-2f)
                STYLE4 -> StyleConfig(28f,20f,Typeface.NORMAL,Gravity.END,2f)
                STYLE5 -> StyleConfig(30f,24f,Typeface.BOLD,Gravity.START,-2f)
                STYLE6 -> StyleConfig(30f,24f,Typeface.BOLD,Gravity.END,2f)
                STYLE7 -> StyleConfig(53f, 42f, Typeface.BOLD, Gravity.END, 2f)
            }
        }
    }

    /**
     * firstSize applies only to a text's first character and otherSize to the rest; alignment is
     * used both as the text gravity and as the layout gravity inside the vertical content
     * container.
     */
    data class StyleConfig(
        val firstSize: Float,
        val otherSize: Float,
        val weight: Int,
        val alignment: Int,
        val rotation: Float
    )

    /**
     * Both lookups run on first access, after init has inflated the layout, so they resolve
     * against the inflated children.
     */
    private val scrollContainer: ScrollView by lazy { findViewById(R.id.scroll_container) }
    private val contentContainer: LinearLayout by lazy { findViewById(R.id.content_container) }

    // 文本标签列表
    private val textLabels = mutableListOf<TextView>()
    /**
     * Holds the lines that startAnimation reveals; animateLine indexes into this list and
     * textLabels in parallel.
     */
    private var currentTexts = listOf<String>()

    // 动画控制
    private var isAnimating = false
    /**
     * Incremented by stopAnimation; every delayed or end callback captures the value when it is
     * scheduled and does nothing if it has changed since, which cancels stale work without
     * tracking individual animators.
     */
    private var animationGeneration = 0
    /**
     * Called with the zero-based line index after each line finishes; startAnimation replaces it,
     * and showTextsWithAnimation uses whatever value is already set.
     */
    var lineAnimationHandler: ((Int) -> Unit)? = null
    /**
     * Used only by the startAnimation path; showTextsWithAnimation takes its own completion
     * argument instead.
     */
    var animationCompletionHandler: (() -> Unit)? = null
    private var currentLineCount = 0
    /**
     * Duration of each line's reveal in animateLine; showTextsWithAnimation uses its own duration
     * parameter instead.
     */
    private val animationDuration = 800L
    /**
     * Pause after one line ends before animateLine starts the next, so each sequential line takes
     * 800 + 500 ms.
     */
    private val lineInterval = 500L

    // 样式配置
    private val baseFontSize = 26f
    /**
     * Used as the vertical step in getVerticalPosition and as the scroll distance in
     * scrollToShowNewLine.
     */
    private val lineHeight = 45f // 基础行高（dp）
    /**
     * Once line index 9 (the tenth line) has finished, animateLine scrolls by one line height for
     * each further line.
     */
    private val maxVisibleLines = 10 // 最大可见行数

    init {
        inflate(context, R.layout.mdr_mindtravel_view_text_scroll_result, this)
    }

    /**
     * Returns the same opaque black for every style.
     */
    private fun getColorForStyle(style: TextStyle): Int {
        return Color.parseColor("#000000")
    }

    /**
     * Returns the same base spacing for every style; showTexts multiplies it by 1, 2 or 3
     * depending on alignment.
     */
    private fun getSpacingForStyle(style: TextStyle): Int {
        // 确保间距一致，不依赖样式
        return getDp(24)
    }

    private fun getVerticalPosition(lineIndex: Int): Float {
        val baseTopPadding = getDp(60f)
        val lineHeightPx = getDp(lineHeight)
        return baseTopPadding + lineIndex * lineHeightPx
    }

     /**
      * Rebuilds all labels from texts and starts label i after i × staggerDelay ms; with the
      * defaults, label 3 starts at 900 ms and its pre-scroll at 700 ms.
      */
     fun showTextsWithAnimation(
        texts: List<String>,
        animationDuration: Long = 600L,
        staggerDelay: Long = 300L,
        completion: (() -> Unit)? = null
    ) {
        // A running reveal from either entry point makes this call a silent no-op; stopAnimation
        // is the way to interrupt it.
        if (isAnimating) return
        
        // 设置动画状态
        isAnimating = true
        
        // 显示文本并准备动画
        currentTexts = texts
        showTexts(texts)
        
        // 隐藏所有标签用于动画
        textLabels.forEach { it.alpha = 0f }
        scrollToTop(false)
        // With no texts nothing is scheduled, so the flag is cleared and completion runs
        // synchronously.
        if (texts.isEmpty()) {
            isAnimating = false
            completion?.invoke()
            return
        }
        // Captured before any posting so that every delayed block below can tell whether
        // stopAnimation ran in the meantime.
        val generation = animationGeneration
        
        // 逐个显示标签
        for (index in 0 until texts.size) {
            val label = textLabels.getOrNull(index) ?: return
            
            val delay = index * staggerDelay
            
            // 在显示之前先滚动到位置（除了前两个）
            if (index > 1) {
                // Starts scrolling 200 ms before the label appears so that the label becomes
                // visible as it fades in; the first two labels are skipped because they sit near
                // the top.
                postDelayed({
                    if (generation == animationGeneration) scrollToLabelSmoothly(label, index)
                }, delay - 200L) // 提前200ms开始滚动
            }
            
            // 使用spring动画显示标签
            postDelayed({
                if (generation != animationGeneration) return@postDelayed
                // Only the last label receives the completion, so it fires once, after the final
                // label's restore animation.
                createSpringAnimation(
                    label = label,
                    animationDuration = animationDuration,
                    index = index,
                    totalCount = texts.size,
                    completion = if (index == texts.size - 1) completion else null
                )
            }, delay)
        }
    }
    
    // 创建spring动画
    private fun createSpringAnimation(
        label: TextView,
        animationDuration: Long,
        index: Int,
        totalCount: Int,
        completion: (() -> Unit)? = null
    ) {
        // Captured again here because the end listeners run later than the postDelayed check that
        // led to this call.
        val generation = animationGeneration
        val alphaAnim = ObjectAnimator.ofFloat(label, "alpha", 0f, 1f)
        // The label grows to 108% together with the fade-in, and OvershootInterpolator briefly
        // overshoots even that target before settling.
        val scaleXAnim = ObjectAnimator.ofFloat(label, "scaleX", 1.0f, 1.08f)
        val scaleYAnim = ObjectAnimator.ofFloat(label, "scaleY", 1.0f, 1.08f)
        
        val springAnim = AnimatorSet().apply {
            playTogether(alphaAnim, scaleXAnim, scaleYAnim)
            duration = animationDuration
            interpolator = OvershootInterpolator(0.5f) // 轻微弹簧效果
            
            addListener(object : AnimatorListenerAdapter() {
                // Chains a second 300 ms set that shrinks the label back to normal size, so each
                // label takes animationDuration + 300 ms in total.
                override fun onAnimationEnd(animation: Animator) {
                    // spring动画完成后，恢复到正常大小
                    val restoreScaleX = ObjectAnimator.ofFloat(label, "scaleX", 1.08f, 1.0f)
                    val restoreScaleY = ObjectAnimator.ofFloat(label, "scaleY", 1.08f, 1.0f)
                    
                    val restoreAnim = AnimatorSet().apply {
                        playTogether(restoreScaleX, restoreScaleY)
                        duration = 300L
                        interpolator = DecelerateInterpolator()
                        
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // A stopAnimation during either phase suppresses the line
                                // callback, the scroll and the completion.
                                if (generation != animationGeneration) return
                                lineAnimationHandler?.invoke(index)
                                
                                // 检查是否需要滚动（对于后续标签）
                                if (index > 1 && !isLabelVisible(label)) {
                                    // Rechecks visibility because the pre-scroll in
                                    // showTextsWithAnimation may not have brought the label fully
                                    // into view.
                                    scrollToLabelSmoothly(label, index)
                                }
                                
                                // 如果是最后一个标签，执行完成回调
                                if (index == totalCount - 1) {
                                    // Clearing the flag before calling completion lets completion
                                    // start a new reveal straight away.
                                    isAnimating = false
                                    completion?.invoke()
                                }
                            }
                        })
                    }
                    restoreAnim.start()
                }
            })
        }
        
        springAnim.start()
    }

    // 检查标签是否可见
    private fun isLabelVisible(label: TextView): Boolean {
        // Compares positions in content coordinates: label.y is relative to the content container,
        // so subtracting scrollY gives the position on screen, measured against this view's
        // height.
        val scrollViewHeight = height
        val scrollY = scrollContainer.scrollY
        val labelTop = label.y
        val labelBottom = labelTop + label.height
        val visibleTop = labelTop - scrollY
        val visibleBottom = labelBottom - scrollY
        
        return visibleTop >= 0 && visibleBottom <= scrollViewHeight
    }
    
    // 平滑滚动到指定标签
    private fun scrollToLabelSmoothly(label: TextView, index: Int) {
        val scrollViewHeight = height
        val scrollY = scrollContainer.scrollY
        // Aims for the label's bottom edge plus 36dp of slack to end at the bottom of the
        // viewport; for example, if getDp(36) is 108 px, a height of 1000, scrollY 0 and bottom
        // 1100 give 1208, which is greater than 1000, so the target is 208.
        val labelBottom = label.bottom
        
        // 标签的底部位置（相对于内容容器）
        val labelBottomPosition = labelBottom + getDp(36)
        
        // 如果标签在可见区域内，不需要滚动
        if (labelBottomPosition <= scrollY + scrollViewHeight) {
            return
        }
        
        // 计算目标滚动位置
        val targetScrollY = labelBottomPosition - scrollViewHeight

        // Animates the ScrollView's scrollY property from its current value, so a second call that
        // starts mid-scroll continues from wherever the first one got to.
        val scrollAnimator = ObjectAnimator.ofInt(
            scrollContainer, "scrollY", scrollY, targetScrollY.toInt()
        ).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
        }
        
        scrollAnimator.start()
    }

     /**
      * Invalidates every pending callback by bumping the generation, then hides the labels, clears
      * their text and returns to the top; the labels stay in the container.
      */
     fun stopAnimation() {
        animationGeneration++
        isAnimating = false
        clearAnimation()
        resetAllLabels()
    }
    /**
     * Discards all previous labels and creates one TextView per text, invisible at first and added
     * to the content container in order.
     */
    private fun showTexts(texts: List<String>) {
        contentContainer.removeAllViews()
        textLabels.clear()
        
        // The eight-entry style sequence uses STYLE3 twice, and getCyclicItem chooses the entry
        // for each index from it.
        val styles = listOf(TextStyle.STYLE1, TextStyle.STYLE2, TextStyle.STYLE3,
                           TextStyle.STYLE4, TextStyle.STYLE5, TextStyle.STYLE6,
                           TextStyle.STYLE3, TextStyle.STYLE7)
        
        texts.forEachIndexed { index, text ->
            val cyclicItem = getCyclicItem(styles, index)
            val style = cyclicItem
            // 创建文本标签
            val textLabel = TextView(context).apply {
                // The view-level size is otherSize in dp, while the spans below set the
                // per-character sizes in pixels through getDp, because AbsoluteSizeSpan with one
                // argument takes pixels.
                val config = style.getConfig()
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.otherSize)
                // 创建SpannableString实现首字符和后续字符不同字号
                val spannableString = SpannableString(text)
                // Empty text gets no spans, because span range 0..1 would be out of bounds; such a
                // label keeps only the view-level size.
                if (text.isNotEmpty()) {
                    // 首字符放大
                    spannableString.setSpan(AbsoluteSizeSpan(getDp(config.firstSize).toInt()), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // 后续字符使用基础字号
                    if (text.length > 1) {
                        spannableString.setSpan(AbsoluteSizeSpan(getDp(config.otherSize).toInt()), 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // 设置字重样式
                    spannableString.setSpan(StyleSpan(config.weight), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                
                setText(spannableString)
                setTextColor(getColorForStyle(style))
                gravity = config.alignment
                // Rotation is about the view's centre and does not affect the layout, so the
                // margins below do not account for the tilt.
                rotation = config.rotation
                
                layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    // The first label gets a 100dp top margin and the others 24dp; only the last
                    // label gets a 150dp bottom margin, which leaves room for scrolling it above
                    // the bottom edge.
                    gravity = config.alignment

                    // 根据样式设置左右边距
                    val spacing = getSpacingForStyle(style) 
                    // 设置上下边距，确保最后一个标签下面有足够空间
                    topMargin = if (index == 0) {
                        getDp(100)
                    }else{
                        getDp(24)
                    } // 第一个标签上占100，后续标签上占24
                    if (index == texts.lastIndex) {
                        bottomMargin = getDp(150) // 最后一个标签下占150
                    }
                    // The side a label leans toward gets one spacing and the opposite side three;
                    // for example, an END label has 3 × 24dp on the left and 24dp on the right,
                    // and a centered label has 2 × 24dp on each side.
                    when (config.alignment) {
                        Gravity.START -> {
                            leftMargin = spacing
                            rightMargin = spacing * 3

                        }
                        Gravity.END -> {
                            leftMargin = spacing * 3
                            rightMargin = spacing
                        }
                        else -> {
                            leftMargin = spacing * 2
                            rightMargin = spacing * 2
                        }
                    }


                }

                // Starts transparent so that either reveal path can fade the label in from zero.
                alpha = 0f // 初始不可见
                visibility = View.VISIBLE
            }
            
            contentContainer.addView(textLabel)
            textLabels.add(textLabel)
        }
        

    }
    
    /**
     * Returns every label to the state the reveal animations start from, and empties the text so
     * that startAnimation can fill lines in one by one.
     */
    private fun resetAllLabels() {
        textLabels.forEach { label ->
            label.alpha = 0f
            label.scaleX = 1.0f
            label.scaleY = 1.0f
            label.translationY = 0f
            label.text = ""
        }
        scrollContainer.scrollY = 0
    }

    /**
     * Scrolls down by exactly one line height from wherever the view currently is, rather than to
     * a computed label position.
     */
    private fun scrollToShowNewLine() {
        val lineHeight = getDp(this.lineHeight)
        val scrollAnimator = ObjectAnimator.ofInt(
            scrollContainer, "scrollY", scrollContainer.scrollY, (scrollContainer.scrollY + lineHeight).toInt()
        ).apply {
            duration = 400
            interpolator = DecelerateInterpolator()
        }
        scrollAnimator.start()
    }
    
    /**
     * Used non-animated before a reveal and on clear, so the first labels start at the top without
     * a visible scroll.
     */
    private fun scrollToTop(animated: Boolean) {
        if (animated) {
            val scrollAnimator = ObjectAnimator.ofInt(
                scrollContainer, "scrollY", scrollContainer.scrollY, 0
            ).apply {
                duration = 400
                interpolator = DecelerateInterpolator()
            }
            scrollAnimator.start()
        } else {
            scrollContainer.scrollY = 0
        }
    }

    /**
     * Reuses the labels from an earlier showTexts; if there are fewer labels than texts,
     * animateLine reports completion when it reaches the first line that has no label.
     */
    fun startAnimation(
        texts: List<String>,
        completion: (() -> Unit)? = null,
        lineHandler: ((Int) -> Unit)? = null
    ) {
        // Handlers are assigned only after this guard, so a rejected call leaves the running
        // reveal's callbacks in place.
        if (isAnimating) return

        isAnimating = true
        currentTexts = texts
        currentLineCount = texts.size
        animationCompletionHandler = completion
        lineAnimationHandler = lineHandler

        // 重置所有标签
        resetAllLabels()

        // Empty input completes synchronously with no animation.
        if (texts.isNotEmpty()) {
            animateLine(0)
        } else {
            isAnimating = false
            completion?.invoke()
        }
    }



    /**
     * Reveals one line, then chains to the next from its end listener, so at most one line
     * animates at a time on this path.
     */
    private fun animateLine(lineIndex: Int) {
        // Stops at whichever list is shorter, clears the flag and runs the stored completion.
        if (lineIndex >= currentTexts.size || lineIndex >= textLabels.size) {
            isAnimating = false
            animationCompletionHandler?.invoke()
            return
        }
        val generation = animationGeneration

        val label = textLabels[lineIndex]
        val text = currentTexts[lineIndex]

        // 设置文本内容
        label.text = text
        label.y = getVerticalPosition(lineIndex)
        
        // 初始状态 - 从下方滑入
        label.alpha = 0f
        label.scaleX = 0.9f
        label.scaleY = 0.9f
        label.translationY = getDp(20f)
        
        // 创建合并的动画集合
        val alphaAnim = ObjectAnimator.ofFloat(label, "alpha", 0f, 1f)
        val scaleXAnim = ObjectAnimator.ofFloat(label, "scaleX", 0.9f, 1f)
        val scaleYAnim = ObjectAnimator.ofFloat(label, "scaleY", 0.9f, 1f)
        val translateAnim = ObjectAnimator.ofFloat(label, "translationY", getDp(20f), 0f)
        
        // Fades in, grows from 90% to 100% and slides up by 20dp at the same time, all
        // decelerating over animationDuration.
        val animatorSet = AnimatorSet().apply {
            playTogether(alphaAnim, scaleXAnim, scaleYAnim, translateAnim)
            duration = animationDuration
            interpolator = DecelerateInterpolator()
        }

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // After stopAnimation, this end listener neither advances to the next line nor
                // reports completion.
                if (generation != animationGeneration) return

                // 行动画完成的回调
                lineAnimationHandler?.invoke(lineIndex)
                
                // 检查是否需要滚动到新内容
                val visibleLineCount = maxVisibleLines
                // With maxVisibleLines 10, the first scroll happens after line index 9 and then
                // after every later line.
                if (lineIndex >= visibleLineCount - 1) { // 到达最大可见行数后开始滚动
                    scrollToShowNewLine()
                }

                // 动画完成后，等待间隔时间再开始下一行
                if (lineIndex < currentTexts.size - 1) {
                    // The generation is checked again after the interval, because a stop can
                    // happen during the 500 ms wait.
                    postDelayed({
                        if (generation == animationGeneration) animateLine(lineIndex + 1)
                    }, lineInterval)
                } else {
                    // 所有行动画完成
                    isAnimating = false
                    // Reached after the last line ends; the flag is cleared first so that the
                    // handler can start another reveal.
                    animationCompletionHandler?.invoke()
                }
            }
        })
        
        animatorSet.start()
    }

    // 清空所有文本
    fun clearAllText() {
        // 淡出当前内容容器
        contentContainer.animate()
            .alpha(0f)
            .setDuration(500)
            .withEndAction {
                // Runs after the 500 ms fade, so stopAnimation cancels reveals still queued and
                // then the labels are removed altogether.
                stopAnimation()
                contentContainer.removeAllViews()
                textLabels.clear()
                currentTexts = emptyList()
                currentLineCount = 0
                scrollToTop(false)
                // Restores opacity because the next showTexts adds new labels to this same,
                // previously faded container.
                contentContainer.alpha = 1f
            }
            .start()
    }

    /**
     * Bumps the generation so that posted runnables and animator end listeners that are still
     * pending do nothing once the view is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    // 公开方法：获取当前动画状态
    fun isAnimating(): Boolean = isAnimating

    // 公开方法：设置自定义字体颜色
    fun setTextColor(color: Int) {
        // Affects only labels that exist now; the next showTexts builds new labels with each
        // style's own color.
        textLabels.forEach { it.setTextColor(color) }
    }

    // 公开方法：设置自定义字体大小
    fun setTextSize(size: Float) {
        // TextView.setTextSize with a single float interprets the size in sp, and it applies only
        // to the current labels.
        textLabels.forEach { it.textSize = size }
    }

}
