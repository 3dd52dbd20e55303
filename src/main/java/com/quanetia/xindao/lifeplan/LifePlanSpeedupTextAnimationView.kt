/*
 * Shows up to four sentences as bold, white-outlined text that pops in one line at a time, shakes
 * together, then flies off, all driven by property animators and delays posted to the main thread.
 * startTextAnimation fills four prebuilt containers. A chain then runs animateSentence for each
 * index, then startVibrationAnimation, performVibrationLoop, finishVibrationAnimation and
 * startFlyOutAnimation, each step starting the next from an animator end listener or a posted
 * delay. The isAnimating flag is the shared gate: every listener returns early once it is false,
 * which is how stopAnimation halts the chain. Callbacks report each finished sentence and the end
 * of the run, and floating loops are kept in view tags rather than in runningAnimators.
 */
package com.quanetia.xindao.lifeplan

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
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.quanetia.cookielib.safeColor
import com.quanetia.util.dp

import kotlin.random.Random

/**
 * Builds exactly four containers at construction; the count is fixed, so any sentences past the
 * fourth are dropped.
 */
class LifePlanSpeedupTextAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // MARK: - 动画配置参数
    private val animationDuration = 650L                 // 动画时长: 650ms
    /**
     * Gap between the end of one entrance and the start of the next; with four sentences the
     * entrances finish about 4 × 650 + 3 × 450 = 3950ms after the first post.
     */
    private val animationInterval = 450L                 // 动画间隔: 450ms
    /**
     * Number of shake-and-restore cycles performVibrationLoop runs before it finishes.
     */
    private val vibrationCount = 2                       // 抖动次数
    /**
     * Split in half between the shake set and the restore set, so each leg takes 40ms and one
     * cycle takes 80ms.
     */
    private val vibrationDuration = 80L                  // 抖动时长: 80ms
    /**
     * Wait after the final restore before the fly-out starts.
     */
    private val vibrationStayDuration = 530L             // 抖动停留时间: 530ms
    private val flyOutDuration = 600L                    // 飞出动画时长: 600ms

    private val baseFontSize: Float = 35f        // 基础字体大小
    private val textColor: Int = "#363F5E".safeColor()           // 文字颜色
    private val strokeColor: Int = "#FFFFFF".safeColor()          // 描边颜色
    /**
     * Width of the outline drawn by the stroke label behind the main text; larger values thicken
     * the white border.
     */
    private val customStrokeWidth = 3f.dp       // 描边宽度

    // 浮动动画配置
    private val floatAnimationDuration = 2000L
    /**
     * Peak upward and downward offset of the idle float, measured around the container's
     * translationY when the float starts.
     */
    private val floatAnimationRange = 2f.dp

    // MARK: - 属性
    private var currentSentenceCount = 0
    /**
     * True from an accepted startTextAnimation until the last fly-out ends or stopAnimation runs;
     * every end listener checks it before chaining further work.
     */
    private var isAnimating = false
    /**
     * Each accepted start replaces this with its completion argument, so passing null clears a
     * handler set earlier.
     */
    var animationCompletionHandler: (() -> Unit)? = null
    var sentenceAnimationHandler: ((sentenceIndex: Int) -> Unit)? = null // 每句话动画完成回调
    /**
     * Parallel lists: index i in containerViews, textLabels and strokeLabels refers to the same
     * container and its two labels, all filled once in setupTextLabels.
     */
    private val containerViews = mutableListOf<FrameLayout>()      // 容器视图数组
    private val textLabels = mutableListOf<TextView>()             // 文字标签数组
    private val strokeLabels = mutableListOf<TextView>()           // 描边标签数组
    /**
     * Bound to the main looper so posted steps run on the UI thread; because it is private,
     * removeCallbacksAndMessages(null) drops only this view's own posts.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Animator sets started during a run, kept so stopAnimation can cancel them; the list is
     * cleared at each start rather than pruned as sets end.
     */
    private val runningAnimators = mutableListOf<Animator>()

    init {
        // Containers must exist before any start call, because currentSentenceCount is capped by
        // containerViews.size.
        setupTextLabels()
    }

    /**
     * 文字动画开始
     * @param sentences 句子数据数组
     * @param completion 动画完成回调（所有句子动画完成后的回调）
     * @param sentenceCompletion 每句话动画完成回调，参数为已完成的句子索引（0,1,2,3）
     */
    fun startTextAnimation(
        sentences: List<String>, completion: (() -> Unit)? = null,
        sentenceCompletion: ((sentenceIndex: Int) -> Unit)? = null
    ) {
        // A call made while a run is in progress is ignored rather than restarting the run, and no
        // callback fires for the rejected call.
        if (sentences.isEmpty() || isAnimating) {
            println("⚠️ 句子数组不能为空或动画正在进行中")
            return
        }

        // 设置动画状态
        isAnimating = true
        // Drops animators left over from a run that ended or was stopped.
        runningAnimators.clear()
        animationCompletionHandler = completion
        sentenceAnimationHandler = sentenceCompletion

        // 准备数据
        currentSentenceCount = sentences.size.coerceAtMost(containerViews.size)

        // 预配置所有句子
        for (i in 0 until currentSentenceCount) {
            val sentence = sentences[i]
            // Passes the main label; setupStrokeText finds its index and updates the matching
            // stroke label as well.
            val strokeLabel = textLabels[i]
            setupStrokeText(strokeLabel, sentence)
        }

        // 重置动画状态
        resetLabelsState()

        // 异步开始动画
        handler.post {
            // Starts the first entrance on a later main-thread message rather than synchronously
            // inside this call.
            animateSentence(0)
        }
    }

    /**
     * 停止所有动画
     */
    fun stopAnimation() {
        // Cleared first so that end listeners fired by cancel() below see false and neither chain
        // the next step nor report completion.
        isAnimating = false

        // 清除所有Handler任务
        handler.removeCallbacksAndMessages(null)
        // Iterates a copy because cancel runs end listeners synchronously, and the list is cleared
        // right after.
        runningAnimators.toList().forEach { it.cancel() }
        runningAnimators.clear()

        // 停止所有动画
        for (containerView in containerViews) {
            // clearAnimation only affects view Animations, not the property animators cancelled
            // above.
            containerView.clearAnimation()
            containerView.getChildren().forEach { it.clearAnimation() }
            // Floating loops are stored in view tags, not in runningAnimators, so they need this
            // separate cancel.
            stopFloatingAnimation(containerView)
        }

        // 重置标签状态
        resetLabelsState()
    }

    /**
     * 重置为初始状态，回到poseStartPosition位置
     */
    private fun resetLabelsState() {
        // Hides every container and undoes all transforms so the next entrance starts from neutral
        // scale and rotation; position is restored separately below.
        for ((index, containerView) in containerViews.withIndex()) {
            // 停止浮动动画
            stopFloatingAnimation(containerView)

            // 重置容器视图状态（所有效果都在容器上）
            containerView.apply {
                alpha = 0f
                scaleX = 1f
                scaleY = 1f
                rotation = 0f
                rotationX = 0f
                rotationY = 0f
                cameraDistance = 500f.dp
                // Clears any offset left by the floating loop.
                translationY = 0f
            }

            // 回到poseStartPosition（初始位置）
            if (containerView.width > 0 && containerView.height > 0) {
                // Example: index 2 gives y = 120dp + 2 × 84dp = 288dp; with this view 1080px wide
                // and a 600px container, centerX is 240px, and index 2 shifts it 24dp left.
                val verticalPosition = getVerticalPosition(index)
                val centerX = (width - containerView.width) / 2f
                val horizontalPosition = getHorizontalPosition(index, centerX)

                containerView.apply {
                    x = horizontalPosition
                    y = verticalPosition
                }
            }
        }
    }

    // MARK: - 私有方法

    /**
     * 每句动效：三步一体（并行组）
     */
    private fun animateSentence(index: Int) {
        // 检查是否越界或需要停止
        if (index >= containerViews.size || index >= currentSentenceCount) {
            // Ends the chain past the last prepared sentence and also guards the list lookups
            // below.
            return
        }

        // 1. 播放音频
        SoundEffectUtils.playTypeSound(context, SoundType.LIFEPLAN_RESULT)

        val containerView = containerViews[index]
        // Element 0 is the main label and element 1 the stroke label, matching the parameter order
        // of setupInitialAnimationState.
        val usedLabels = listOf(textLabels[index], strokeLabels[index])

        // 获取动画参数
        val (scaleValue, rotations) = getAnimationParameters(index)

        // 设置初始状态（poseStartPosition）
        updateContainerLayout(index)
        // Sets alpha 0 and scale 0.1, the same start values the animators below use, so nothing
        // jumps before the first frame.
        setupInitialAnimationState(containerView, usedLabels[0], usedLabels[1])

        // 优化的并行动画组
        val combinedAnimation = createOptimizedSentenceAnimatorSet(
            containerView, usedLabels, scaleValue, rotations
        )

        // The next step is chained only from this listener, so sentences play strictly one after
        // another.
        combinedAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // A cancel from stopAnimation still calls onAnimationEnd; this check keeps the
                // callback, the float and the next step from running.
                if (!isAnimating) return
                // 通知某句话动画完成
                sentenceAnimationHandler?.invoke(index)

                // 启动浮动动画
                startFloatingAnimation(containerView)

                // 2. 间隔后触发下一句动画
                if (index < currentSentenceCount - 1) {
                    // The next sentence starts 450ms after this entrance ends, while this line
                    // keeps floating.
                    handler.postDelayed({
                        animateSentence(index + 1)
                    }, animationInterval)
                } else {
                    // 2.1 结束时延时1秒播放结束音效
                    handler.postDelayed({
                        // Runs 1000ms after the final entrance; there is no isAnimating check
                        // here, but stopAnimation removes this post if it has not run yet.
                        SoundEffectUtils.playTypeSound(context, SoundType.LIFEPLAN_RESULT_END)
                        // 3. 开始抖动动画
                        startVibrationAnimation()
                    }, 1000L) // 延时1秒
                }
            }
        })

        // Registered before start so stopAnimation can cancel it at any point.
        runningAnimators.add(combinedAnimation)
        combinedAnimation.start()
    }

    /**
     * 优化的句子动画组装
     */
    private fun createOptimizedSentenceAnimatorSet(
        containerView: FrameLayout, usedLabels: List<TextView>, scaleValue: Float, angles: Triple<Float, Float, Float>
    ): AnimatorSet {
        // All six animators target only the container, so the text and its outline move as one
        // unit.
        val animators = mutableListOf<Animator>()

        // 容器动画：透明度、缩放、旋转
        animators.add(ObjectAnimator.ofFloat(containerView, "alpha", 0f, 1f))
        // Grows from 0.1 to scaleValue; with the overshoot interpolator the scale briefly passes
        // the target before settling, for example past 0.7 for sentences 0 to 3.
        animators.add(ObjectAnimator.ofFloat(containerView, "scaleX", 0.1f, scaleValue))
        animators.add(ObjectAnimator.ofFloat(containerView, "scaleY", 0.1f, scaleValue))
        animators.add(ObjectAnimator.ofFloat(containerView, "rotationX", 0f, angles.first))
        animators.add(ObjectAnimator.ofFloat(containerView, "rotationY", 0f, angles.second))
        animators.add(ObjectAnimator.ofFloat(containerView, "rotation", 0f, angles.third))

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animators)
        animatorSet.duration = animationDuration
        // An interpolator set on an AnimatorSet applies to every child, so alpha and the three
        // rotations overshoot too.
        animatorSet.interpolator = OvershootInterpolator(0.7f)

        return animatorSet
    }

    /**
     * 获取动画参数
     */
    private fun getAnimationParameters(index: Int): Pair<Float, Triple<Float, Float, Float>> {
        // Each entry is (final scale, Triple(rotationX, rotationY, rotation)); indexes 0 and 2
        // share the same tilt, and any other index gets scale 1 with no tilt.
        return when (index) {
            0 -> Pair(0.7f, Triple(-5f, 4f, -9f))
            1 -> Pair(0.7f, Triple(4f, -8f, 6f))
            2 -> Pair(0.7f, Triple(-5f, 4f, -9f))
            3 -> Pair(0.7f, Triple(5f, -9f, 8f))
            else -> Pair(1f, Triple(0f, 0f, 0f))
        }
    }

    /**
     * 设置初始动画状态
     */
    private fun setupInitialAnimationState(
        containerView: FrameLayout, mainLabel: TextView, strokeLabel: TextView
    ) {
        // 容器视图初始状态
        containerView.alpha = 0f
        // Arguments are rotationX, rotationY, rotation, then scale.
        apply3DTransform(containerView, 0f, 0f, 0f, 0.1f)

        // 文字标签初始状态（包含描边标签）
        for (label in listOf(mainLabel, strokeLabel)) {
            // Labels stay fully opaque; all fading is done through the container's alpha.
            label.alpha = 1f // 标签始终可见
            label.scaleX = 1f
            label.scaleY = 1f
            label.rotation = 0f
            label.rotationX = 0f
            label.rotationY = 0f
        }
    }

    /**
     * Runs once from init; the lists and the child order built here are what every other method
     * indexes into.
     */
    private fun setupTextLabels() {
        // 关闭裁剪，允许子view超出边界
        clipChildren = false

        // 创建4个容器视图
        for (i in 0 until 4) {
            // 创建容器视图
            val containerView = FrameLayout(context).apply {
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                // Stays hidden until its own entrance sets alpha.
                alpha = 0f
            }

            // 创建描边标签（在下方）
            val strokeLabel = createStrokeTextView(2000 + i)

            // 创建主标签（在上方）
            val mainLabel = createNormalTextView(1000 + i)

            // 添加到容器
            containerView.addView(strokeLabel)
            containerView.addView(mainLabel)

            // 添加到主视图
            addView(containerView)

            textLabels.add(mainLabel)
            strokeLabels.add(strokeLabel)
            containerViews.add(containerView)
        }
    }

    /**
     * 创建描边文字视图
     */
    private fun createStrokeTextView(index: Int): TextView {
        // Uses the same size, font, centering and padding as the main label so the two glyph sets
        // line up exactly.
        return TextView(context).apply {
            // 设置文字大小（dp单位）
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseFontSize)
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            alpha = 1f
            maxLines = 3  // 支持最多3行
            includeFontPadding = false

            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }

            // 设置描边效果
            paint.apply {
                // FILL_AND_STROKE thickens each glyph by half the stroke width on every side,
                // which is what makes this copy show past the main text.
                style = Paint.Style.FILL_AND_STROKE
                strokeWidth = customStrokeWidth
                color = strokeColor
                // 完全移除阴影效果
                setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
            }
        }
    }

    /**
     * 创建普通文字视图
     */
    private fun createNormalTextView(index: Int): TextView {
        // Gets no paint changes, so it draws plain filled text in textColor on top of the stroke
        // copy.
        return TextView(context).apply {
            // 设置文字大小（dp单位）
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseFontSize)
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            alpha = 1f
            maxLines = 3  // 支持最多3行
            includeFontPadding = false

            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }

            // 普通文字不需要特殊描边

            setTextColor(textColor)
        }
    }

    /**
     * 量化计算字体大小
     */
    private fun calculateFontSize(text: String, labelIndex: Int, baseFontSize: Float): Float {
        // 返回固定的基础字体大小
        return baseFontSize
    }

    /**
     * 设置描边文字
     */
    private fun setupStrokeText(label: TextView, text: String) {
        // The label must be one of textLabels; any other view is ignored.
        val index = textLabels.indexOf(label)
        if (index == -1) return

        // The same index selects the partner stroke label, relying on the parallel lists.
        val strokeLabel = strokeLabels[index]

        // 量化计算字体大小
        val fontSize = calculateFontSize(text, index, baseFontSize)

        // 描边文字
        strokeLabel.apply {
            setText(text)
            // 设置量化后的字体大小
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
            // Text color and paint color are both white, and the stroke settings are applied again
            // on every call.
            setTextColor(strokeColor)
            paint.apply {
                style = Paint.Style.FILL_AND_STROKE
                strokeWidth = customStrokeWidth
                color = strokeColor
                // 完全移除阴影效果
                setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
            }
        }

        // 主文字
        label.apply {
            setText(text)
            // 设置量化后的字体大小
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
            setTextColor(textColor)
        }
    }

    /**
     * 更新容器布局（位置计算 + 水平居中）
     */
    private fun updateContainerLayout(index: Int) {
        // Ignores indexes with no container.
        if (index >= containerViews.size) return

        val containerView = containerViews[index]
        // Unlike resetLabelsState, this runs without the measured-size check, so a container with
        // width 0 gets a centerX of half this view's width.
        val verticalPosition = getVerticalPosition(index)

        // 基础居中位置
        val centerX = (width - containerView.width) / 2f

        // 根据序号应用不同的偏移（重叠效果）
        val horizontalPosition = getHorizontalPosition(index, centerX)

        containerView.apply {
            x = horizontalPosition
            y = verticalPosition
        }
    }

    /**
     * 获取水平位置偏移
     */
    private fun getHorizontalPosition(index: Int, centerX: Float): Float {
        return when (index) {
            // Indexes 0 and 2 sit 24dp left of center and indexes 1 and 3 sit 12dp right, so
            // consecutive lines are staggered.
            0 -> centerX - 24.dp  // 向左偏移24dp
            1 -> centerX + 12.dp  // 向右偏移12dp
            2 -> centerX - 24.dp  // 向左偏移24dp
            3 -> centerX + 12.dp  // 向右偏移12dp
            else -> centerX
        }
    }

    /**
     * 获取垂直位置（poseLinePositions）
     */
    private fun getVerticalPosition(index: Int): Float {
        val topMargin = getTopMargin()
        val lineSpacing = getLineSpacing()
        // Index 3 gives 120dp + 3 × 84dp = 372dp from this view's top; the spacing is fixed and
        // does not depend on container height.
        return topMargin + (index * lineSpacing)
    }

    private fun getTopMargin(): Float {
        return 120f.dp
    }

    private fun getLineSpacing(): Float {
        return 84f.dp
    }

    /**
     * 应用3D变换
     */
    private fun apply3DTransform(
        view: View, rotX: Float, rotY: Float, rotZ: Float, scale: Float
    ) {
        view.scaleX = scale
        view.scaleY = scale
        view.rotationX = rotX
        view.rotationY = rotY
        view.rotation = rotZ

        // 设置更大的相机距离来实现真正的立体效果
        view.cameraDistance = 500f.dp
    }

    /**
     * 启动浮动动画（上下浮动）
     */
    private fun startFloatingAnimation(containerView: FrameLayout) {

        // Keyframes run center, 2dp up, 2dp down, back to center over 2000ms, starting from the
        // container's translationY at this moment.
        val floatAnimator = ObjectAnimator.ofFloat(
            containerView,
            "translationY",
            containerView.translationY,
            containerView.translationY - floatAnimationRange, // 向上移动
            containerView.translationY + floatAnimationRange, // 向下移动
            containerView.translationY // 回到中心
        ).apply {
            duration = floatAnimationDuration
            repeatCount = ObjectAnimator.INFINITE
            // RESTART shows no jump because the first and last keyframes are the same value.
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
        }

        floatAnimator.start()

        // 将动画保存到容器的tag中，用于后续停止
        containerView.setTag(R.id.mdr_lifeplan_floating_animator_tag, floatAnimator)
    }

    /**
     * 停止浮动动画
     */
    private fun stopFloatingAnimation(containerView: FrameLayout) {
        // as? yields null when no loop is stored, so the cancel below is skipped and only the tag
        // is cleared.
        val animator = containerView.getTag(R.id.mdr_lifeplan_floating_animator_tag) as? ObjectAnimator
        // Cancel leaves translationY wherever the loop stopped; resetLabelsState later sets it
        // back to 0.
        animator?.cancel()
        containerView.setTag(R.id.mdr_lifeplan_floating_animator_tag, null)
    }

    // MARK: - 飞出动画

    /**
     * 开始飞出动画
     */
    private fun startFlyOutAnimation() {
        // 收集需要执行飞出动画的容器和动画集合
        val validAnimations = mutableListOf<AnimatorSet>()
        // currentSentenceCount is already capped by containerViews.size in startTextAnimation, so
        // this equals it.
        val viewsCount = currentSentenceCount.coerceAtMost(containerViews.size)

        // 为每个容器创建并启动飞出动画
        for (i in 0 until viewsCount) {
            val containerView = containerViews[i]
            // Only containers that are still visible get a fly-out set.
            if (containerView.alpha > 0f) {
                // 创建飞出动画集
                val flyOutAnimation = createFlyOutAnimatorSet(i, containerView)
                validAnimations.add(flyOutAnimation)

                // 添加最后一个动画的完成监听器
                if (i == currentSentenceCount - 1) {
                    // Only the last sentence's set reports completion; all sets share one duration
                    // and start in the same pass, so it ends together with the rest.
                    flyOutAnimation.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            if (!isAnimating) return
                            // The floats kept running under the fly-out until this point.
                            containerViews.forEach { stopFloatingAnimation(it) }
                            // Cleared before the callback so the caller can start a new run from
                            // inside it, which startTextAnimation would otherwise reject.
                            isAnimating = false
                            animationCompletionHandler?.invoke()
                        }
                    })
                }
            }
        }

        // 并行启动所有动画
        runningAnimators.addAll(validAnimations)
        // All sets start in the same loop pass, so every line leaves at once.
        validAnimations.forEach { it.start() }
    }

    /**
     * 创建飞出动画组
     */
    private fun createFlyOutAnimatorSet(
        index: Int,
        containerView: FrameLayout
    ): AnimatorSet {
        // x and y include translation, so the fly-out starts from where the line is drawn,
        // including any float offset.
        val currentTransform = Pair(containerView.x, containerView.y)

        // 获取飞出方向
        val delta = getFlyOutDirection(index, currentTransform.first, currentTransform.second)

        // 创建动画数组
        val animators = mutableListOf<Animator>().apply {
            // 位置动画
            add(ObjectAnimator.ofFloat(
                containerView, "x", containerView.x, delta.first
            ))
            add(ObjectAnimator.ofFloat(
                containerView, "y", containerView.y, delta.second
            ))

            // 透明度动画
            add(ObjectAnimator.ofFloat(
                containerView, "alpha", containerView.alpha, 0f
            ))
        }

        // 创建动画集
        return AnimatorSet().apply {
            playTogether(animators)
            this.duration = flyOutDuration
            // Starts slowly and speeds up while the lines fade and leave.
            this.interpolator = AccelerateInterpolator()
        }
    }

    /**
     * 获取飞出方向
     * 根据序号交替飞出，每个都与初始位置相距更远
     */
    private fun getFlyOutDirection(index: Int, currentX: Float, currentY: Float): Pair<Float, Float> {
        // Each line moves 300dp on both axes, a diagonal of about 424dp.
        val flyOutDistance = 300f.dp // 飞出距离

        // 根据序号交替飞出方向，优化版：每个都飞向与初始位置相距更远的位置
        val targetTransform: Pair<Float, Float> = when (index % 4) {
            // Example: index 2 at (x, y) targets (x + 300dp, y + 300dp), down and to the right.
            0 -> {
                // 第一个飞出，向左上角飞
                Pair(currentX - flyOutDistance, currentY - flyOutDistance)
            }

            1 -> {
                // 第二个飞出，向右上角飞
                Pair(currentX + flyOutDistance, currentY - flyOutDistance)
            }

            2 -> {
                // 第三个飞出，向右下角飞
                Pair(currentX + flyOutDistance, currentY + flyOutDistance)
            }

            3 -> {
                // 第四个飞出，向左下角飞
                Pair(currentX - flyOutDistance, currentY + flyOutDistance)
            }

            else -> {
                // 默认飞向左上角
                Pair(currentX - flyOutDistance, currentY - flyOutDistance)
            }
        }

        return targetTransform
    }

    // MARK: - 抖动动画

    /**
     * 开始抖动动画
     */
    private fun startVibrationAnimation() {
        // 收集有效的容器和起始位置
        val containersWithStartPositions = mutableListOf<Pair<FrameLayout, Pair<Float, Float>>>()
        val viewsCount = currentSentenceCount.coerceAtMost(containerViews.size)

        // 收集容器和其初始位置
        for (i in 0 until viewsCount) {
            val containerView = containerViews[i]
            // 检查容器是否有效且可见（查找实际图层）
            val hasVisibleLayer = containerView.getChildren().any {
                // Tests the labels' alpha, not the container's; setupInitialAnimationState holds
                // every label at 1.
                it is TextView && it.alpha > 0
            }

            if (hasVisibleLayer) {
                // Positions captured here are the rest points that every shake and restore step
                // measures from.
                val startX = containerView.x
                val startY = containerView.y
                containersWithStartPositions.add(Pair(containerView, Pair(startX, startY)))
            }
        }

        if (containersWithStartPositions.isEmpty()) {
            // Skips the shaking but still posts the fly-out after the stay delay.
            finishVibrationAnimation()
            return
        }

        // 开始抖动循环
        performVibrationLoop(containersWithStartPositions, 0)
    }

    /**
     * 执行抖动循环
     */
    private fun performVibrationLoop(
        containersWithStartPositions: List<Pair<FrameLayout, Pair<Float, Float>>>,
        currentCount: Int
    ) {
        // 检查是否完成了所有抖动
        if (currentCount >= vibrationCount) {
            // Passes the positions so a final restore runs before the stay delay.
            finishVibrationAnimation(containersWithStartPositions)
            return
        }

        // 创建抖动动画
        val vibrationAnimation = createVibrationAnimatorSet(containersWithStartPositions)

        // 播放抖动动画
        vibrationAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Stops the cycle after a cancel from stopAnimation.
                if (!isAnimating) return
                // 回到初始位置
                val restoreAnimation = createRestoreAnimatorSet(containersWithStartPositions)

                restoreAnimation.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (!isAnimating) return
                        // 继续下一次抖动
                        performVibrationLoop(containersWithStartPositions, currentCount + 1)
                    }
                })
                runningAnimators.add(restoreAnimation)
                restoreAnimation.start()
            }
        })
        runningAnimators.add(vibrationAnimation)
        vibrationAnimation.start()
    }

    /**
     * 创建抖动动画组
     */
    private fun createVibrationAnimatorSet(
        containersWithStartPositions: List<Pair<FrameLayout, Pair<Float, Float>>>
    ): AnimatorSet {
        // Each axis gets an independent offset in [-3dp, 3dp); for example, nextFloat 0.25 gives
        // (0.5 − 1) × 3dp = −1.5dp.
        val vibrationOffset = 3f.dp

        // 创建所有容器的动画
        val animators = mutableListOf<Animator>()

        // 为每个容器添加随机抖动动画
        containersWithStartPositions.forEachIndexed { index, containerData ->
            val (containerView, startPosition) = containerData
            val (startX, startY) = startPosition

            // 随机抖动偏移
            val randomOffsetX = (Random.nextFloat() * 2f - 1f) * vibrationOffset
            val randomOffsetY = (Random.nextFloat() * 2f - 1f) * vibrationOffset

            // The target is relative to the captured start, not the current position, so offsets
            // do not build up across cycles.
            animators.add(ObjectAnimator.ofFloat(
                containerView, "x", containerView.x, startX + randomOffsetX
            ))
            animators.add(ObjectAnimator.ofFloat(
                containerView, "y", containerView.y, startY + randomOffsetY
            ))
        }

        return AnimatorSet().apply {
            playTogether(animators)
            // 40ms per shake leg.
            this.duration = vibrationDuration / 2
        }
    }

    /**
     * 创建恢复动画组
     */
    private fun createRestoreAnimatorSet(
        containersWithStartPositions: List<Pair<FrameLayout, Pair<Float, Float>>>
    ): AnimatorSet {
        // 回到初始位置
        val animators = mutableListOf<Animator>()

        containersWithStartPositions.forEach { containerData ->
            val (containerView, startPosition) = containerData
            val (startX, startY) = startPosition

            // 为每个容器层添加回归初始位置动画
            animators.add(ObjectAnimator.ofFloat(
                containerView, "x", containerView.x, startX
            ))
            animators.add(ObjectAnimator.ofFloat(
                containerView, "y", containerView.y, startY
            ))
        }

        // Runs 40ms, the same as a shake leg.
        return AnimatorSet().apply {
            playTogether(animators)
            duration = vibrationDuration / 2
        }
    }

    /**
     * 结束抖动动画
     */
    private fun finishVibrationAnimation(
        containersWithStartPositions: List<Pair<FrameLayout, Pair<Float, Float>>>? = null
    ) {
        // 确保容器回到初始位置
        if (containersWithStartPositions != null) {
            // This restore comes on top of the one each cycle already ran, so the lines are at
            // rest before the 530ms stay.
            val restoreAnimation = createRestoreAnimatorSet(containersWithStartPositions)

            restoreAnimation.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isAnimating) return
                    // 延时vibrationStayDuration后开始飞出动画
                    handler.postDelayed({
                        startFlyOutAnimation()
                    }, vibrationStayDuration)
                }
            })
            runningAnimators.add(restoreAnimation)
            restoreAnimation.start()
        } else {
            // 延时开始飞出动画
            handler.postDelayed({
                // With nothing to shake, the fly-out is posted directly, without a listener or an
                // isAnimating check before posting.
                startFlyOutAnimation()
            }, vibrationStayDuration)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // 重新计算容器位置
        if (!isAnimating) {
            // Skipped while animating so that layout passes during a run do not snap containers
            // that are entering, shaking or flying out; when idle, this keeps hidden containers at
            // their start positions.
            for ((i, containerView) in containerViews.withIndex()) {
                if (containerView.width > 0 && containerView.height > 0) {
                    val verticalPosition = getVerticalPosition(i)
                    val centerX = (width - containerView.width) / 2f
                    val horizontalPosition = getHorizontalPosition(i, centerX)

                    containerView.apply {
                        x = horizontalPosition
                        y = verticalPosition
                    }
                }
            }
        }
    }

    /**
     * 检查动画是否正在进行
     */
    fun isCurrentlyAnimating(): Boolean {
        return isAnimating
    }
}

// 扩展函数：获取ViewGroup的所有子View
private fun ViewGroup.getChildren(): List<View> {
    // Snapshot of the children at call time; for these containers that is the stroke label, then
    // the main label.
    return (0 until childCount).map { getChildAt(it) }
}
