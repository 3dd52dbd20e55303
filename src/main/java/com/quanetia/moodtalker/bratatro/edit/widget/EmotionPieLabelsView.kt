/*
 * Positions name-and-percentage labels around a circular segment chart, draws a gradient guide
 * line from each label to its segment's anchor point, and reveals labels one at a time. submitData
 * turns segment data and per-segment geometry into PendingLabel entries, inflates one child per
 * entry in the same order, and resets the reveal state, while updateAnchors only refreshes
 * positions. onMeasure limits child sizes, onLayout places each child through
 * EmotionPieLabelLayout.place against the bounds already placed and builds GuideLine records, and
 * onDraw paints lines and anchor points from the lineProgress and pointAlpha arrays that
 * revealLabel animates. Callers call prepareSequentialReveal, then revealLabel per index, chaining
 * through onComplete; revealToken makes stale completions do nothing.
 */
package com.quanetia.moodtalker.bratatro.edit.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingEmotionComponentBean
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlin.math.roundToInt
import java.util.Locale

/**
 * 编辑页情绪饼图外侧排版层：负责 label 定位、guide line、序列化 reveal 动画。
 */
class EmotionPieLabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * One label's input: segmentIndex is the position in the submitted segment list, the anchor is
     * in this view's coordinates (circle offset plus segment centre), and preferredBaseline is the
     * y the label should aim for.
     */
    data class PendingLabel(
        val segmentIndex: Int,
        val segment: HealingEmotionComponentBean,
        val anchorX: Float,
        val anchorY: Float,
        val color: Int,
        val preferredBaseline: Float
    )

    /**
     * Line from the label's horizontal centre at startY down to the anchor; the shader fades from
     * transparent at the label to the segment colour at the anchor, and labelIndex selects the
     * entry in lineProgress.
     */
    data class GuideLine(
        val labelIndex: Int,
        val startX: Float,
        val startY: Float,
        val anchorX: Float,
        val anchorY: Float,
        val shader: Shader
    )

    /**
     * The two parts of a label child that revealLabel animates separately.
     */
    data class LabelViews(
        val description: TextView,
        val percentContainer: View
    )

    private val density = resources.displayMetrics.density
    /**
     * Converts dp to pixels by density, e.g. dp(8f) on a density-3 screen is 24 px.
     */
    private fun dp(value: Float) = value * density

    /**
     * Shared by every guide line; onDraw swaps in each line's shader.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = dp(1f)
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Mutated so alpha changes here stay off other users of the same resource; onDraw overwrites
     * these bounds for each point.
     */
    private val pointDrawable: Drawable? = context
        .getDrawable(R.drawable.thought_light_whiteblack_white)
        ?.mutate()
        ?.apply { setBounds(0, 0, dp(8f).roundToInt(), dp(3f).roundToInt()) }

    /**
     * pending, the children and labelViews share one order, so index i means the same label in all
     * three.
     */
    private var pending: List<PendingLabel> = emptyList()
    private var lines: List<GuideLine> = emptyList()
    private val labelViews = ArrayList<LabelViews>()

    /**
     * Per-label reveal state indexed by child position, sized by prepareSequentialReveal.
     */
    private var lineProgress = FloatArray(0)
    private var pointAlpha = FloatArray(0)

    private var revealAnimator: AnimatorSet? = null
    /**
     * Bumped on every cancel and reveal; an end callback whose captured token no longer matches is
     * ignored.
     */
    private var revealToken: Long = 0L

    init {
        // A ViewGroup skips onDraw by default, so without this no lines or points are drawn.
        setWillNotDraw(false)
        // Keeps children scaled above 1 at the start of the reveal from being clipped.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Non-finite input shows "0"; values within 0.01 of an integer drop the decimal, others keep
     * one digit with a dot separator, e.g. 49.995 gives "50" and 12.46 gives "12.5".
     */
    private fun formatPercent(value: Float): String {
        if (!value.isFinite()) return "0"
        val rounded = value.roundToInt()
        return if (abs(value - rounded) < 0.01f) {
            rounded.toString()
        } else {
            String.format(Locale.US, "%.1f", value)
        }
    }

    /**
     * Inflates one child per pending label; a null percent shows as 0 and a null name as empty
     * text, and only the child is exposed to accessibility, with a combined "name: N%" description
     * so it is announced once.
     */
    private fun rebuildChildren() {
        removeAllViews()
        labelViews.clear()
        val inflater = LayoutInflater.from(context)
        for (label in pending) {
            val child = inflater.inflate(R.layout.mdr_edit_light_emotion_pie_label, this, false)
            val value = child.findViewById<TextView>(R.id.emotionPieLabelValue)
            val percent = child.findViewById<TextView>(R.id.emotionPieLabelPercent)
            val description = child.findViewById<TextView>(R.id.emotionPieLabelDescription)
            val percentText = formatPercent(label.segment.percent ?: 0f)
            value.text = percentText
            percent.text = "%"
            description.text = label.segment.name.orEmpty()
            value.setTextColor(label.color)
            percent.setTextColor(label.color)
            description.contentDescription = label.segment.name.orEmpty()
            child.contentDescription = "${label.segment.name.orEmpty()}: $percentText%"
            child.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            value.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            percent.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            description.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            addView(child)
            labelViews += LabelViews(
                description = description,
                percentContainer = child.findViewById(R.id.emotionPieLabelPercentContainer)
            )
        }
    }

    /**
     * infos are paired with segments by list position; a segment without an info at its position
     * gets no label, but its segmentIndex and colour still use the original position.
     */
    fun submitData(
        segments: List<HealingEmotionComponentBean>,
        infos: List<Circle3dProgressView.SegmentInfo>,
        circleLeft: Float,
        circleTop: Float,
        colors: IntArray
    ) {
        // Stops any running reveal before its animators' target views are removed.
        cancelSequentialReveal()
        pending = segments.mapIndexedNotNull { index, segment ->
            val info = infos.getOrNull(index) ?: return@mapIndexedNotNull null
            // 按扇区中心角所在区间选取标签的首选基线高度
            val angle = ((info.centerAngle % 360f) + 360f) % 360f
            // Lift in dp below circleTop, chosen by the centre angle normalised to 0..360, e.g.
            // -30 becomes 330 and gives 32dp, 90 gives 149dp.
            val lift = when {
                angle < 35f || angle >= 315f -> 32f
                angle < 135f -> 149f
                angle < 225f -> 57f
                else -> 7f
            }
            val anchorY = circleTop + info.centerY
            // The baseline is capped at 52dp above the anchor, e.g. circleTop 0, lift 149dp and
            // anchorY 120dp give min(149, 68) = 68dp; a missing colour falls back to white.
            PendingLabel(
                segmentIndex = index,
                segment = segment,
                anchorX = circleLeft + info.centerX,
                anchorY = anchorY,
                color = colors.getOrElse(index) { Color.WHITE },
                preferredBaseline = (circleTop + dp(lift)).coerceAtMost(anchorY - dp(52f))
            )
        }
        // Children must exist first, because prepareSequentialReveal sizes its arrays from
        // childCount and hides labelViews.
        rebuildChildren()
        prepareSequentialReveal()
        requestLayout()
    }

    /**
     * Moves existing labels without rebuilding children or resetting reveal progress; infos are
     * matched by their index field rather than list position, and labels with no match keep their
     * old values.
     */
    fun updateAnchors(
        infos: List<Circle3dProgressView.SegmentInfo>,
        circleLeft: Float,
        circleTop: Float
    ) {
        if (pending.isEmpty()) return
        val infoByIndex = infos.associateBy { it.index }
        var changed = false
        pending = pending.map { label ->
            val info = infoByIndex[label.segmentIndex] ?: return@map label
            // Same angle buckets as submitData; if they differ, labels jump on the first update.
            val angle = ((info.centerAngle % 360f) + 360f) % 360f
            val lift = when {
                angle < 35f || angle >= 315f -> 32f
                angle < 135f -> 149f
                angle < 225f -> 57f
                else -> 7f
            }
            val anchorX = circleLeft + info.centerX
            val anchorY = circleTop + info.centerY
            val baseline = (circleTop + dp(lift)).coerceAtMost(anchorY - dp(52f))
            if (label.anchorX != anchorX || label.anchorY != anchorY || label.preferredBaseline != baseline) {
                changed = true
                PendingLabel(label.segmentIndex, label.segment, anchorX, anchorY, label.color, baseline)
            } else {
                label
            }
        }
        // Layout is requested only when a value changed, so repeated identical calls cost nothing.
        if (changed) requestLayout()
    }

    /**
     * After the normal measure, each child is measured again with at-most limits of the content
     * size minus 16dp, e.g. a 300px-wide view at density 2 with no padding gives contentWidth 268
     * and a description width of min(192, 268) = 192.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // coerceAtLeast(1) keeps the spec size positive on very small views.
        val contentWidth = (measuredWidth - paddingLeft - paddingRight - dp(16f).toInt()).coerceAtLeast(1)
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val description = child.findViewById<TextView>(R.id.emotionPieLabelDescription)
            // 描述文本宽度不超过 96dp，也不超过可用宽度
            val targetDescriptionWidth = minOf(dp(96f).toInt(), contentWidth).coerceAtLeast(1)
            // Layout params are replaced only when the width differs, because setting them
            // requests another layout.
            if (description.layoutParams.width != targetDescriptionWidth) {
                description.layoutParams = description.layoutParams.apply {
                    width = targetDescriptionWidth
                }
            }
            val childWidthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST)
            val childHeightSpec = MeasureSpec.makeMeasureSpec(
                (measuredHeight - paddingTop - paddingBottom - dp(16f).toInt()).coerceAtLeast(1),
                MeasureSpec.AT_MOST
            )
            child.measure(childWidthSpec, childHeightSpec)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Skipped when the counts disagree, so pending[i] always pairs with child i.
        if (pending.isEmpty() || childCount != pending.size) return
        val placed = ArrayList<EmotionPieLabelLayout.Bounds>(childCount)
        val nextLines = ArrayList<GuideLine>(childCount)
        pending.forEachIndexed { index, label ->
            val child = getChildAt(index)
            val value = child.findViewById<TextView>(R.id.emotionPieLabelValue)
            // The value text's top plus its baseline is passed as the label's own baseline offset,
            // together with the labels placed so far and this view's size.
            val output = EmotionPieLabelLayout.place(
                EmotionPieLabelLayout.Input(
                    label.anchorX,
                    label.anchorY,
                    label.preferredBaseline,
                    value.top.toFloat() + value.baseline,
                    child.measuredWidth.toFloat(),
                    child.measuredHeight.toFloat()
                ),
                placed,
                width.toFloat(),
                height.toFloat(),
                dp(8f),
                dp(4f),
                dp(6f)
            )
            child.layout(
                output.bounds.left.roundToInt(),
                output.bounds.top.roundToInt(),
                output.bounds.right.roundToInt(),
                output.bounds.bottom.roundToInt()
            )
            // Bounds accumulate in order, so each label is placed around all earlier ones.
            placed += output.bounds
            val startX = output.bounds.left + output.bounds.width / 2f
            // A non-finite lineStartY means this label gets no guide line; its index is then
            // simply absent from lines.
            if (output.lineStartY.isFinite()) {
                nextLines += GuideLine(
                    labelIndex = index,
                    startX = startX,
                    startY = output.lineStartY,
                    anchorX = label.anchorX,
                    anchorY = label.anchorY,
                    shader = LinearGradient(
                        startX,
                        output.lineStartY,
                        label.anchorX,
                        label.anchorY,
                        Color.TRANSPARENT,
                        label.color,
                        Shader.TileMode.CLAMP
                    )
                )
            }
        }
        // Lines are replaced as a whole on each layout and redrawn.
        lines = nextLines
        invalidate()
    }

    /**
     * Each line grows from the anchor toward the label by its progress, e.g. 0.5 draws half the
     * distance; then anchor points are drawn at their own alpha.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (line in lines) {
            val progress = lineProgress.getOrElse(line.labelIndex) { 0f }
            if (progress <= 0f) continue
            linePaint.shader = line.shader
            // Full paint alpha leaves the fade to the gradient alone.
            linePaint.alpha = 255
            canvas.drawLine(
                line.anchorX,
                line.anchorY,
                line.anchorX + (line.startX - line.anchorX) * progress,
                line.anchorY + (line.startY - line.anchorY) * progress,
                linePaint
            )
        }
        // Cleared so the paint does not keep the last line's gradient.
        linePaint.shader = null
        linePaint.alpha = 255
        pointDrawable?.let { drawable ->
            pending.forEachIndexed { index, label ->
                val alpha = pointAlpha.getOrElse(index) { 0f }
                if (alpha <= 0f) return@forEachIndexed
                drawable.alpha = (alpha * 255).toInt()
                // An 8dp by 3dp rectangle centred on the anchor.
                drawable.setBounds(
                    (label.anchorX - dp(4f)).roundToInt(),
                    (label.anchorY - dp(1.5f)).roundToInt(),
                    (label.anchorX + dp(4f)).roundToInt(),
                    (label.anchorY + dp(1.5f)).roundToInt()
                )
                drawable.draw(canvas)
            }
            // Restored because one drawable is reused for every point and frame.
            drawable.alpha = 255
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling bumps the token, so a reveal interrupted by detaching never calls its
        // onComplete.
        cancelSequentialReveal()
        super.onDetachedFromWindow()
    }

    /**
     * Restores view alpha (clear sets it to 0), zeroes all line and point progress, and puts every
     * label in its start state: description hidden 8dp lower, percent hidden at 1.1 scale.
     */
    fun prepareSequentialReveal() {
        cancelSequentialReveal()
        alpha = 1f
        lineProgress = FloatArray(childCount)
        pointAlpha = FloatArray(childCount)
        labelViews.forEach {
            it.description.alpha = 0f
            it.description.translationY = dp(DESCRIPTION_OFFSET_DP)
            it.percentContainer.alpha = 0f
            it.percentContainer.scaleX = PERCENT_START_SCALE
            it.percentContainer.scaleY = PERCENT_START_SCALE
        }
        invalidate()
    }

    /**
     * An index without a label completes at once so a chain of calls still finishes; any earlier
     * reveal is cancelled without its onComplete.
     */
    fun revealLabel(index: Int, onComplete: () -> Unit) {
        val views = labelViews.getOrNull(index)
        if (views == null) {
            onComplete()
            return
        }
        cancelSequentialReveal()
        val token = ++revealToken
        // The anchor point appears at once; then, in sequence, the line grows for 450ms, the
        // description fades and slides for 350ms, and the percent fades and scales for 450ms.
        pointAlpha[index] = 1f
        val line = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = LINE_GROW_DURATION_MS
            interpolator = LinearInterpolator()
            addUpdateListener {
                lineProgress[index] = it.animatedValue as Float
                invalidate()
            }
        }
        val descriptionAnimator = AnimatorSet().apply {
            duration = DESCRIPTION_DURATION_MS
            playTogether(
                ObjectAnimator.ofFloat(views.description, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(views.description, "translationY", dp(DESCRIPTION_OFFSET_DP), 0f)
            )
        }
        val percentScale = AnimatorSet().apply {
            duration = PERCENT_DURATION_MS
            interpolator = OvershootInterpolator(PERCENT_OVERSHOOT_TENSION)
            playTogether(
                ObjectAnimator.ofFloat(views.percentContainer, "scaleX", PERCENT_START_SCALE, 1f),
                ObjectAnimator.ofFloat(views.percentContainer, "scaleY", PERCENT_START_SCALE, 1f)
            )
        }
        // Alpha and scale run together, but only the scale uses the overshoot interpolator.
        val percentAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(views.percentContainer, "alpha", 0f, 1f).apply {
                    duration = PERCENT_DURATION_MS
                },
                percentScale
            )
        }
        val animator = AnimatorSet().apply {
            playSequentially(line, descriptionAnimator, percentAnimator)
            addListener(object : AnimatorListenerAdapter() {
                private var wasCancelled = false
                override fun onAnimationCancel(animation: Animator) {
                    wasCancelled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Completion is skipped if this run was cancelled or a newer reveal or cancel
                    // has happened since it started.
                    if (wasCancelled || token != revealToken || revealAnimator !== animation) return
                    revealAnimator = null
                    // Pins the line at full length before handing control back to the caller.
                    lineProgress[index] = 1f
                    onComplete()
                }
            })
        }
        revealAnimator = animator
        animator.start()
    }

    fun cancelSequentialReveal() {
        // Bumps the token even when nothing is running, so any pending end callback is dropped.
        revealAnimator?.cancel()
        revealAnimator = null
        revealToken++
    }

    /**
     * Drops all labels, lines and state and hides the view; prepareSequentialReveal sets alpha
     * back to 1.
     */
    fun clear() {
        cancelSequentialReveal()
        pending = emptyList()
        lines = emptyList()
        labelViews.clear()
        lineProgress = FloatArray(0)
        pointAlpha = FloatArray(0)
        removeAllViews()
        alpha = 0f
        invalidate()
    }

    private companion object {
        const val LINE_GROW_DURATION_MS = 450L
        const val DESCRIPTION_DURATION_MS = 350L
        const val PERCENT_DURATION_MS = 450L
        const val PERCENT_START_SCALE = 1.10f
        /**
         * A tension below OvershootInterpolator's default of 2 gives a gentler overshoot past
         * scale 1.
         */
        const val PERCENT_OVERSHOOT_TENSION = 0.7f
        const val DESCRIPTION_OFFSET_DP = 8f
    }
}
