/*
 * Plays a short text sequence: up to four sentences pop in one by one with scale, tilt and fade,
 * shake together twice, pause, then fly off toward the corners. startTextAnimation sets each
 * sentence into a stacked stroke-and-text label pair, resets the containers and posts
 * animateSentence(0). From there each stage starts the next from an animator end listener or a
 * delayed handler post: the next sentence, then the shake loop, the restore, the hold and finally
 * the fly-out, whose end clears isAnimating and calls the completion callback. Every end listener
 * checks isAnimating, and runningAnimators plus the main-thread handler let stopAnimation cut the
 * chain at any point.
 */
package com.quanetia.moodtalker.bratatro.mindtravel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.quanetia.cookielib.safeColor
import com.quanetia.util.dp

import kotlin.random.Random

/**
 * A FrameLayout that owns four fixed containers and positions them itself by x and y rather than
 * through layout gravity.
 */
class HealingMindTravelSpeedupTextAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 移动、放大缩小、翻转动画时间
    private val animationDuration = 500L

    // 句子弹出、结束间隔时间
    private val animationInterval = 360L

    // 震动次数
    private val vibrationCount = 2

    // 单次震动时长
    private val vibrationDuration = 80L

    // 震动完成后停留时间
    private val vibrationStayDuration = 530L

    // 飞出动画时长
    private val flyOutDuration = 600L

    /**
     * In dip; calculateFontSize shrinks it only for the first sentence.
     */
    private val baseFontSize = 35f
    private val textColor = "#353B6D".safeColor()
    private val strokeColor = "#FCF3FF".safeColor()
    /**
     * Width of the outline stroke drawn by each stroke label's paint.
     */
    private val customStrokeWidth = 4f.dp

    /**
     * The three lists are filled together, so index i gives container i, its text label and its
     * stroke label.
     */
    private val containerViews = mutableListOf<FrameLayout>()
    private val textLabels = mutableListOf<TextView>()
    private val strokeLabels = mutableListOf<TextView>()
    /**
     * Sentences used in the current run, capped at the four containers; later stages iterate only
     * up to this count.
     */
    private var currentSentenceCount = 0
    /**
     * Set at start and cleared on finish or stop; each animator end listener returns early when it
     * is false, which is how stopAnimation breaks the chain.
     */
    private var isAnimating = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Animators started through startTracked that have not ended yet, kept so stopAnimation can
     * cancel them.
     */
    private val runningAnimators = mutableListOf<Animator>()

    // 完成回调
    var animationCompletionHandler: (() -> Unit)? = null
    /**
     * Called with the sentence index each time that sentence's pop-in finishes.
     */
    var sentenceAnimationHandler: ((Int) -> Unit)? = null

    init {
        setupTextLabels()
    }

    // 视图初始化
    private fun setupTextLabels() {
        clipChildren = false // 允许子视图飞出容器
        // Four slots are built once, which caps a run at four sentences.
        repeat(4) { i ->
            val container = FrameLayout(context).apply {
                layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                // Containers start hidden and only become visible through the pop-in alpha
                // animation.
                alpha = 0f
            }

            val strokeLabel = createStrokeTextView(i + 2000)
            val textLabel = createNormalTextView(i + 1000)

            // The stroke label is added first so it draws underneath; the text label drawn on top
            // in textColor leaves the widened stroke glyphs showing as an outline.
            container.addView(strokeLabel)
            container.addView(textLabel)
            addView(container)

            textLabels.add(textLabel)
            strokeLabels.add(strokeLabel)
            containerViews.add(container)
        }
    }

    private fun createNormalTextView(id: Int) = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseFontSize)
        typeface = Typeface.DEFAULT_BOLD
        gravity = Gravity.CENTER
        alpha = 1f
        maxLines = 3
        includeFontPadding = false
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER)
        setTextColor(textColor)
    }

    /**
     * FILL_AND_STROKE thickens each glyph by the stroke width in strokeColor, which forms the
     * outline layer behind the normal label.
     */
    private fun createStrokeTextView(id: Int) = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseFontSize)
        typeface = Typeface.DEFAULT_BOLD
        gravity = Gravity.CENTER
        alpha = 1f
        maxLines = 3
        includeFontPadding = false
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER)
        paint.apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = customStrokeWidth
            color = strokeColor
            // A zero radius removes any shadow layer from this paint.
            setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
        }
    }

    private fun getChildren(viewGroup: ViewGroup): Sequence<View> =
        (0 until viewGroup.childCount).asSequence().map { viewGroup.getChildAt(it) }

    /**
     * The end listener also fires when an animator is cancelled, so cancelled animators remove
     * themselves from runningAnimators too.
     */
    private fun startTracked(animator: Animator) {
        runningAnimators.add(animator)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                runningAnimators.remove(animation)
            }
        })
        animator.start()
    }

    // 公共接口 外部调用
    fun isCurrentlyAnimating(): Boolean = isAnimating

    fun startTextAnimation(
        sentences: List<String>,
        completion: (() -> Unit)? = null,
        sentenceCompletion: ((Int) -> Unit)? = null
    ) {
        // A second call while a run is in progress is ignored instead of restarting it.
        if (sentences.isEmpty() || isAnimating) {
            println("⚠️ 句子数组不能为空或动画正在进行中")
            return
        }

        isAnimating = true
        animationCompletionHandler = completion
        sentenceAnimationHandler = sentenceCompletion

        // 句子数量不超过标签容器数量
        currentSentenceCount = sentences.size.coerceAtMost(containerViews.size)

        // 设置每个句子的文本
        for (index in 0 until currentSentenceCount) {
            // Only the first currentSentenceCount labels get new text; for six sentences only four
            // are used, and unused labels keep old text but stay at alpha 0.
            setupStrokeText(textLabels[index], sentences[index])
        }

        // Clears transforms and alpha left by an earlier run before the first pop-in.
        resetLabelsState()
        // Posted to the main looper, so the first sentence starts on a later message rather than
        // inside this call.
        handler.post { animateSentence(0) }
    }

    // 主要逻辑
    private fun animateSentence(index: Int) {
        if (index >= containerViews.size || index >= currentSentenceCount) return

        SoundEffectUtils.playTypeSound(context, SoundType.RESULT)
        val container = containerViews[index]
        val textLabel = textLabels[index]
        val strokeLabel = strokeLabels[index]

        // Each slot has its own final scale and tilt, so the stacked sentences look scattered
        // rather than aligned.
        val (targetScale, rotationAngles) = getAnimationParameters(index)
        val (rotationX, rotationY, rotationZ) = rotationAngles

        // Repositions from the container's current width, since the new text may have changed its
        // size.
        updateContainerLayout(index)
        setupInitialAnimationState(container, textLabel, strokeLabel)

        // 使用优化的单个AnimatorSet播放所有动画
        val animatorSet = createOptimizedSentenceAnimatorSet(
            container,
            listOf(textLabel, strokeLabel),
            targetScale,
            Triple(rotationX, rotationY, rotationZ)
        )

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // After stopAnimation no sentence callback fires and nothing further is scheduled.
                if (!isAnimating) return
                sentenceAnimationHandler?.invoke(index)

                // Each pop-in lasts 500 ms followed by a 360 ms gap, so with four sentences they
                // start about 0, 860, 1720 and 2580 ms after the first.
                if (index < currentSentenceCount - 1) {
                    handler.postDelayed({ animateSentence(index + 1) }, animationInterval)
                } else {
                    // stopAnimation removes all handler messages, which drops this pending step if
                    // the run is stopped during the one-second wait.
                    handler.postDelayed({
                        SoundEffectUtils.playTypeSound(context, SoundType.RESULT_END)
                        startVibrationAnimation()
                    }, 1000)
                }
            }
        })

        startTracked(animatorSet)
    }

    // 垂直位置计算
    private fun getVerticalPosition(index: Int): Float {
        // Slots stack downward from the top margin, e.g. index 2 sits at 120dp + 2 × 84dp = 288dp.
        return getTopMargin() + index * getLineSpacing()
    }

    // 水平位置计算
    private fun getHorizontalPosition(index: Int, baseX: Float): Float {
        // Slots alternate 24dp left and 12dp right of centre for a staggered look.
        return when (index) {
            0 -> baseX - 24.dp
            1 -> baseX + 12.dp
            2 -> baseX - 24.dp
            3 -> baseX + 12.dp
            else -> baseX
        }
    }

    // Helper配置
    private fun getTopMargin(): Float = 120f.dp
    private fun getLineSpacing(): Float = 84f.dp

    /**
     * Returns every container to hidden, unscaled and unrotated; containers not yet measured keep
     * their position until onLayout places them.
     */
    private fun resetLabelsState() {
        containerViews.forEachIndexed { index, container ->
            container.alpha = 0f
            container.scaleX = 1f
            container.scaleY = 1f
            container.rotation = 0f
            container.rotationX = 0f
            container.rotationY = 0f
            container.cameraDistance = 500f.dp

            if (container.width > 0 && container.height > 0) {
                val yPos = getVerticalPosition(index)
                // Centres on the parent, e.g. parent 1080px and container 400px give 340px, then
                // the slot offset is applied.
                container.x = getHorizontalPosition(index, (width - container.width) / 2f)
                container.y = yPos
            }
        }
    }

    /**
     * Unlike resetLabelsState this places the container even when its width is still zero.
     */
    private fun updateContainerLayout(index: Int) {
        if (index >= containerViews.size) return

        val container = containerViews[index]
        val yPos = getVerticalPosition(index)
        container.x = getHorizontalPosition(index, (width - container.width) / 2f)
        container.y = yPos
    }

    // 主要动画逻辑
    private fun createOptimizedSentenceAnimatorSet(
        container: FrameLayout,
        labels: List<TextView>,
        targetScale: Float,
        rotation: Triple<Float, Float, Float>
    ): AnimatorSet {
        // All six properties share one duration and interpolator, so fade, growth from 0.1 and
        // tilt finish together.
        val animators = mutableListOf<Animator>()

        animators.add(ObjectAnimator.ofFloat(container, "alpha", 0f, 1f))
        animators.add(ObjectAnimator.ofFloat(container, "scaleX", 0.1f, targetScale))
        animators.add(ObjectAnimator.ofFloat(container, "scaleY", 0.1f, targetScale))
        animators.add(ObjectAnimator.ofFloat(container, "rotationX", 0f, rotation.first))
        animators.add(ObjectAnimator.ofFloat(container, "rotationY", 0f, rotation.second))
        animators.add(ObjectAnimator.ofFloat(container, "rotation", 0f, rotation.third))

        return AnimatorSet().apply {
            playTogether(animators)
            duration = animationDuration
            // The overshoot carries scale and tilt slightly past their targets before settling,
            // giving the pop.
            interpolator = OvershootInterpolator(0.7f)
        }
    }

    /**
     * Matches the animators' start values (alpha 0, scale 0.1, no rotation) so the container does
     * not flash at full size before animating; the labels themselves are reset to identity because
     * all motion is applied to the container.
     */
    private fun setupInitialAnimationState(
        container: FrameLayout, textLabel: TextView, strokeLabel: TextView
    ) {
        container.apply {
            alpha = 0f
            apply3DTransform(container, 0f, 0f, 0f, 0.1f)
        }

        listOf(textLabel, strokeLabel).forEach { label ->
            label.apply {
                alpha = 1f
                scaleX = 1f
                scaleY = 1f
                rotation = 0f
                rotationX = 0f
                rotationY = 0f
            }
        }
    }

    /**
     * Index 0 gets the largest scale; a 10-character first sentence is set at 35 × 0.5 = 17.5 dip
     * and then scaled by 1.57, showing at about 27.5 dip.
     */
    private fun getAnimationParameters(index: Int): Pair<Float, Triple<Float, Float, Float>> {
        return when (index) {
            0 -> Pair(1.57f, Triple(0f, 6f, 7f))
            1 -> Pair(0.83f, Triple(4f, -8f, 6f))
            2 -> Pair(0.91f, Triple(-5f, 4f, -9f))
            3 -> Pair(0.85f, Triple(5f, -9f, 8f))
            else -> Pair(1f, Triple(0f, 0f, 0f))
        }
    }

    /**
     * The camera distance controls how strong the perspective looks when rotationX and rotationY
     * are non-zero.
     */
    private fun apply3DTransform(
        view: View, rotX: Float, rotY: Float, rotZ: Float, scale: Float
    ) {
        view.apply {
            scaleX = scale
            scaleY = scale
            rotationX = rotX
            rotationY = rotY
            rotation = rotZ
            cameraDistance = 500f.dp
        }
    }

    /**
     * Looks up the paired stroke label by the text label's index and returns if the label is not
     * one of the four.
     */
    private fun setupStrokeText(textLabel: TextView, text: String) {
        val labelIndex = textLabels.indexOf(textLabel)
        if (labelIndex == -1) return

        val strokeLabel = strokeLabels[labelIndex]
        // Both labels receive the same text and size so the outline lines up exactly under the
        // text.
        val fontSize = calculateFontSize(text, labelIndex, baseFontSize)

        // 设置描边文本
        strokeLabel.apply {
            setText(text)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
            setTextColor(strokeColor)
            paint.apply {
                style = Paint.Style.FILL_AND_STROKE
                strokeWidth = customStrokeWidth
                color = strokeColor
                setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
            }
        }

        // 设置内部文本
        textLabel.apply {
            setText(text)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
            setTextColor(textColor)
        }
    }

    // helper 方法计算字体大小
    private fun calculateFontSize(text: String, labelIndex: Int, baseFontSize: Float): Float {
        // Length is the String length in UTF-16 units; e.g. 7 characters give 35 × 0.65 = 22.75
        // dip and 20 characters give 35 × 0.35 = 12.25 dip.
        val textLength = text.length

        // 只有第一个标签（labelIndex == 0）根据文本长度调整大小
        if (labelIndex == 0) {
            return when {
                textLength <= 5 -> baseFontSize
                textLength in 6..8 -> baseFontSize * 0.65f
                textLength in 9..12 -> baseFontSize * 0.50f
                textLength in 13..16 -> baseFontSize * 0.40f
                textLength >= 17 -> baseFontSize * 0.35f
                else -> baseFontSize
            }
        }

        // 其他标签保持原始字体大小
        return baseFontSize
    }

    // 震动逻辑 - 使用平移
    private fun startVibrationAnimation() {
        // Shakes only used containers that have at least one visible TextView child.
        val labelsToVibrate = containerViews.take(currentSentenceCount).filter { view ->
            getChildren(view).any { it is TextView && it.alpha > 0f }
        }

        if (labelsToVibrate.isEmpty()) {
            finishVibrationAnimation()
            return
        }

        // Positions are captured once and used as the anchor for every shake and restore, so
        // random offsets do not add up across cycles.
        val originalPositions = labelsToVibrate.map { view -> Pair(view.x, view.y) }

        performVibrationLoop(labelsToVibrate, originalPositions, 0)
    }

    private fun performVibrationLoop(
        labels: List<FrameLayout>,
        originalPositions: List<Pair<Float, Float>>,
        count: Int
    ) {
        // Each cycle is a 40 ms move to a random offset and a 40 ms move back, chained through end
        // listeners; with vibrationCount 2 the loop runs twice and then finishes.
        if (count >= vibrationCount) {
            finishVibrationAnimation(labels, originalPositions)
            return
        }

        val vibrationSet = createVibrationAnimatorSet(labels, originalPositions)

        vibrationSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!isAnimating) return
                // 返回原始位置后的下一次震动
                val restoreSet = createRestoreAnimatorSet(labels, originalPositions)
                restoreSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (!isAnimating) return
                        performVibrationLoop(labels, originalPositions, count + 1)
                    }
                })
                startTracked(restoreSet)
            }
        })

        startTracked(vibrationSet)
    }

    private fun createVibrationAnimatorSet(
        labels: List<FrameLayout>,
        originalPositions: List<Pair<Float, Float>>
    ): AnimatorSet {
        // Random.nextFloat() * 2 - 1 lies in [-1, 1), so each axis moves by up to 3dp either way
        // from the captured position.
        val vibrationIntensity = 3f.dp
        val animators = mutableListOf<Animator>()

        labels.forEachIndexed { index, container ->
            if (index >= originalPositions.size) return@forEachIndexed
            val (baseX, baseY) = originalPositions[index]

            val offsetX = (Random.nextFloat() * 2 - 1) * vibrationIntensity
            val offsetY = (Random.nextFloat() * 2 - 1) * vibrationIntensity

            // Starts from the container's current position, so a move begins smoothly even if the
            // previous restore was cut short.
            animators.add(
                ObjectAnimator.ofFloat(
                    container, "x", container.x, baseX + offsetX
                )
            )
            animators.add(
                ObjectAnimator.ofFloat(
                    container, "y", container.y, baseY + offsetY
                )
            )
        }

        return AnimatorSet().apply {
            playTogether(animators)
            duration = vibrationDuration / 2
        }
    }

    /**
     * Moves each container from wherever it is back to its captured position over 40 ms.
     */
    private fun createRestoreAnimatorSet(
        labels: List<FrameLayout>,
        originalPositions: List<Pair<Float, Float>>
    ): AnimatorSet {
        val animators = mutableListOf<Animator>()

        labels.forEachIndexed { index, container ->
            if (index >= originalPositions.size) return@forEachIndexed
            val (baseX, baseY) = originalPositions[index]

            animators.add(
                ObjectAnimator.ofFloat(
                    container, "x", container.x, baseX
                )
            )
            animators.add(
                ObjectAnimator.ofFloat(
                    container, "y", container.y, baseY
                )
            )
        }

        return AnimatorSet().apply {
            playTogether(animators)
            duration = vibrationDuration / 2
        }
    }

    /**
     * Called without arguments when nothing needed shaking and with the shaken containers
     * otherwise; both paths hold for vibrationStayDuration (530 ms) before the fly-out.
     */
    private fun finishVibrationAnimation(
        labels: List<FrameLayout>? = null,
        originalPositions: List<Pair<Float, Float>>? = null
    ) {
        if (labels != null && originalPositions != null) {
            // 确保完全返回原始位置
            val restoreSet = createRestoreAnimatorSet(labels, originalPositions)
            restoreSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isAnimating) return
                    handler.postDelayed({ startFlyOutAnimation() }, vibrationStayDuration)
                }
            })
            startTracked(restoreSet)
        } else {
            // 没有内容需要震动，直接进入飞出阶段
            handler.postDelayed({ startFlyOutAnimation() }, vibrationStayDuration)
        }
    }

    /**
     * Starts one fly-out set per visible used container, all at once; hidden containers are
     * skipped.
     */
    private fun startFlyOutAnimation() {
        val animators = mutableListOf<Animator>()
        val activeSentenceCount = currentSentenceCount.coerceAtMost(containerViews.size)

        for (i in 0 until activeSentenceCount) {
            val container = containerViews[i]
            if (container.alpha <= 0f) continue

            val animatorSet = createFlyOutAnimatorSet(i, container)
            animators.add(animatorSet)

            // Completion is tied to the last sentence's set, which starts with the others and
            // shares their 600 ms duration.
            if (i == currentSentenceCount - 1) {
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (!isAnimating) return
                        // Cleared before the callback so the callback can start a new run right
                        // away.
                        isAnimating = false
                        animationCompletionHandler?.invoke()
                    }
                })
            }
        }

        animators.forEach { startTracked(it) }
    }

    private fun createFlyOutAnimatorSet(index: Int, container: FrameLayout): AnimatorSet {
        // Directions go by slot: 0 up-left, 1 up-right, 2 down-right, 3 down-left, each 300dp on
        // both axes.
        val targetXY = getFlyOutDirection(index, container.x, container.y)
        val (targetX, targetY) = targetXY

        val animators = listOf(
            ObjectAnimator.ofFloat(container, "x", container.x, targetX),
            ObjectAnimator.ofFloat(container, "y", container.y, targetY),
            ObjectAnimator.ofFloat(container, "alpha", container.alpha, 0f)
        )

        return AnimatorSet().apply {
            playTogether(animators)
            duration = flyOutDuration
            // Accelerating makes the text drift off slowly and then speed away.
            interpolator = AccelerateInterpolator()
        }
    }

    private fun getFlyOutDirection(index: Int, currentX: Float, currentY: Float): Pair<Float, Float> {
        val distance = 300f.dp
        return when (index % 4) {
            0 -> Pair(currentX - distance, currentY - distance)
            1 -> Pair(currentX + distance, currentY - distance)
            2 -> Pair(currentX + distance, currentY + distance)
            3 -> Pair(currentX - distance, currentY + distance)
            else -> Pair(currentX - distance, currentY - distance)
        }
    }

    /**
     * Containers are placed only while idle, so a layout pass during a run does not snap shaking
     * or flying containers back into their slots.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (!isAnimating) {
            containerViews.forEachIndexed { index, container ->
                if (container.width > 0 && container.height > 0) {
                    val yPos = getVerticalPosition(index)
                    container.x = getHorizontalPosition(index, (width - container.width) / 2f)
                    container.y = yPos
                }
            }
        }
    }

    /**
     * The flag is cleared first, so end listeners fired by the cancels below return early; the
     * completion callback is not called on stop.
     */
    fun stopAnimation() {
        isAnimating = false
        handler.removeCallbacksAndMessages(null)
        // Cancels a copy of the list because each cancel triggers the end listener that removes
        // that animator from runningAnimators.
        runningAnimators.toList().forEach { it.cancel() }
        runningAnimators.clear()
        containerViews.forEach { container ->
            container.clearAnimation()
            getChildren(container).forEach { it.clearAnimation() }
        }
        // Leaves every container hidden and back at its default transform, ready for the next
        // startTextAnimation.
        resetLabelsState()
    }
}
