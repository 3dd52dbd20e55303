/*
 * Shows six star views in a fixed ring inside a ConstraintLayout, joins each pair of neighbouring
 * stars with a grey arc on one shared circle, and draws gold arcs between neighbouring lit stars.
 * The stars are built and constrained once during init. setupStarStatus sets each star's state,
 * and lightUpStar and turnOffStar update litStars and litStarIds, which onDraw reads on every
 * frame. Each draw works out star centres from the laid-out child positions, so the arcs can only
 * appear after a layout pass, which is why invalidates are posted. startAnimation starts a frame
 * loop driven from onDraw that fades the stars in one by one and sweeps the grey arcs clockwise.
 */
package com.quanetia.moodtalker.memory.astrology.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.memory.astrology.model.BrataTroAstrologyTestStarSectionModel
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.feature.image.loadImageSilent
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The arcs are painted in onDraw, and a ViewGroup draws its children after onDraw, so every child
 * (the background image, both animation views and the stars) covers the arcs wherever they
 * overlap.
 */
class AstrologyStarContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    // 监听器接口
    interface OnAstrologyStarClickListener {
        /**
         * position is the star index 0..5; id is whatever lightUpStar stored for that index, or
         * null if no ID was given.
         */
        fun onRemoveStar(position: Int, id: Int?)
        fun onEmpty()
        fun onUnlockStar()
    }

    interface OnAstrologyStarLongClickListener {
        fun onLongCLick(id: Int?)
    }

    // 监听器
    var onAstrologyStarClickListener: OnAstrologyStarClickListener? = null

    var onAstrologyStarLongClickListener: OnAstrologyStarLongClickListener? = null

    // 自定义属性
    var starSize: Int = dpToPx(88)
        /**
         * Read only in init, when it sizes the stars and scales the margins, so its value is fixed
         * once construction ends.
         */
        private set

    // 内部视图
    lateinit var staticBackgroundView: ImageView
        private set
    lateinit var pavStar: PagAnimationView
        private set
    lateinit var pavBgStar: PagAnimationView
        private set
    private lateinit var starContainerLayout: ConstraintLayout

    // 线条绘制相关
    private val linePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.parseColor("#818183")
    }

    private val brightLinePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.parseColor("#FFF2A4") // 亮金色
    }

    // 亮线阴影效果画笔
    private val brightLineShadowPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 15f
        color = Color.argb(30, 255, 215, 0) // 半透明金色作为底层
        setShadowLayer(25f, 0f, 0f, Color.argb(80, 255, 215, 0)) // 金色阴影
    }

    // 状态管理
    val litStars = mutableSetOf<Int>()

    // 存储每个星星宫线的点赞ID
    val litStarIds = mutableMapOf<Int, Int>() // starIndex -> 点赞ID

    /**
     * Degrees cut from each end of every arc. With the default 15, a 60° gap between two stars
     * leaves a 30° arc that starts 15° past the first star.
     */
    private var lineClipAngleRange = 15f // 宫线两头中间减少的角度(实际是2倍)

    // 星星视图列表
    val starViews = mutableListOf<AstrologyStarView>()

    // 星星中心点坐标（用于绘制线条）
    private val starCenters = mutableListOf<Pair<Float, Float>>()

    // 动画相关
    var isAnimating = false
        private set
    private var animationProgress = 0f
    private var currentAnimationStep = 0
    private var animationStartTime = 0L
    /**
     * The six stars each get a slot of 125 ms fade plus 125 ms line, and 6 × 250 = 1500 ms, so the
     * slots fill the whole duration.
     */
    private val animationDuration = 1500L // 总动画时长1.5秒
    private val starFadeDuration = 125L
    private val lineDrawDuration = 125L

    // 是否无状态，默认是有状态
    private var staticEmpty: Boolean = false

    init {
        // 解析自定义属性
        attrs?.let { attrs ->
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AstrologyStarContainerView)

            try {
                // 星星尺寸
                starSize = typedArray.getDimensionPixelSize(
                    R.styleable.AstrologyStarContainerView_starSize, dpToPx(88)
                )
                staticEmpty = typedArray.getBoolean(
                    R.styleable.AstrologyStarContainerView_staticEmpty, false
                )
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading an attribute
                // throws.
                typedArray.recycle()
            }
        }

        // 创建内部视图
        createStaticBackgroundView()

        // 创建动画视图
        createAnimationViews()

        // 创建星星视图
        createStarViews()

        // 设置布局参数
        setupLayoutParams()

        // 设置默认状态
        setBackgroundColor(Color.TRANSPARENT)
        visibility = VISIBLE

        // 强制第一次绘制连接线
        post {
            // Posted so it runs after the first layout, once the star positions that onDraw needs
            // are known.
            invalidate()
        }
    }

    private fun createStaticBackgroundView() {
        staticBackgroundView = ImageView(context).apply {
            id = STATIC_BG_ID
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
        }
        // Added first, so it lies beneath the animation views and the stars.
        addView(staticBackgroundView)
    }

    private fun calculateMarginRatio(): Float {
        val defaultSize = dpToPx(88)
        // Scales the spacing to the star size. At density 3, a starSize of 198 px against
        // dpToPx(88) = 264 px gives 0.75.
        return starSize.toFloat() / defaultSize
    }

    private fun createAnimationViews() {
        // 计算调整比例
        val marginRatio = calculateMarginRatio()

        pavBgStar = PagAnimationView(context).apply {
            id = PAV_BG_STAR_ID
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        // pavBgStar is added before pavStar, so pavStar draws on top of it.
        addView(pavBgStar)

        pavStar = PagAnimationView(context).apply {
            id = PAV_STAR_ID
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        addView(pavStar)
    }

    private fun createStarViews() {
        starContainerLayout = ConstraintLayout(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
        addView(starContainerLayout)

        // Exactly six stars are assumed everywhere: the constraints below, the centre list and the
        // ring wrap-around all use indices 0..5.
        for (i in 0 until 6) {  // 固定6个
            val starView = AstrologyStarView(context, emptyStatic = staticEmpty).apply {
                // Fixed IDs let setupLayoutParams constrain stars to their siblings by ID.
                id = when (i) {
                    0 -> STAR1_ID
                    1 -> STAR2_ID
                    2 -> STAR3_ID
                    3 -> STAR4_ID
                    4 -> STAR5_ID
                    5 -> STAR6_ID
                    else -> View.generateViewId()
                }
                // Each star is a starSize square. Its constraints are added later in
                // setupLayoutParams.
                layoutParams = LayoutParams(starSize, starSize)
                setOnClickListener {
                    // The star's own state decides the callback. An empty star asks to be filled,
                    // a filled star reports its index and stored ID for removal, and a locked star
                    // asks to be unlocked.
                    when (currentState) {
                        AstrologyStarView.StarState.EMPTY -> {
                            onAstrologyStarClickListener?.onEmpty()
                        }

                        AstrologyStarView.StarState.FILLED -> {
                            val index = litStars.indexOf(i)
                            // Null if the star was lit without a starId.
                            val starId = litStarIds[i] // 直接用i作为key
                            onAstrologyStarClickListener?.onRemoveStar(i, starId)
                        }

                        AstrologyStarView.StarState.LOCKED -> {
                            onAstrologyStarClickListener?.onUnlockStar()
                        }
                    }
                }
                setOnLongClickListener {
                    if (currentState == AstrologyStarView.StarState.FILLED) {
                        val starId = litStarIds[i] // 直接用i作为key
                        onAstrologyStarLongClickListener?.onLongCLick(starId)
                        // Returning true consumes the long press, so no click follows it. Stars
                        // that are not filled return false and the press is not consumed.
                        true
                    } else false
                }
            }
            starViews.add(starView)
            starContainerLayout.addView(starView)
        }
    }

    private fun setupLayoutParams() {
        // 星星容器居中
        val containerLP = starContainerLayout.layoutParams as LayoutParams
        // Constrained to all four parent edges, so the star group is centred in this view.
        containerLP.topToTop = LayoutParams.PARENT_ID
        containerLP.bottomToBottom = LayoutParams.PARENT_ID
        containerLP.startToStart = LayoutParams.PARENT_ID
        containerLP.endToEnd = LayoutParams.PARENT_ID
        starContainerLayout.layoutParams = containerLP

        // 计算调整比例
        val marginRatio = calculateMarginRatio()

        val starList = starViews
        val star0 = starList[0].layoutParams as LayoutParams
        val star1 = starList[1].layoutParams as LayoutParams
        val star2 = starList[2].layoutParams as LayoutParams
        val star3 = starList[3].layoutParams as LayoutParams
        val star4 = starList[4].layoutParams as LayoutParams
        val star5 = starList[5].layoutParams as LayoutParams

        // The constraints place the stars in a ring in index order: 0 upper left, 1 top centre, 2
        // upper right, 3 lower right, 4 bottom centre, 5 lower left. The arcs from i to i+1
        // therefore run clockwise and 5→0 closes the ring.
        star0.topToTop = starViews[1].id
        star0.endToStart = starViews[1].id
        star0.marginEnd = (dpToPx(19) * marginRatio).toInt()
        star0.topMargin = (dpToPx(64) * marginRatio).toInt()
        starList[0].layoutParams = star0

        star1.topToTop = LayoutParams.PARENT_ID
        star1.startToStart = LayoutParams.PARENT_ID
        star1.endToEnd = LayoutParams.PARENT_ID
        // The negative margin lifts the top star 8 dp (scaled) above the container's top edge.
        star1.topMargin = (dpToPx(-8) * marginRatio).toInt()
        starList[1].layoutParams = star1

        star2.topToTop = starViews[0].id
        star2.startToEnd = starViews[1].id
        star2.marginStart = (dpToPx(19) * marginRatio).toInt()
        starList[2].layoutParams = star2

        star3.topToBottom = starViews[0].id
        // Star 3 sits below star 0 in height and lines up with star 2 horizontally.
        star3.startToStart = starViews[2].id
        star3.topMargin = (dpToPx(32) * marginRatio).toInt()
        starList[3].layoutParams = star3

        // Star 4 takes its vertical position from star 5 and its horizontal centre from star 1, so
        // it hangs below the middle of the ring.
        star4.topToTop = starViews[5].id
        star4.startToStart = starViews[1].id
        star4.endToEnd = starViews[1].id
        star4.topMargin = (dpToPx(59) * marginRatio).toInt()
        starList[4].layoutParams = star4

        star5.topToBottom = starViews[0].id
        star5.startToStart = starViews[0].id
        star5.topMargin = (dpToPx(32) * marginRatio).toInt()
        starList[5].layoutParams = star5
    }

    /**
     * 设置星星状态
     * @param isVip 是否 vip 身份
     * @param isFirstIntoAstrology 是否第一次进入点赞嬉戏页，决定底层是否会隐藏（有无动画出现）
     */
    fun setupStarStatus(isVip: Boolean, isFirstIntoAstrology: Boolean) {
        // VIP users get all six stars empty and tappable.
        if (isVip) {
            starViews.forEach {
                // 第一次进入时先隐藏星星，再设置状态
                if (isFirstIntoAstrology) {
                    // Hidden so that startAnimation can show the stars and fade them in from
                    // transparent.
                    it.gone()
                }
                it.setStarState(AstrologyStarView.StarState.EMPTY)
            }
            return
        }

        // Other users get stars 0 and 1 empty and stars 2..5 locked, so taps on the locked ones go
        // to onUnlockStar.
        starViews.forEachIndexed { index, starView ->
            if (index < 2) {
                starView.setStarState(AstrologyStarView.StarState.EMPTY)
            } else {
                starView.setStarState(AstrologyStarView.StarState.LOCKED)
            }
            if (isFirstIntoAstrology) starView.gone()
        }
    }

    fun getStarView(index: Int): AstrologyStarView? {
        // Returns null for any index outside the list instead of throwing.
        return if (index >= 0 && index < starViews.size) starViews[index] else null
    }

    // ========== 点亮功能 ==========

    /**
     * 点亮指定位置的星星
     * @param starIndex 星星位置(0-5)
     * @param starId 点赞ID，用于参数传递
     * @param backgroundImageUrl 加载的图片链接
     * @param foregroundImageUrl 加载的图片链接
     * @param starName 星星名称
     */
    fun lightUpStar(
        starIndex: Int,
        backgroundImageUrl: String,
        foregroundImageUrl: String,
        starId: Int? = null,
        starName: String? = null,
        starTextColor: String? = null,
        hasHeader: Boolean = false,
        preItemData: BrataTroAstrologyTestStarSectionModel? = null,
    ) {
        // Indices outside 0..5 are ignored without any callback.
        if (starIndex < 0 || starIndex >= 6) return

        // Because litStars is a set, lighting the same index twice adds nothing. The ID is written
        // only when it is non-null, so a null starId keeps any ID already stored for that index.
        litStars.add(starIndex)
        starId?.let { litStarIds[starIndex] = it } // 存储ID到map
        val starView = getStarView(starIndex)
        if (starView != null) {
            starView.setFilledStateImages(
                backgroundImageUrl, foregroundImageUrl, starName, starTextColor
            )
        }

        // Redrawing lets the gold arcs reflect the new lit set.
        invalidate() // 触发重绘连接线
    }

    /**
     * 熄灭指定位置的星星
     * @param starIndex 星星位置(0-5)
     */
    fun turnOffStar(
        starIndex: Int,
        needAnim: Boolean,
        block: () -> Unit,
    ) {
        if (starIndex < 0 || starIndex >= 6) return

        // Both maps are cleared for this index right away, before any animation runs, so the next
        // draw already leaves out this star's gold arcs.
        litStars.remove(starIndex)
        if (litStarIds.isNotEmpty()) {
            litStarIds.remove(starIndex) // 从map中移除
        }
        val starView = getStarView(starIndex)
        // With the animation, the empty state, block and redraw all wait for the star's
        // turn-animation callback. Without it they happen at once.
        if (needAnim) {
            starView?.showTurnAnimView {
                starView.setStarState(AstrologyStarView.StarState.EMPTY)
                block()
                invalidate()
            }
        } else {
            starView?.setStarState(AstrologyStarView.StarState.EMPTY)
            block()
            invalidate()
        }
    }

    /**
     * 获取已点亮的星星列表
     * @return 已点亮的星星位置集合
     */
    @JvmName("litStarsCopy")
    fun getLitStars(): Set<Int> = litStars.toSet()

    /**
     * 获取已点亮星星的点赞ID列表
     * @return 点赞ID集合
     */
    fun getLitStarIds(): Set<Int> = litStarIds.values.toSet()

    /**
     * 检查指定星星是否已点亮
     * @param starIndex 星星位置
     * @return 是否已点亮
     */
    fun isStarLit(starIndex: Int): Boolean = litStars.contains(starIndex)

    /**
     * 设置静态背景图片
     */
    fun setStaticBackground(drawable: Drawable?) {
        staticBackgroundView.setImageDrawable(drawable)
    }

    fun setStaticBackground(resId: Int) {
        staticBackgroundView.setImageResource(resId)
    }

    fun setStaticBackground(imageUrl: String) {
        staticBackgroundView.loadImageSilent(imageUrl)
    }

    /**
     * 设置静态背景可见性
     */
    fun setStaticBackgroundVisible(visible: Boolean) {
        // GONE removes the background image from layout as well as hiding it.
        staticBackgroundView.visibility = if (visible) VISIBLE else GONE
    }

    // ========== 宫线绘制 ==========

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before the first layout the size is zero and there are no centres, so nothing is drawn.
        if (width <= 0 || height <= 0 || starViews.isEmpty()) return
        calculateStarCenters()
        drawConnectionLines(canvas)
        // The animation advances after the arcs are drawn, so each frame paints with the progress
        // computed on the previous frame.
        if (isAnimating) {
            updateAnimation()
        }
    }

    private fun calculateStarCenters() {
        starCenters.clear()

        // Star x and y are relative to starContainerLayout, so adding the container's offset gives
        // centres in this view's coordinates.
        starViews.forEach { starView ->
            val x = starContainerLayout.x + starView.x + starView.width / 2f
            val y = starContainerLayout.y + starView.y + starView.height / 2f
            starCenters.add(Pair(x, y))
        }
    }

    private fun drawConnectionLines(canvas: Canvas) {
        // 只处理6个固定位置
        if (starCenters.size < 6) return

        // The ring's centre is the average of the six star centres.
        val centerX = starCenters.map { it.first }.average().toFloat()
        val centerY = starCenters.map { it.second }.average().toFloat()
        // The radius is the distance to the farthest star, so that star sits on the circle and the
        // nearer ones fall just inside it.
        val radius = starCenters.maxOfOrNull { (x, y) ->
            sqrt((x - centerX).pow(2) + (y - centerY).pow(2))
        } ?: 0f

        if (isAnimating) {
            // 计算当前应该绘制的角度范围
            val currentSweepAngle = calculateCurrentSweepAngle()
            drawAnimatedNormalLines(canvas, centerX, centerY, radius, currentSweepAngle)
        } else {
            // When no animation runs, all six grey arcs are drawn in full.
            drawAnimatedNormalLines(canvas, centerX, centerY, radius, 360f)
        }

        // 后绘制亮线
        drawBrightLines(canvas, centerX, centerY, radius)
    }

    // 绘制动画态的所有宫线（确保第1和6颗星之间的线也能被绘制）
    private fun drawAnimatedNormalLines(canvas: Canvas, centerX: Float, centerY: Float, radius: Float, totalSweepAngle: Float) {
        // 6颗星，理论上有6条边
        val totalLineCount = 6

        // 计算能绘制几条完整边，以及最后一条边的绘制比例（每条边对应60度）
        val linesToDraw = totalSweepAngle / 60f

        // Each arc covers 60° of sweep. A sweep of 223.2° gives 3.72, so arcs 0..2 are drawn in
        // full and arc 3 at 0.72 of its length.
        val fullLinesToDraw = linesToDraw.toInt().coerceIn(0, totalLineCount)
        val finalLastLineRatio = (linesToDraw - fullLinesToDraw).coerceIn(0f, 1f)

        // 绘制完整的宫线
        for (startStarIndex in 0 until fullLinesToDraw) {
            drawSingleLine(canvas, startStarIndex, centerX, centerY, radius, 1f)
        }

        // 绘制最后一条宫线的一部分
        // 条件：不仅要小于totalLineCount，还要确保这条线的比例大于0
        if (fullLinesToDraw < totalLineCount && finalLastLineRatio > 0f) {
            // The partial arc uses the next index after the full ones. When the sweep is an exact
            // multiple of 60°, no partial arc is drawn.
            drawSingleLine(canvas, fullLinesToDraw, centerX, centerY, radius, finalLastLineRatio)
        }
    }

    // 计算当前动画应该绘制的角度范围
    private fun calculateCurrentSweepAngle(): Float {
        // fadeInRatio is 125/1500 ≈ 0.083, so the sweep stays at 0 until star 0 has faded in. It
        // reaches 360° from about 0.917 on, and in between it is linear: progress 0.5 gives
        // (0.5−0.083)/0.833 = 0.5, which is 180°.
        val fadeInRatio = starFadeDuration.toFloat() / animationDuration
        val fadeOutRatio = 1f - fadeInRatio
        return when {
            animationProgress < fadeInRatio -> 0f
            animationProgress > fadeOutRatio -> 360f
            else -> ((animationProgress - fadeInRatio) / (fadeOutRatio - fadeInRatio)).coerceIn(0f, 1f) * 360f
        }
    }

    // 绘制单条宫线的方法（处理弧线计算）
    private fun drawSingleLine(canvas: Canvas, startStarIndex: Int, centerX: Float, centerY: Float, radius: Float, lineProgress: Float) {
        // The modulo wraps arc 5 back to star 0, which closes the ring.
        val endStarIndex = (startStarIndex + 1) % 6
        val startCenter = starCenters[startStarIndex]
        val endCenter = starCenters[endStarIndex]

        // With screen y pointing down, atan2 angles grow clockwise, which matches the positive
        // sweep direction of Canvas.drawArc.
        val startAngle = atan2(startCenter.second - centerY, startCenter.first - centerX) * 180.0 / PI
        val endAngle = atan2(endCenter.second - centerY, endCenter.first - centerX) * 180.0 / PI

        // Normalises the span to a positive clockwise angle. For example, a start of 150° and an
        // end of −150° gives −300 + 360 = 60°.
        val angleSpan = (endAngle - startAngle).let { if (it < 0) it + 360 else it }

        val adjustedStartAngle = startAngle + lineClipAngleRange
        // The clip is taken off both ends before scaling by lineProgress, so a partial arc grows
        // from the trimmed start toward the trimmed end.
        val adjustedSweepAngle = (angleSpan - lineClipAngleRange * 2) * lineProgress

        // Skipped when the span is no larger than twice the clip, or when the progress is zero.
        if (adjustedSweepAngle > 0) {
            val arcRect = RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
            canvas.drawArc(arcRect, adjustedStartAngle.toFloat(), adjustedSweepAngle.toFloat(), false, linePaint)
        }
    }

    // ====== 绘制亮线相关方法 ======

    /**
     * 绘制所有亮线
     */
    private fun drawBrightLines(canvas: Canvas, centerX: Float, centerY: Float, radius: Float) {
        // At least two lit stars are needed before any pair can be adjacent.
        if (litStars.size < 2) return

        // 寻找需要连接的亮线组：相邻两颗点亮的星星之间连接
        val connections = mutableListOf<Pair<Int, Int>>()
        for (i in 0 until 6) {
            val nextStar = (i + 1) % 6
            // Only ring neighbours count, including the 5→0 wrap. For example, lit {0, 1, 5} gives
            // the pairs (0, 1) and (5, 0).
            if (litStars.contains(i) && litStars.contains(nextStar)) {
                connections.add(Pair(i, nextStar))
            }
        }

        // 绘制所有亮线
        connections.forEach { (starA, starB) ->
            drawBrightLine(canvas, starA, starB, centerX, centerY, radius, 1f)
        }
    }

    /**
     * 绘制亮线（核心绘制方法，参考宫线绘制逻辑）
     */
    private fun drawBrightLine(
        canvas: Canvas,
        startStarIndex: Int,
        endStarIndex: Int,
        centerX: Float,
        centerY: Float,
        radius: Float,
        progress: Float = 1f
    ) {
        // Guards against drawing before the centres have been filled.
        if (startStarIndex >= starCenters.size || endStarIndex >= starCenters.size) return

        val startCenter = starCenters[startStarIndex]
        val endCenter = starCenters[endStarIndex]

        // 计算连接两个星星的弧线
        val startAngle = atan2(
            startCenter.second - centerY,
            startCenter.first - centerX
        ) * 180.0 / PI

        val endAngle = atan2(
            endCenter.second - centerY,
            endCenter.first - centerX
        ) * 180.0 / PI

        // 计算角度差
        var angleSpan = endAngle - startAngle
        if (angleSpan < 0) angleSpan += 360

        // 考虑角度偏移量
        val adjustedStartAngle = startAngle + lineClipAngleRange
        val adjustedSweepAngle = angleSpan - lineClipAngleRange * 2

        if (adjustedSweepAngle <= 0) return

        // 先绘制阴影效果，再绘制亮线
        val arcRect = RectF(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )

        // The wide, translucent stroke with its shadow is drawn first, and the thin gold stroke
        // second, so the gold stroke sits on top of the glow. The gold arcs ignore the animation
        // sweep and are always drawn in full.
        canvas.drawArc(arcRect, adjustedStartAngle.toFloat(), adjustedSweepAngle.toFloat(), false, brightLineShadowPaint)
        canvas.drawArc(arcRect, adjustedStartAngle.toFloat(), adjustedSweepAngle.toFloat(), false, brightLinePaint)
    }

    // ====== [ end ] ======

    // ========== 触发动画 ==========

    /**
     * 开始动画（重置状态）
     */
    fun startAnimation() {
        // Resets the progress and timestamp. The frame loop then runs through onDraw, starting
        // with the invalidate below.
        isAnimating = true
        animationProgress = 0f
        currentAnimationStep = 0
        animationStartTime = System.currentTimeMillis()

        // 默认显示状态
        starViews.forEach {
            it.show()
            // Stars that setupStarStatus hid are shown again but fully transparent, so they do not
            // flash before their fade slot starts.
            it.alpha = 0f
        }

        invalidate()
    }

    /**
     * 动画更新逻辑
     */
    private fun updateAnimation() {
        // Progress comes from wall-clock time, so skipped frames do not slow the animation down.
        val currentTime = System.currentTimeMillis()
        val elapsed = currentTime - animationStartTime

        // 1. 计算总进度（核心控制）
        animationProgress = (elapsed.toFloat() / animationDuration).coerceIn(0f, 1f)

        // 2. 更新星星透明度
        updateStarVisibility()

        // 3. 请求下一帧绘制
        if (animationProgress < 1f) {
            // Asks for the next frame only while progress is below 1. At 1, stopAnimation ends the
            // loop.
            postInvalidateOnAnimation()
        } else {
            stopAnimation()
        }
    }

    private fun updateStarVisibility() {
        // This is the 0..1 progress value, not a time in milliseconds.
        val currentTime = animationProgress // 直接使用0-1的进度值
        val pointDuration = starFadeDuration + lineDrawDuration

        starViews.forEachIndexed { index, starView ->
            val startRatio = index.toFloat() * pointDuration / animationDuration.toFloat()
            // Star i fades in from i/6 of the progress until 125 ms later. For star 2 that is from
            // 500/1500 ≈ 0.333 to 625/1500 ≈ 0.417.
            val endRatio = (index * pointDuration + starFadeDuration) / animationDuration.toFloat()

            // Before its window a star is transparent, after it the star is opaque, and inside it
            // alpha rises linearly.
            val alpha = when {
                currentTime < startRatio -> 0f
                currentTime > endRatio -> 1f
                else -> ((currentTime - startRatio) / (endRatio - startRatio)).coerceIn(0f, 1f)
            }

            starView.alpha = alpha
        }
    }


    /**
     * 停止并归位
     */
    fun stopAnimation() {
        // Setting progress to 1 and every alpha to 1 leaves a finished state even when the
        // animation is stopped early. The invalidate then draws the full static ring.
        isAnimating = false
        animationProgress = 1f
        starViews.forEach { it.alpha = 1f }
        invalidate()
    }

    /**
     * Changes only the grey arcs. The gold arcs keep their own paints.
     */
    fun setLineWidth(width: Float) {
        linePaint.strokeWidth = width
        invalidate()
    }

    fun setLineColor(color: Int) {
        linePaint.color = color
        invalidate()
    }

    /**
     * 获取星星周围的边距系数
     * @return 边距系数
     */
    fun getMarginRatio(): Float {
        return calculateMarginRatio()
    }

    // 设置宫线两头中间减少的角度
    fun setLineClipAngleRange(angleRange: Float) {
        // Applies to both the grey and the gold arcs, since both subtract this value at each end.
        lineClipAngleRange = angleRange
        invalidate() // 重新绘制
    }

    // 强制重绘
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Posted so the redraw happens after the children have their new positions, which the star
        // centres are computed from.
        post {
            invalidate()
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        post {
            invalidate()
        }
    }

    // 工具方法
    private fun dpToPx(dp: Int): Int {
        // Truncates toward zero. For example, 88 dp at density 2.75 gives 242 px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    // 常量定义
    companion object {
        /**
         * Fixed child IDs, referenced by the star constraints in setupLayoutParams.
         */
        private const val STAR1_ID = 0x111
        private const val STAR2_ID = 0x112
        private const val STAR3_ID = 0x113
        private const val STAR4_ID = 0x114
        private const val STAR5_ID = 0x115
        private const val STAR6_ID = 0x116
        private const val PAV_BG_STAR_ID = 0x117
        private const val PAV_STAR_ID = 0x118
        private const val STATIC_BG_ID = 0x119
    }
}
