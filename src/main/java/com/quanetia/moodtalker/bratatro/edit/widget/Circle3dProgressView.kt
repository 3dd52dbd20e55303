/*
 * Draws a ring split into arc segments sized by their values, tilted in 3D by a Camera rotation
 * about the X axis, with a blurred shadow pass under a solid pass. setSegments turns the values
 * into sweep angles (targetSweeps) that leave a fixed gap after each segment. onDraw scales those
 * sweeps by expandProgress, so the expand animator grows every arc from a tiny sweep. Selecting a
 * segment animates its entry in segmentOffsets up to clickOffset, lifting that arc on screen, and
 * clearSelection animates it back to zero. getSegmentInfo runs a segment's mid-arc point through
 * the same camera transform so callers get on-screen coordinates, which depend on centre and
 * radius set in onSizeChanged.
 */
package com.quanetia.moodtalker.bratatro.edit.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.quanetia.cookielib.safeColor
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * 3D 圆环进度控件
 */
class Circle3dProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * MAX_COLORS sizes segmentOffsets and fallAnimators, so only segments 0 to 4 can lift; later
     * segments still draw but stay flat.
     */
    companion object {
        const val MAX_COLORS = 5
        private val DEFAULT_FIRST_COLOR = safeColor("#F8584F")
        private val DEFAULT_MIDDLE_COLORS = intArrayOf(
            safeColor("#F69D19"),
            safeColor("#F3CC45"),
            safeColor("#5AC6F6")
        )
        private val DEFAULT_LAST_COLOR = safeColor("#5E8BF4")
        private const val ROTATION_X_DEGREES = 54f // 绕 X 轴旋转角度，增强 3D 倾斜效果
        private const val CAMERA_DISTANCE_Z = 24f // 3D 透镜距离
        private const val ANIM_DURATION = 200L // 选中/未选中/恢复动画时长
        private const val EXPAND_ANIM_DURATION = 500L // 首次展开动画时长
        /**
         * This is the default gap per segment; setSegments clamps any caller value to 0..45
         * degrees.
         */
        private const val SEGMENT_GAP_ANGLE = 16f // 分段之间预留的空隙角度
        private const val INITIAL_SWEEP = 0.1f // 展开动画起始时每段的扫描角度

        private const val DEFAULT_RING_WIDTH_DP = 20f // 默认描边宽度
        private const val SHADOW_RADIUS_DP = 8f // 阴影模糊半径
        private const val SHADOW_OFFSET_Y_DP = 6f // 阴影偏移
        private const val CLICK_OFFSET_DP = 5f // 选中抬起距离
    }

    private val ringPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * The blur radius is converted from dp to px. The software layer set in init is what lets this
     * mask filter render.
     */
    private val shadowPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            maskFilter = BlurMaskFilter(
                SHADOW_RADIUS_DP * resources.displayMetrics.density,
                BlurMaskFilter.Blur.NORMAL
            )
        }
    }

    /**
     * camera and cameraMatrix are shared by applyPerspectiveTransform and transformPointByCamera.
     * Each call rebuilds the matrix from scratch, so no rotation carries over between calls.
     */
    private val camera = Camera()
    private val cameraMatrix = Matrix()

    private val arcRect = RectF()

    /**
     * Refilled on every onDraw with exactly one entry per segment, in index order.
     */
    private val segmentCenters = mutableListOf<Pair<Float, Float>>()

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private var ringWidth = 0f
    private var clickOffset = 0f // 点击抬起量（px）

    // 当前点击抬起的偏移
    private val segmentOffsets = FloatArray(MAX_COLORS)

    /**
     * Both setters invalidate, so assigning new data schedules a redraw.
     */
    private var segmentValues: FloatArray = floatArrayOf()
        set(value) {
            field = value
            invalidate()
        }
    private var segmentColors: IntArray = intArrayOf()
        set(value) {
            field = value
            invalidate()
        }

    /**
     * -1 means no segment is selected.
     */
    private var selectedIndex = -1

    /**
     * Full sweep in degrees per segment. When the values sum above zero, these sweeps plus one gap
     * per segment add up to 360.
     */
    private var targetSweeps: FloatArray = floatArrayOf()
    private var expandProgress = 1f // 控制环展开动画进度（0→1）
    private var expandAnimator: ValueAnimator? = null
    private var riseAnimator: ValueAnimator? = null
    /**
     * When true and there are exactly two values, getSegmentCenterAngle returns fixed centre
     * angles instead of measuring the arcs.
     */
    private var useLegacyTwoSegmentCenters: Boolean = true
    private var segmentGapAngle: Float = SEGMENT_GAP_ANGLE

    /**
     * Holds every fall animator started, so onDetachedFromWindow can cancel them all.
     */
    private val animators = mutableListOf<ValueAnimator>()
    /**
     * Latest fall animator per index, kept so a new rise on that index can stop a fall still in
     * progress.
     */
    private val fallAnimators = arrayOfNulls<ValueAnimator>(MAX_COLORS)

    private var onSegmentSelectListener: ((SegmentInfo) -> Unit)? = null

    init {
        val density = resources.displayMetrics.density
        ringWidth = DEFAULT_RING_WIDTH_DP * density
        clickOffset = CLICK_OFFSET_DP * density
        // Software rendering here is what allows shadowPaint's BlurMaskFilter to draw.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the expand, rise and fall animators so none keep invalidating a detached view.
        expandAnimator?.cancel()
        cancelSegmentAnimation()
        animators.forEach { it.cancel() }
        animators.clear()
    }

    /**
     * 设置分段值与颜色
     */
    fun setSegments(
        values: List<Float>,
        colors: IntArray? = null,
        animate: Boolean = false,
        useLegacyTwoSegmentCenters: Boolean = true,
        gapAngle: Float = SEGMENT_GAP_ANGLE
    ) {
        // Running animators are stopped before the data is swapped, so they don't keep moving
        // offsets for segments that are being replaced.
        expandAnimator?.cancel()
        cancelSegmentAnimation()

        this.useLegacyTwoSegmentCenters = useLegacyTwoSegmentCenters
        this.segmentGapAngle = gapAngle.coerceIn(0f, 45f)

        segmentValues = values.toFloatArray()

        // The caller's array is copied, so later edits to it don't change the drawing. With no
        // colours given, a default palette is built for the segment count.
        segmentColors = colors?.copyOf() ?: generateDefaultColors(values.size)

        selectedIndex = -1
        resetOffsets()

        val total = values.sum()
        if (total > 0f) {
            // With values [1,1,2] and a 16° gap: available = 360 − 48 = 312, so the sweeps are 78,
            // 78 and 156.
            val availableSweep = 360f - segmentGapAngle * values.size
            targetSweeps = FloatArray(values.size) { index -> (values[index] / total) * availableSweep }
        } else {
            // A zero or negative total gives all-zero sweeps, and onDraw then draws nothing.
            targetSweeps = FloatArray(values.size)
        }

        // Starting at 0 before the animator runs means the first frame already shows collapsed
        // arcs.
        expandProgress = if (animate) 0f else 1f

        requestLayout()
        invalidate()

        if (animate) {
            animateExpand()
        }
    }

    /**
     * 播放首次展开动画
     */
    fun animateExpand() {
        expandAnimator?.cancel()
        expandProgress = 0f
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = EXPAND_ANIM_DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                expandProgress = it.animatedValue as Float
                invalidate()
            }
        }
        animator.start()
        expandAnimator = animator
    }

    /**
     * 点击选中某段：选中段上抬
     */
    fun selectSegment(
        index: Int,
        onSelected: ((SegmentInfo) -> Unit)? = null
    ) {
        // The index is checked against the data size, and animateRise narrows it further to
        // MAX_COLORS. This method does not lower a segment that was selected before.
        if (index < 0 || index >= segmentValues.size) return
        selectedIndex = index
        animateRise(index, onSelected = onSelected)
    }

    /**
     * 选中某段但不播放动画，直接更新状态
     */
    fun selectSegmentQuick(
        index: Int,
        onSelected: ((SegmentInfo) -> Unit)? = null
    ) {
        if (index < 0 || index >= segmentValues.size) return
        // Any rise in progress stops at its current offset, and this index jumps straight to the
        // full lift.
        cancelSegmentAnimation()
        selectedIndex = index
        animateRise(index, animate = false, onSelected = onSelected)
    }

    /**
     * 清除当前选中段，使其回落
     */
    fun clearSelection() {
        val previousIndex = selectedIndex
        selectedIndex = -1
        // The array bound is checked too, and the fall animation only runs if the segment is
        // actually raised.
        if (previousIndex in 0 until MAX_COLORS && segmentOffsets[previousIndex] > 0f) {
            animateFall(previousIndex)
        }
    }

    private fun animateRise(
        index: Int,
        animate: Boolean = true,
        onSelected: ((SegmentInfo) -> Unit)?
    ) {
        if (index !in 0 until MAX_COLORS) return
        // Stops a fall on this index so it cannot pull the offset back down while it rises.
        fallAnimators[index]?.cancel()
        if (!animate) {
            segmentOffsets[index] = clickOffset
            invalidate()
            getSegmentInfo(index, includeCurrentOffset = true)?.let { info ->
                onSelected?.invoke(info)
                onSegmentSelectListener?.invoke(info)
            }
            return
        }

        cancelSegmentAnimation()
        // Starting from the current offset lets a half-finished lift continue smoothly, for
        // example from 4px up to clickOffset.
        val animator = ValueAnimator.ofFloat(segmentOffsets[index], clickOffset).apply {
            duration = ANIM_DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                segmentOffsets[index] = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                // cancel() triggers onAnimationCancel and then onAnimationEnd. This flag, together
                // with the riseAnimator identity check, makes sure callbacks fire only when the
                // latest rise finishes normally.
                private var wasCancelled = false
                override fun onAnimationCancel(animation: Animator) {
                    wasCancelled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!wasCancelled && riseAnimator == animation) {
                        riseAnimator = null
                        getSegmentInfo(index, includeCurrentOffset = true)?.let { info ->
                            onSelected?.invoke(info)
                            onSegmentSelectListener?.invoke(info)
                        }
                    }
                }
            })
        }
        riseAnimator = animator
        animator.start()
    }

    /**
     * Only the rise animator is stopped here; fall animators keep running.
     */
    fun cancelSegmentAnimation() {
        riseAnimator?.cancel()
        riseAnimator = null
    }

    private fun animateFall(index: Int) {
        ValueAnimator.ofFloat(segmentOffsets[index], 0f).apply {
            duration = ANIM_DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                segmentOffsets[index] = it.animatedValue as Float
                invalidate()
            }
        }.also {
            animators.add(it)
            fallAnimators[index] = it
            it.start()
        }
    }

    private fun resetOffsets() {
        for (i in segmentOffsets.indices) {
            segmentOffsets[i] = 0f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sizes are taken from the specs whatever their mode, so wrap_content takes the full size
        // the parent allows.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2f
        centerY = h / 2f
        // The margin is the larger of half the stroke and the lift plus shadow offset. At density
        // 2: ringWidth 40 gives 20, and lift 10 + shadow 12 gives 22. A 400×300 view then gets
        // radius 150 − 22 = 128.
        val extraOffset = max(
            ringWidth / 2f,
            clickOffset + SHADOW_OFFSET_Y_DP * resources.displayMetrics.density
        )
        radius = min(w, h) / 2f - extraOffset
        arcRect.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn with no segments or a non-positive total.
        if (segmentValues.isEmpty() || segmentValues.sum() <= 0f) return

        // Example: target 78 at progress 0.5 gives 0.1 + 77.9 × 0.5 = 39.05 degrees.
        val sweeps = targetSweeps.map { sweep ->
            INITIAL_SWEEP + (sweep - INITIAL_SWEEP) * expandProgress
        }.toFloatArray()

        segmentCenters.clear()
        // drawArc measures angles clockwise from 3 o'clock, so −90 is the top. Adding half a gap
        // splits the gap at the top evenly across both sides.
        var startAngle = -90f + segmentGapAngle / 2f

        // 阴影轨道
        for (i in sweeps.indices) {
            val sweep = sweeps[i]
            if (sweep <= 0f) {
                startAngle += sweep + segmentGapAngle
                continue
            }
            // When there are fewer colours than segments, the last colour is reused.
            val color = segmentColors.getOrElse(i) { segmentColors.last() }

            canvas.save()
            // The shadow gets no lift offset, so it stays in place while the solid arc rises above
            // it.
            applyPerspectiveTransform(canvas, 0f)

            shadowPaint.apply {
                // The shadow uses the segment colour at alpha 80 of 255.
                this.color = Color.argb(80, Color.red(color), Color.green(color), Color.blue(color))
                strokeWidth = ringWidth
            }
            drawSegment(canvas, startAngle, sweep, shadowPaint, i)
            canvas.restore()

            startAngle += sweep + segmentGapAngle
        }

        // 实体圆环
        startAngle = -90f + segmentGapAngle / 2f
        for (i in sweeps.indices) {
            val sweep = sweeps[i]
            if (sweep <= 0f) {
                // A placeholder at the view centre keeps segmentCenters aligned with segment
                // indices.
                segmentCenters.add(Pair(centerX, centerY))
                startAngle += sweep + segmentGapAngle
                continue
            }
            val offset = segmentOffsets.getOrElse(i) { 0f }

            canvas.save()
            applyPerspectiveTransform(canvas, offset)

            ringPaint.apply {
                this.color = segmentColors.getOrElse(i) { segmentColors.last() }
                strokeWidth = ringWidth
            }
            drawSegment(canvas, startAngle, sweep, ringPaint, i)
            canvas.restore()

            // These centres use the animated sweeps, so they follow the arcs while they expand.
            val midAngle = getSegmentCenterAngle(i, sweeps)
            val rad = Math.toRadians(midAngle.toDouble())
            val pivotX = centerX + radius * cos(rad).toFloat()
            val pivotY = centerY + radius * sin(rad).toFloat()

            val transformedCenter = transformPointByCamera(pivotX, pivotY, offset)
            segmentCenters.add(transformedCenter)

            startAngle += sweep + segmentGapAngle
        }
    }

    /**
     * 描述单个分段的几何信息（中心点等）。
     */
    data class SegmentInfo(val index: Int, val centerX: Float, val centerY: Float, val centerAngle: Float = 0f)

    /**
     * 返回指定索引的分段几何信息。
     * centerX/centerY 均为经过 3D 变换后的最终坐标。
     */
    fun getSegmentInfo(
        index: Int,
        includeCurrentOffset: Boolean = false
    ): SegmentInfo? {
        /**
         * The centre angle comes from targetSweeps, so during expansion the result describes the
         * final layout, not the current frame.
         */
        if (index !in 0 until targetSweeps.size) return null
        val centerAngle = getSegmentCenterAngle(index, targetSweeps)
        val radians = Math.toRadians(centerAngle.toDouble())
        val offset = if (includeCurrentOffset) segmentOffsets.getOrElse(index) { 0f } else 0f

        val pivotX = centerX + radius * cos(radians).toFloat()
        val pivotY = centerY + radius * sin(radians).toFloat()
        val transformed = transformPointByCamera(pivotX, pivotY, offset)

        return SegmentInfo(
            index = index,
            centerX = transformed.first,
            centerY = transformed.second,
            centerAngle = centerAngle
        )
    }

    /**
     * 返回所有分段的几何信息，无法计算时中心点统一为控件中心。
     */
    fun getSegmentInfos(includeCurrentOffsets: Boolean = false): List<SegmentInfo> {
        return targetSweeps.indices.map { index ->
            getSegmentInfo(index, includeCurrentOffsets) ?: SegmentInfo(
                index,
                centerX,
                centerY,
                0f
            )
        }
    }

    /**
     * For count 4 the result is first, middle[0], middle[1], last. Beyond three middle slots, the
     * last middle colour repeats.
     */
    private fun generateDefaultColors(count: Int): IntArray {
        if (count <= 0) return intArrayOf()
        if (count == 1) return intArrayOf(DEFAULT_FIRST_COLOR)

        return IntArray(count) { index ->
            when (index) {
                0 -> DEFAULT_FIRST_COLOR
                count - 1 -> DEFAULT_LAST_COLOR
                else -> DEFAULT_MIDDLE_COLORS.getOrElse(index - 1) { DEFAULT_MIDDLE_COLORS.last() }
            }
        }
    }

    private fun applyPerspectiveTransform(canvas: Canvas, yOffset: Float) {
        // save/restore stops the rotation from accumulating on the camera between calls. The
        // location's z sets how strong the perspective looks.
        camera.save()
        camera.setLocation(0f, 0f, -CAMERA_DISTANCE_Z)
        camera.rotateX(ROTATION_X_DEGREES)
        camera.getMatrix(cameraMatrix)
        camera.restore()

        cameraMatrix.apply {
            // The camera matrix works about the origin. Translating in and out makes it pivot on
            // the view centre, and subtracting yOffset afterwards lifts the arc straight up on
            // screen.
            preTranslate(-centerX, -centerY)
            postTranslate(centerX, centerY - yOffset)
        }

        canvas.concat(cameraMatrix)
    }

    /**
     * This must build the same matrix as applyPerspectiveTransform so reported points land on the
     * drawn arcs. Change both together.
     */
    private fun transformPointByCamera(x: Float, y: Float, yOffset: Float): Pair<Float, Float> {
        camera.save()
        camera.setLocation(0f, 0f, -CAMERA_DISTANCE_Z)
        camera.rotateX(ROTATION_X_DEGREES)
        camera.getMatrix(cameraMatrix)
        camera.restore()

        cameraMatrix.apply {
            preTranslate(-centerX, -centerY)
            postTranslate(centerX, centerY - yOffset)
        }

        val points = floatArrayOf(x, y)
        cameraMatrix.mapPoints(points)
        return Pair(points[0], points[1])
    }

    private fun drawSegment(
        canvas: Canvas,
        startAngle: Float,
        sweep: Float,
        paint: Paint,
        index: Int
    ) {
        // useCenter is false, so the arc is an open stroke. Round caps extend each end by half the
        // stroke width, into the gap.
        canvas.drawArc(arcRect, startAngle, sweep, false, paint)
    }

    /**
     * 基于累积扫描角度计算每段圆弧的中心角，支持自定义间隙。
     */
    private fun getSegmentCenterAngle(index: Int, sweeps: FloatArray): Float {
        val baseStart = -90f + segmentGapAngle / 2f

        // With the default 16° gap, baseStart is −82, so the two fixed centres are −37 and 188
        // whatever the values are.
        if (useLegacyTwoSegmentCenters && segmentValues.size == 2) {
            val centers = floatArrayOf(45f, 270f) // 两段模式下的固定中心角偏移
            return baseStart + centers.getOrElse(index) { 0f }
        }

        // Sweeps [78,78,156], gap 16, index 2: previous = 78+16+78+16 = 188, start = −82 + 188 =
        // 106, centre = 106 + 78 = 184.
        val previous = (0 until index).fold(0f) { acc, stepIndex ->
            acc + sweeps[stepIndex] + segmentGapAngle
        }
        val start = baseStart + previous
        return start + sweeps[index] / 2f
    }

}
