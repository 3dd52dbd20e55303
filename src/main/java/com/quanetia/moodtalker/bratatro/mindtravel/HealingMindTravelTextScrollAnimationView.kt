/*
 * Plays a list of sentences as text typed out one character at a time down a scrolling white
 * column, alternating horizontal lines and vertical single-character columns. startTextAnimation
 * stores the sentences and callbacks, then in a posted step builds one SentenceContainer per
 * sentence in contentView, with all labels hidden, and pulls later containers up with negative
 * margins so they overlap. Each sentence then runs a chain of steps: scroll its container into
 * view, reveal its characters, report its index, scroll to the next container, shrink the finished
 * one, and start the next. isAnimating, the main-thread handler and runningAnimators are shared
 * state, which lets stopAnimation or detaching from the window cancel pending steps and remove
 * every container.
 */
package com.quanetia.moodtalker.bratatro.mindtravel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.quanetia.xindao.feature.base.utils.phoneScreenHeight
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import kotlin.math.max

/**
 * 心灵旅游文字滚动动画视图
 * 实现竖向/横向交替排列的文字滚动效果，动画完成后内容保持可见
 *
 * 主要特性：
 * 1. 横向排版：按容器宽度换行，超出行数限制时缩小字号
 * 2. 垂直排版：单字竖排，支持左右交替
 * 3. 相邻容器以负边距部分重叠
 * 4. 边距：竖向20%/横向5%屏幕宽度
 */
class HealingMindTravelTextScrollAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 配置参数
    private val maxLinesPerSentence = 2                    // 每句最大行数限制
    /**
     * Applied to this view's current pixel width, so it only gives a usable limit after this view
     * has been laid out; this is why container creation runs inside post.
     */
    private val containerWidthRatio = 0.85f                // 容器宽度占视图宽度比例
    /**
     * These sizes are in dp; the sizing code multiplies them by density for pixel estimates and
     * passes dp values to setTextSize.
     */
    private val firstCharFontSize = 60f                    // 首字号
    private val otherCharFontSize = 48f                    // 其余字符字号
    private val textColor = Color.parseColor("#000000")    // 文字颜色
    /**
     * Each character fades in over 50 ms and is followed by a 100 ms pause, so a 10-character
     * sentence takes about 10 × 150 = 1500 ms to type.
     */
    private val typingAnimationDuration = 50L              // 打字动画时长
    private val typingInterval = 100L                       // 字符间打字间隔时间
    
    // 容器间缩放动画参数
    private val shrinkAnimationDuration = 400L             // 容器缩放动画时长
    /**
     * Used as the shrink AnimatorSet's startDelay, so a finished sentence stays full size for 200
     * ms after the scroll before its 400 ms shrink.
     */
    private val shrinkDelay = 200L                         // 缩放动画延迟时间
    private val scrollAnimationDuration = 360L              // 滚动动画时长

    // 主线程 Handler，用于延迟执行动画步骤
    private val handler = Handler(Looper.getMainLooper())

    // 正在运行的动画，停止时统一取消
    private val runningAnimators = mutableListOf<Animator>()

    /**
     * Call before start so stopAnimation can cancel the animator; the end listener removes it
     * again, so the list holds only animators that are still running or waiting on a start delay.
     */
    private fun trackAnimator(animator: Animator) {
        runningAnimators.add(animator)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                runningAnimators.remove(animation)
            }
        })
    }

    // UI组件
    private lateinit var scrollView: NonScrollableNestedScrollView
    /**
     * Holds the SentenceContainers in sentence order; their top and height in this layout are the
     * scroll coordinates used by adjustScrollPositionForNextSentence.
     */
    private lateinit var contentView: LinearLayout

    // 动画状态
    private var isAnimating = false
    /**
     * Replaced on each accepted startTextAnimation call; the sentence, container and callback
     * indices all refer to positions in this list.
     */
    private var sentences = listOf<String>()
    /**
     * Only written in the shown code: set as sentences finish and reset to 0 by
     * resetContainersState.
     */
    private var currentSentenceIndex = 0

    // 句子容器管理
    private val sentenceContainers = mutableListOf<SentenceContainer>()
    
    // 动画完成回调
    var animationCompletionHandler: (() -> Unit)? = null
    
    // 句子动画完成回调
    var sentenceAnimationHandler: ((Int) -> Unit)? = null
    
    // 行间距
    private val lineSpacing = 0f

    /**
     * Runs setupView at construction so the lateinit scrollView and contentView exist before any
     * public method is called.
     */
    init {
        setupView()
    }

    // 句子容器类 - 使用 FrameLayout 实现真正的层叠效果
    inner class SentenceContainer(
        var isHorizontal: Boolean = true,
        var isOnLeft: Boolean = false  // 是否在左侧（用于竖向句子）
    ) : FrameLayout(context) {
        /**
         * Kept in reading order; the typing animation reveals labels in this order and
         * resetContainersState hides them again.
         */
        val characterLabels = mutableListOf<TextView>()
        
        /**
         * Set to 0.7 when the shrink ends and reset to 1 in resetContainersState.
         */
        var currentScale = 1.0f // 当前缩放比例
        
        init {
            // 简单设置，不需要特殊的层级控制
            clipChildren = false // 允许子View超出边界
        }
    }

    /**
     * 计算合适的字体大小以避免换行
     */
    private fun calculateOptimalFontSize(text: String, containerWidth: Float): Pair<Float, Float> {
        // Estimates the line width as character count × 0.6 × the other-character size in pixels,
        // and if that exceeds containerWidth it scales both sizes by the ratio times 0.9, then
        // applies floors of 32 dp and 24 dp.
        val density = resources.displayMetrics.density
        val characters = text.toCharArray()

        var firstCharSize = firstCharFontSize * density
        var otherCharSize = otherCharFontSize * density

        // 简单的字体大小调整，实际的换行控制在创建时进行
        val avgCharWidth = otherCharSize * 0.6f // 估算平均字符宽度
        val estimatedTextWidth = characters.size * avgCharWidth

        // Example at density 3: 20 characters at 48 dp (144 px) give an estimate of 20 × 86.4 =
        // 1728 px; with a 900 px limit the factor is 900 / 1728 × 0.9 ≈ 0.469, giving 28.1 dp and
        // 22.5 dp, which the floors raise to (32, 24).
        if (estimatedTextWidth > containerWidth) {
            val scaleFactor = (containerWidth / estimatedTextWidth) * 0.9f
            firstCharSize *= scaleFactor
            otherCharSize *= scaleFactor
        }

        // 确保字体不会太小
        val minSize = 24f * density
        firstCharSize = max(firstCharSize, 32f * density)
        otherCharSize = max(otherCharSize, minSize)

        // Pixel values are divided back by density because the labels take dp sizes.
        return Pair(firstCharSize / density, otherCharSize / density)
    }

    /**
     * 为所有句子创建容器
     */
    private fun createAllSentenceContainers() {
        // Every container is built before any animation so the scroll math can read real
        // positions. Labels start at alpha 0, so all sentences occupy space but stay invisible
        // until typed. Even indices are horizontal and odd ones vertical, and vertical ones
        // alternate sides per pair: index 1 goes left, 3 right, 5 left.
        sentences.forEachIndexed { index, sentence ->
            val isHorizontal = isHorizontalSentence(index)
            val container = if (isHorizontal) {
                createHorizontalSentenceContainer(sentence)
            } else {
                // isVerticalSentenceOnLeft = false 距离右侧20%
                // isVerticalSentenceOnLeft = true 距离左侧20%
                createVerticalSentenceContainer(sentence, isVerticalSentenceOnLeft(index))
            }

            // Copies the pixel size set by the create method into LinearLayout params, so gravity
            // and margins can be applied within contentView.
            val layoutParams = LinearLayout.LayoutParams(
                container.layoutParams.width,
                container.layoutParams.height
            )
            
            // 设置对齐方式
            layoutParams.gravity = if (isHorizontal) {
                // In a vertical LinearLayout, child gravity only sets horizontal placement:
                // horizontal sentences are centred, and vertical ones hug the start or end edge.
                Gravity.CENTER_HORIZONTAL
            } else {
                // 竖向句子：根据左右位置设置对齐
                if (isVerticalSentenceOnLeft(index)) {
                    // 左侧竖向句子
                    Gravity.START 
                } else {
                    // 右侧竖向句子
                    Gravity.END
                }
            }

            // 设置顶部边距：首个容器为屏幕高度的 1/3
            val topMargin = if (index == 0) (phoneScreenHeight() / 3f).toInt() else 0
            
            // 根据句子类型设置水平边距
            val horizontalMargin = if (isHorizontal) {
                // 横向句子：5% 屏幕宽度
                (phoneScreenWidth() * 0.05f).toInt()
            } else {
                // 竖向句子：20% 屏幕宽度
                (phoneScreenWidth() * 0.2f).toInt()
            }
            // Only the first container gets a top margin, a third of the screen height; later ones
            // are overwritten by recalculateContainerMargins. On a 1080 px wide screen the side
            // margins are 54 px for horizontal sentences and 216 px for vertical ones.
            layoutParams.setMargins(horizontalMargin, topMargin, horizontalMargin, 0)

            // contentView child order, sentenceContainers order and sentence index stay aligned,
            // and the animation methods index both lists by sentence index.
            contentView.addView(container, layoutParams)
            sentenceContainers.add(container)
            
            // 调试信息
            val sentenceType = if (isHorizontal) "横向" else "竖向"
            val marginType = if (isHorizontal) "5%屏宽" else "20%屏宽"
            val actualMargin = if (isHorizontal) (phoneScreenWidth() * 0.05f).toInt() else (phoneScreenWidth() * 0.2f).toInt()
            
            // Debug output goes to standard output.
            println("📦 创建容器 $index: $sentenceType $sentence")
            println("   - 水平边距: $marginType(${actualMargin}px)")
        }
        
        println("🏗️ 容器创建完成，总数: ${sentenceContainers.size}")
        
        // 等待 contentView 完成布局
        if (contentView.isLaidOut && !contentView.isLayoutRequested) {
            recalculateContainerMargins()
        } else {
            // The overlap margins need measured container heights, so they are computed now only
            // if contentView is laid out with no layout pending; otherwise they wait for its next
            // layout change.
            contentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener is removed first so the margin pass runs once; changing margins
                    // triggers another layout that would otherwise call it again.
                    contentView.removeOnLayoutChangeListener(this)
                    recalculateContainerMargins()
                }
            })
        }
    }

    /**
     * 创建字符标签
     */
    private fun createCharacterLabel(char: Char, isFirstChar: Boolean, fontSize: Float): TextView {
        // Each character becomes its own bold black label, sized in dp and fully transparent until
        // the typing animation fades it in; WRAP_CONTENT FrameLayout params let callers place it
        // by left and top margins inside its container.
        return TextView(context).apply {
            text = char.toString()
            setTextColor(textColor)
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
            typeface = Typeface.DEFAULT_BOLD
            alpha = 0f
            scaleX = 1f
            scaleY = 1f
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT  
            )
        }
    }

    /**
     * 创建水平句容器（换行排列）
     */
    private fun createHorizontalSentenceContainer(sentence: String): SentenceContainer {
        // Builds a horizontal sentence by measuring each character's label, wrapping greedily into
        // lines no wider than maxWidth pixels, and retrying at smaller sizes while it takes more
        // than maxLinesPerSentence lines.
        val container = SentenceContainer(isHorizontal = true, isOnLeft = false)
        val characters = sentence.toCharArray()
        val maxWidth = width * containerWidthRatio

        var fontSizes = calculateOptimalFontSize(sentence, maxWidth)

        val labels = mutableListOf<TextView>()
        val lines = mutableListOf<MutableList<TextView>>()
        var attempts = 0

        // 尝试不同的字体大小，确保不超过行数限制
        do {
            // Each attempt rebuilds every label from scratch at the current sizes, so only the
            // last attempt's labels are used.
            labels.clear()
            lines.clear()
            var currentLine = mutableListOf<TextView>()
            var currentLineWidth = 0f

            characters.forEachIndexed { index, char ->
                val isFirstChar = index == 0
                val label = createCharacterLabel(char, isFirstChar, if (isFirstChar) fontSizes.first else fontSizes.second)

                // 测量字符宽度
                label.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

                val charWidth = label.measuredWidth.toFloat()

                // 检查是否需要换行
                if (currentLineWidth + charWidth > maxWidth && currentLine.isNotEmpty()) {
                    lines.add(currentLine.toMutableList())
                    currentLine = mutableListOf()
                    currentLineWidth = 0f
                }

                currentLine.add(label)
                currentLineWidth += charWidth
                labels.add(label)
            }

            if (currentLine.isNotEmpty()) {
                lines.add(currentLine)
            }

            // 如果行数超过限制，缩小字体重试
            if (lines.size > maxLinesPerSentence) {
                // Each retry multiplies both sizes by 0.85, giving 0.85, 0.72 and 0.61 of the
                // starting sizes; after three retries the loop ends even if there are still more
                // than two lines.
                fontSizes = Pair(fontSizes.first * 0.85f, fontSizes.second * 0.85f)
                attempts++
                // 清理已创建的标签
                labels.forEach { 
                    (it.parent as? ViewGroup)?.removeView(it)
                }
            }
        } while (lines.size > maxLinesPerSentence && attempts < 3)

        // 布局字符标签
        layoutCharacterLabelsHorizontally(lines, container, maxWidth)
        // The labels were added in the same order as the lines, so characterLabels stays in
        // reading order.
        container.characterLabels.addAll(labels)
        
        return container
    }

    /**
     * 创建垂直句容器（单字独立，支持左右交替）
     */
    private fun createVerticalSentenceContainer(sentence: String, isOnLeft: Boolean): SentenceContainer {
        // Stacks one label per character from top to bottom, each centred in a column as wide as
        // the widest character.
        val container = SentenceContainer(isHorizontal = false, isOnLeft = isOnLeft)

        val density = resources.displayMetrics.density
        val characters = sentence.toCharArray()
        val labels = mutableListOf<TextView>()

        // 计算总高度，确保不会占据过多空间
        val maxContainerHeight = height * 0.6f
        var fontSizes = Pair(firstCharFontSize, otherCharFontSize)

        // 如果容器内容过高，调整字体大小
        val estimatedHeight = fontSizes.first * density * characters.size
        // The estimate uses the first-character size for every character. Example at density 3
        // with this view 2000 px tall: the limit is 1200 px, and 10 characters × 180 px = 1800 px,
        // so the factor is 0.667 and sizes become 40 dp and 32 dp. This path has no minimum size.
        if (estimatedHeight > maxContainerHeight) {
            val scaleFactor = maxContainerHeight / estimatedHeight
            fontSizes = Pair(fontSizes.first * scaleFactor, fontSizes.second * scaleFactor)
        }

        // 先计算所有标签的尺寸
        var maxCharWidth = 0f
        // All labels are measured before any is placed, because centring each one needs the final
        // maxCharWidth.
        characters.forEachIndexed { index, char ->
            val isFirstChar = index == 0
            val label = createCharacterLabel(char, isFirstChar, if (isFirstChar) fontSizes.first else fontSizes.second)

            label.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            labels.add(label)
            maxCharWidth = max(maxCharWidth, label.measuredWidth.toFloat())
        }

        // 计算容器的总高度和边距
        var yOffset = 5f * density  // 初始顶部边距
        // The same 5 dp pads the left and right sides and, in the container height, the bottom.
        val horizontalMargin = 5f * density  // 左右边距
        
        // The left margin centres a label in the column: at density 3 with maxCharWidth 150 and a
        // 120 px label, it is (30 / 2) + 15 = 30 px.
        labels.forEach { label ->
            container.addView(label)

            // 设置位置 - 直接水平居中对齐
            val params = label.layoutParams as FrameLayout.LayoutParams
            // 水平居中：标签居中对齐到容器中心
            params.leftMargin = ((maxCharWidth - label.measuredWidth) / 2 + horizontalMargin).toInt()
            // 垂直方向：每个字符紧贴排列
            // 第一个字符距离顶部边距，后续字符紧贴排列
            params.topMargin = yOffset.toInt()
            label.layoutParams = params

            // 紧贴排列：下一个字符的顶部 = 当前字符的顶部 + 当前字符的高度
            yOffset += label.measuredHeight.toFloat()
        }

        // The width is the widest character plus 10 dp; the height is the 5 dp top pad, plus the
        // summed label heights, plus the 5 dp bottom pad.
        val containerWidth = maxCharWidth + 2 * horizontalMargin
        val containerHeight = yOffset + horizontalMargin  // 添加底部边距
        container.layoutParams = FrameLayout.LayoutParams(containerWidth.toInt(), containerHeight.toInt())

        container.characterLabels.addAll(labels)
        
        return container
    }

    /**
     * 依次缩小并淡出所有容器，全部完成后结束动画
     */
    private fun finishAllAnimations() {
        // Staggers an 800 ms shrink-to-0.8 and fade-out of each container 300 ms apart, removing
        // each from contentView when it ends and invoking the completion when the count reaches
        // the total. Three containers start at 0, 300 and 600 ms, and the last ends at 1400 ms.
        // The list is copied because sentenceContainers is cleared before the posted steps run.
        val remainingContainers = sentenceContainers.toList()
        var completedCount = 0

        // With no containers, the run ends at once and the completion is invoked synchronously.
        if (remainingContainers.isEmpty()) {
            isAnimating = false
            animationCompletionHandler?.invoke()
            return
        }

        // Steps go through handler, so stopAnimation's removeCallbacksAndMessages drops any that
        // have not started yet.
        remainingContainers.forEachIndexed { index, container ->
            handler.postDelayed({
                val scaleXAnimator = ObjectAnimator.ofFloat(container, "scaleX", container.scaleX, 0.8f)
                val scaleYAnimator = ObjectAnimator.ofFloat(container, "scaleY", container.scaleY, 0.8f)
                val alphaAnimator = ObjectAnimator.ofFloat(container, "alpha", 1f, 0f)

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
                animatorSet.duration = 800L
                animatorSet.interpolator = DecelerateInterpolator()

                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        contentView.removeView(container)
                        completedCount++
                        if (completedCount == remainingContainers.size) {
                            isAnimating = false
                            animationCompletionHandler?.invoke()
                        }
                    }
                })

                animatorSet.start()
            }, (index * 300).toLong())
        }

        sentenceContainers.clear()
    }

    /**
     * 水平布局字符标签（支持多行）
     */
    private fun layoutCharacterLabelsHorizontally(
        lines: List<MutableList<TextView>>,
        container: SentenceContainer,
        maxWidth: Float
    ) {
        // Places labels by absolute margins. Each line is centred within maxWidth inside a 10 dp
        // pad on all sides, and each line is as tall as its tallest label plus 2 dp, with labels
        // vertically centred in it.
        val density = resources.displayMetrics.density
        val horizontalMargin = 10f * density
        var totalHeight = 0f
        var currentY = horizontalMargin // 顶部边距
        
        lines.forEach { line ->
            // 计算每行的总宽度以实现居中
            val lineWidth = line.sumOf { it.measuredWidth }
            val remainingWidth = maxWidth - lineWidth
            // Example at density 3 with maxWidth 900: a line of five 150 px labels leaves 150 px,
            // so it starts at 75 + 30 = 105 px.
            var currentX = remainingWidth / 2 + horizontalMargin  // 居中偏移
            
            // 计算这一行的高度：最大字符高度加上少量余量
            val lineHeight = 2f * density + line.maxOf { it.measuredHeight }
            
            line.forEach { label ->
                container.addView(label)
                val params = label.layoutParams as FrameLayout.LayoutParams
                params.leftMargin = currentX.toInt()
                // 垂直居中对齐到行中心
                params.topMargin = ((lineHeight - label.measuredHeight) / 2 + currentY).toInt()
                label.layoutParams = params
                
                currentX += label.measuredWidth
            }
            
            // 更新Y坐标到下一行（使用行间距）
            val lineSpacingPx = lineSpacing * density
            // lineSpacing is 0, so lines touch; totalHeight ends as the last line's bottom plus
            // the bottom pad.
            currentY += lineHeight + lineSpacingPx
            // 移除最后一行的行间距
            totalHeight = currentY - lineSpacingPx + horizontalMargin
        }

        // 设置容器尺寸
        val containerWidth = horizontalMargin * 2 + maxWidth
        // Example at density 3 with two 170 px labels: each line is 176 px tall, currentY goes 30
        // → 206 → 382, totalHeight is 412, and the container is 418 px tall and maxWidth + 60 px
        // wide.
        container.layoutParams = FrameLayout.LayoutParams(
            containerWidth.toInt(), 
            (density * 2 + totalHeight).toInt()
        )
    }

    /**
     * 开始文字滚动动画
     */
    fun startTextAnimation(
        sentences: List<String>,
        completion: (() -> Unit)? = null,
        sentenceCompletion: ((Int) -> Unit)? = null
    ) {
        // An empty list or a run already in progress returns without touching state or invoking
        // either callback.
        if (sentences.isEmpty() || isAnimating) {
            println("⚠️ 句子数组为空或动画正在进行中")
            return
        }

        println("🚀 开始文字滚动动画")
        println("📝 句子数量: ${sentences.size}")
        
        isAnimating = true
        this.sentences = sentences
        this.animationCompletionHandler = completion  // 保存回调
        this.sentenceAnimationHandler = sentenceCompletion  // 保存句子完成回调
        // The previous run's containers are removed and the scroll reset before the new ones are
        // built.
        resetContainersState()
        // The build step is posted so it runs later on the main thread, after this view's width
        // and height used for sizing are available.
        currentSentenceIndex = 0

        // 等待布局完成
        post {
            // A stopAnimation before this runs has already ended the run.
            if (!isAnimating) return@post
            println("🏗️ 开始创建所有句子容器并布局")
            // 预创并布局所有句子容器
            createAllSentenceContainers()
            
            println("🎬 开始动画序列")
            // 开始第一句的动画
            adjustScrollPositionForNextSentence(0) {
                // Sentence 0 also goes through the scroll step, which completes synchronously when
                // no movement is needed.
                animateCurrentSentence(0)
            }
        }
    }

    /**
     * 是否正在播放动画
     */
    fun isCurrentlyAnimating(): Boolean = isAnimating

    /**
     * 停止动画
     */
    fun stopAnimation() {
        // isAnimating is cleared first so a build step already posted exits early, and removing
        // handler callbacks stops the typing chain between characters.
        isAnimating = false
        handler.removeCallbacksAndMessages(null)
        // Listeners are removed before cancel so end listeners don't fire; cancelling otherwise
        // ends an animator and would run the next step or the completion callbacks. The copy keeps
        // the loop independent of the list.
        runningAnimators.toList().forEach { animator ->
            animator.removeAllListeners()
            animator.cancel()
        }
        runningAnimators.clear()

        // 清理动画状态
        sentenceContainers.forEach { container ->
            container.clearAnimation()
            container.characterLabels.forEach { label ->
                label.clearAnimation()
            }
        }

        // Leaves an empty view scrolled to the top; animationCompletionHandler is not invoked for
        // a stopped run.
        resetContainersState()
    }

    /**
     * 重置容器状态
     */
    private fun resetContainersState() {
        // Restores scale, translation and label visibility, then detaches every container, empties
        // the list and scrolls back to the top.
        sentenceContainers.forEach { container ->
            // 重置容器状态
            container.scaleX = 1.0f
            container.scaleY = 1.0f
            container.translationX = 0f
            container.translationY = 0f
            container.currentScale = 1.0f
            
            container.characterLabels.forEach { label ->
                label.alpha = 0f
                label.scaleX = 1.0f
                label.scaleY = 1.0f
            }
        }

        // 清空所有句子容器
        sentenceContainers.forEach { container ->
            contentView.removeView(container)
        }
        sentenceContainers.clear()
        currentSentenceIndex = 0
        scrollView.scrollTo(0, 0)
    }

    /**
     * Scrolls so the container's bottom sits 150 dp above this view's bottom, only downward and
     * never past the end of the content. When the index is out of range or no movement is needed,
     * completion runs synchronously; otherwise it runs when the scroll ends.
     */
    private fun adjustScrollPositionForNextSentence(nextIndex: Int, completion: () -> Unit) {
        if (nextIndex >= sentenceContainers.size) {
            completion()
            return
        }
        
        val nextContainer = sentenceContainers[nextIndex]
        
        // 为确保完整显示，目标位置使容器底部距视图底部 150dp
        val density = resources.displayMetrics.density

        // 计算下一个容器的位置
        val nextContainerTop = nextContainer.top.toFloat()
        // top and height come from the last layout pass and are relative to contentView, the same
        // coordinates as scrollY.
        val nextContainerBottom = nextContainerTop + nextContainer.height
        
        val bottomMargin = density * 150f
        val targetScrollY = nextContainerBottom - (height - bottomMargin)
        
        // 限制滚动范围，不能滚动超过内容高度
        val maxScrollY = maxOf(0f, contentView.height.toFloat() - scrollView.height)
        
        // 只允许向下滚动，不允许向上滚动（smaller numbers）
        val currentScrollY = scrollView.scrollY.toFloat()
        // Example at density 3 with this view 2000 px tall: a container bottom at 2400 gives a
        // target of 2400 − 1550 = 850; with 3000 px of content in a 2000 px scroll view the
        // maximum is 1000; from scrollY 200 the result is 850.
        val finalScrollY = maxOf(currentScrollY, minOf(targetScrollY, maxScrollY))
        
        println("🎯 滚动计算 - 下一句索引: $nextIndex")
        println("   - 当前滚动位置: ${currentScrollY}px")
        println("   - 容器顶部: ${nextContainerTop}px")
        println("   - 容器底部: ${nextContainerBottom}px")
        println("   - 目标滚动位置: ${targetScrollY}px")
        println("   - 最终滚动位置: ${finalScrollY}px (限制不往下滚动)")
        
        // 如果最终位置与当前位置相同，直接完成
        if (finalScrollY == currentScrollY) {
            println("⏭️ 滚动位置无变化，跳过滚动动画")
            completion()
            return
        }
        
        // 平滑滚动到最终位置
        val scrollAnimator = ObjectAnimator.ofInt(scrollView, "scrollY", scrollView.scrollY, finalScrollY.toInt())
        // The animator sets the scroll view's scrollY property over 360 ms, and it is tracked so
        // stopAnimation can cancel it without running completion.
        scrollAnimator.duration = scrollAnimationDuration
        trackAnimator(scrollAnimator)
        scrollAnimator.interpolator = DecelerateInterpolator()
        
        scrollAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                completion()
            }
        })
        
        scrollAnimator.start()
    }

    /**
     * Scales the finished container to 0.7 over 400 ms after a 200 ms delay. Vertical containers
     * also slide 36 dp toward the middle, which is 108 px at density 3, and horizontal ones stay
     * centred.
     */
    private fun shrinkCompletedSentence(index: Int, completion: () -> Unit) {
        if (index >= sentenceContainers.size) {
            completion()
            return
        }
        
        val completedContainer = sentenceContainers[index]
        val density = resources.displayMetrics.density
        
        // 收缩动画 - 根据句子方向收缩
        val animatorSet = AnimatorSet()
        
        // 统一收缩到 0.7 的比例
        val targetScale = 0.7f
        
        // 设置缩放原点为容器顶部中心
        completedContainer.pivotX = completedContainer.width / 2f
        // With the pivot at top centre, the top edge stays in place and the rest shrinks up toward
        // it, which opens space before the next sentence.
        completedContainer.pivotY = 0f  // 顶部
        
        val scaleXAnimator = ObjectAnimator.ofFloat(completedContainer, "scaleX", 1.0f, targetScale)
        val scaleYAnimator = ObjectAnimator.ofFloat(completedContainer, "scaleY", 1.0f, targetScale)
        
        // 水平位置动画 - 往内侧移动
        val translationXAnimator = if (!completedContainer.isHorizontal) {
            // 竖向句子：根据左右位置移动
            val xOffset = density * 36f
            if (completedContainer.isOnLeft) {
                // 左侧句子：向右移动（往中间）
                ObjectAnimator.ofFloat(completedContainer, "translationX", 0f, xOffset)
            } else {
                // 右侧句子：向左移动（往中间）
                ObjectAnimator.ofFloat(completedContainer, "translationX", 0f, -xOffset)
            }
        } else {
            null // 横向句子不做水平移动
        }
        
        val animators = mutableListOf<Animator>()
        animators.add(scaleXAnimator)
        animators.add(scaleYAnimator)
        translationXAnimator?.let { animators.add(it) }
        
        animatorSet.playTogether(animators)
        animatorSet.duration = shrinkAnimationDuration
        animatorSet.startDelay = shrinkDelay  // 延迟后再开始动画
        trackAnimator(animatorSet)
        animatorSet.interpolator = DecelerateInterpolator()
        
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 更新当前缩放比例
                completedContainer.currentScale = targetScale
                println("✅ 句子 $index 容器缩放动画完成，保持字符间距比例")
                completion()
            }
        })
        
        animatorSet.start()
    }

    /**
     * 开始当前句子的动画
     */
    private fun animateCurrentSentence(index: Int) {
        // Both lists are checked because the containers exist only after the posted build step;
        // out of range, the method returns and nothing further runs.
        if (index >= sentences.size || index >= sentenceContainers.size) {
            println("⚠️ 句子索引 $index 超出范围，sentences.size=${sentences.size}, containers.size=${sentenceContainers.size}")
            return
        }

        val sentence = sentences[index]
        val container = sentenceContainers[index]

        println("🎬 开始动画句子 $index: $sentence (${if (isHorizontalSentence(index)) "水平" else "垂直"})")
        
        // 使用简单的打字效果动画容器内的字符
        performSimpleTypingAnimation(container) {
            // This completion drives the next step of the sequence.
            onSentenceAnimationCompleted(index)
        }
    }

    /**
     * 简单的打字效果动画
     */
    private fun performSimpleTypingAnimation(container: SentenceContainer, completion: () -> Unit) {
        // Reveals labels one at a time: each starts transparent and squashed (scaleX 0.3, scaleY
        // 2), returns to normal over 50 ms, and the next is posted 100 ms after it ends. The local
        // function captures currentIndex, and the chain moves only through an end listener and
        // handler posts, both of which stopAnimation removes.
        val labels = container.characterLabels
        if (labels.isEmpty()) {
            completion()
            return
        }
        
        // 使用递归方式依次显示每个字符
        var currentIndex = 0
        
        fun animateNextCharacter() {
            if (currentIndex >= labels.size) {
                completion()
                return
            }
            
            val label = labels[currentIndex]
            
            // 设置初始状态 - 更扁平的动画起始值
            label.scaleX = 0.3f
            label.scaleY = 2.0f
            label.alpha = 0f
            
            // 创建简单的打字效果动画 - 更明显的压扁效果
            val animatorSet = AnimatorSet()
            
            val alphaAnimator = ObjectAnimator.ofFloat(label, "alpha", 0f, 1f)
            val scaleXAnimator = ObjectAnimator.ofFloat(label, "scaleX", 0.3f, 1.0f)
            val scaleYAnimator = ObjectAnimator.ofFloat(label, "scaleY", 2.0f, 1.0f)
            
            animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
            // 确保所有字符动画时间一致
            animatorSet.duration = typingAnimationDuration
            trackAnimator(animatorSet)
            animatorSet.interpolator = DecelerateInterpolator()
            
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    currentIndex++
                    handler.postDelayed({ animateNextCharacter() }, typingInterval)
                }
            })
            
            animatorSet.start()
        }
        
        // 开始动画序列
        animateNextCharacter()
    }

    /**
     * 句子动画完成回调
     */
    private fun onSentenceAnimationCompleted(index: Int) {
        // sentenceAnimationHandler receives the index before any further step. For every sentence
        // but the last, the view scrolls to the next container, then shrinks this one, then types
        // the next, roughly 360 + 200 + 400 ms between sentences; the last sentence is shrunk and
        // then the run ends, with all containers left on screen.
        println("🎉 句子 $index 动画完成")
        
        // 通知句子动画完成
        sentenceAnimationHandler?.invoke(index)

        // 记录当前显示的句子索引
        currentSentenceIndex = index
        
        val nextIndex = index + 1

        if (nextIndex < sentences.size) {
            println("⏭️ 准备播放下一句 $nextIndex")
            
            // 先对齐到下一句，等滚动完成后再缩小当前句子，然后开始新句子动画
            adjustScrollPositionForNextSentence(nextIndex) {
                // The container is scaled, not resized, so the scroll target computed just before
                // does not depend on the shrink.
                shrinkCompletedSentence(index) {
                    // 滚动和缩小完成后，直接开始下一句动画
                    currentSentenceIndex = nextIndex
                    animateCurrentSentence(nextIndex)
                }
            }
        } else {
            // 所有句子播放完毕，缩小最后一句后结束动画
            println("🏁 所有句子播放完毕，缩小最后一句后结束动画")
            shrinkCompletedSentence(index) {
                // isAnimating is cleared before the callback, so the callback can start a new run,
                // which startTextAnimation would accept.
                isAnimating = false
                animationCompletionHandler?.invoke()
            }
        }
    }

    /**
     * 生命周期管理
     */
    override fun onDetachedFromWindow() {
        // Stopping here removes pending handler posts and animators, so no step runs on a detached
        // view.
        super.onDetachedFromWindow()
        stopAnimation()
    }

    // 工具方法
    private fun isHorizontalSentence(index: Int) = index % 2 == 0
    /**
     * Pairs of sentences share a side: index 1 gives (0 % 2) = 0 and goes left, index 3 gives 1
     * and goes right, index 5 goes left again.
     */
    private fun isVerticalSentenceOnLeft(index: Int) = (index / 2) % 2 == 0 // 每两句一组，左右交替

    /**
     * 设置视图
     */
    private fun setupView() {
        // Sets up a white background with scrollView filling this view and a vertical contentView
        // inside it; clipChildren is false at all three levels so overlapping, shrunk or
        // translated containers are not clipped by their parents.
        setBackgroundColor(Color.WHITE)
        
        // 禁用裁切，允许子视图超出容器边界
        clipChildren = false

        // 创建滚动视图
        scrollView = NonScrollableNestedScrollView(context).apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            isFillViewport = true
            isNestedScrollingEnabled = false  // 禁用嵌套滚动
            overScrollMode = View.OVER_SCROLL_NEVER  // 禁用过度滚动
            // 允许内容超出滚动视图边界
            clipChildren = false
        }

        // 创建内容视图
        contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // This is the default horizontal placement; each container's own layout gravity sets
            // its side.
            gravity = Gravity.CENTER_HORIZONTAL
            // 允许子视图超出边界
            clipChildren = false
        }

        // Content is full width and wraps its height, so contentView.height is the scroll extent
        // used to limit scrolling.
        scrollView.addView(contentView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))

        addView(scrollView, LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    /**
     * 重新计算所有容器的顶部边距
     */
    private fun recalculateContainerMargins() {
        // Each container after the first gets a negative top margin of 30% of the previous
        // container's measured height, replacing the 0 set at creation. A 418 px container above
        // gives −125 px; the first container keeps its third-of-screen margin.
        sentenceContainers.forEachIndexed { index, container ->
            val layoutParams = container.layoutParams as? LinearLayout.LayoutParams
            if (layoutParams != null && index > 0) {
                // 计算重叠距离：使用前一个容器的高度
                val previousContainer = sentenceContainers[index - 1]
                val previousHeight = previousContainer.height.toFloat()
                // 重叠距离为前一个容器高度的 30%
                val overlapDistance = previousHeight * 0.3f
                
                // 应用负边距实现重叠效果
                val negativeMargin = -(overlapDistance).toInt()
                layoutParams.topMargin = negativeMargin
                // Setting the params again triggers a new layout so the changed margin takes
                // effect.
                container.layoutParams = layoutParams
                
                println("🔧 调整容器 $index 间距: ${negativeMargin}px (前容器高度: ${previousHeight}px, 高度差: ${overlapDistance}px)")
            }
        }
    }
}
