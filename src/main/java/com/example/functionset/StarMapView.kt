/*
 * Draws a set of concentric ellipses around a center view and places one star item on them for
 * each StarInfo, filling the innermost ring first up to each ring's capacity. Assigning
 * starDataList works out which rings hold stars, removes every star view and requests a new
 * layout. onLayout then places the center view and the star views, and dispatchDraw paints the
 * rings before the children. Both use the geometry from computeRingLayout. Drawing applies
 * ringsRotation with canvas.rotate, and layout applies the same rotation through the shared
 * matrix, so each star lands beside its rotated dash.
 */
package com.example.functionset

import listener.StarClickListener
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.MemoryStarStyleConfig
import com.quanetia.xindao.entity.speech.StarInfo
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance
import kotlin.math.cos
import kotlin.math.sin

class StarMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    var onStarClickListener: StarClickListener? = null

    private val TAG = "StarMapView"
    /**
     * Rebuilt in every onLayout from ringsRotation and the center point. It maps unrotated star
     * positions onto the same rotation that drawRings applies to the canvas.
     */
    private val matrix = android.graphics.Matrix()

    /** 环数（默认6） */
    var ringCount: Int = 6

    /** 最中心圆的大小（dp，由外部设置） */
    var centerRingRadius: Float = 115f
    /** 环整体顺时针旋转角度（度，由外部设置） */
    var ringsRotation: Float = -11f
    /** 每环实际最大星星数量（默认7环，由外部设置） */
    var iconsPerRing: List<Int> = listOf(5, 8, 11, 14, 17, 21, 24)
    /** 每环虚线缺口中心与12点钟方向的外部自定义角度偏移（度，由外部设置） */
    var dashAngleOffsets: List<Float> = listOf(15f, 15f, 15f, 15f, 15f, 15f)
    /** 每环是否有星星（true为有虚线，false为整圈实线） */
    var dashedRings: List<Boolean> = emptyList()
        /**
         * Only updateDashedRings and setDashedRingsManually change this list; entry i is true when
         * ring i receives at least one star.
         */
        private set
    /** 环线宽与渐变虚线参数 */
    var ringStrokeWidth = 2f
    var ringColor = Color.parseColor("#E3DB67")
    /**
     * Peak alpha fraction of each gradient dash: 0.3 gives a maximum alpha of (0.3 * 255).toInt()
     * = 76.
     */
    var dashAlpha = 0.3f
    /**
     * Fraction of each star's angular sector that is drawn as a dash; the remainder is the gap
     * where the star sits.
     */
    var dashRatio = 0.5f
    /** 空环圆圈颜色，默认半透明淡黄色 */
    var outerRingColor = Color.parseColor("#4DE3DB67")

    /** 每环实际可用星星数 */
    val actualIconsPerRing: List<Int>
        get() = computeActualIconsPerRing()

    /**
     * Star items in placement order; onLayout's running starViewIndex indexes into this list, so a
     * view is reused only while the same data set is laid out again.
     */
    private val starViews = mutableListOf<View>()

    // 星星数据变更时刷新
    var starDataList: List<StarInfo> = emptyList()
        set(value) {
            // The field must be assigned first, because updateDashedRings reads starDataList.
            field = value
            // 星星数据变化时重置相关状态
            updateDashedRings()
            // Both maps point at views that are about to be removed, so they are emptied together
            // with starViews.
            viewToStarMap.clear()
            starToViewMap.clear()

            // 清除所有视图，布局时重新创建
            starViews.forEach { removeView(it) }
            // With the list empty, the next onLayout inflates and binds fresh star views starting
            // from index 0.
            starViews.clear()

            // 触发重新布局
            requestLayout()
            invalidate()
        }

    // 定义星星视图与数据的映射关系
    val viewToStarMap = mutableMapOf<View, StarInfo>()
    /**
     * Keyed by StarInfo, so two entries that compare equal share one key and the later placement
     * wins.
     */
    val starToViewMap = mutableMapOf<StarInfo, View>()

    val config: Store<AppConfigBean> by getAppKodein().instance<Store<AppConfigBean>>("App@config")

    /**
     * Never added to the group; it is only measured in computeRingLayout to get the star item size
     * used for the edge margins.
     */
    private val starItemTemplate: View?

    val centerView: View?

    init {
        val inflater = LayoutInflater.from(context)
        starItemTemplate = inflater.inflate(R.layout.mdr_bratatro_chart_item_star, null)
        // Inflated without a parent and added to the group the first time onLayout runs.
        centerView = inflater.inflate(R.layout.mdr_bratatro_personal_image, null)

        // Clears the ViewGroup flag that would skip the group's own drawing.
        setWillNotDraw(false)
        setChildrenDrawingOrderEnabled(true)
        
        // 设置视图可见性为可见状态
        visibility = View.VISIBLE
    }

    /**
     * Rings are drawn before super.dispatchDraw, so the star items and the center view paint on
     * top of them.
     */
    override fun dispatchDraw(canvas: Canvas) {
        Log.d(TAG, "dispatchDraw被调用")
        drawRings(canvas)
        super.dispatchDraw(canvas)
    }

    /** 根据每环最大星星数和实际星星数，返回每环实际可用星星数 */
    private fun computeActualIconsPerRing(): ArrayList<Int> {
        // Hands stars out ring by ring. With 15 stars and capacities 5, 8, 11…, the result is 5,
        // 8, 2, 0, 0, 0. Rings past the end of iconsPerRing get capacity 11. Stars beyond the
        // total capacity of ringCount rings (76 with the defaults, since only the first six
        // capacities are used) get no ring.
        val ringsActualCount = ArrayList<Int>()
        var remain = starDataList.size
        for (i in 0 until ringCount) {
            val maxInRing = if (i < iconsPerRing.size) iconsPerRing[i] else 11
            val count = when {
                remain <= 0 -> 0
                remain >= maxInRing -> maxInRing
                else -> remain
            }
            ringsActualCount.add(count)
            remain -= count
        }
        return ringsActualCount
    }

    /**
     * 绑定星星视图数据
     * @param starView 星星视图
     * @param starData 星星数据
     */
    fun bindStarView(starView: View, starData: StarInfo) {
        val tvNum = starView.findViewById<TextView>(R.id.tvNum)
        val tvContent = starView.findViewById<TextView>(R.id.tvContent)
        val ivStar = starView.findViewById<ImageView>(R.id.ivStar)
        val ivStarBg = starView.findViewById<ImageView>(R.id.ivStarBg)
        val ivNumBg = starView.findViewById<ImageView>(R.id.ivNumBg)

        // 绑定数据
        tvNum.text = if (starData.totalNum > 99) "99" else starData.totalNum.toString()
        tvContent.text = starData.starName
        // Stars with isAlreadyUnlocked load image; all others load imageUnlock.
        ivStar.loadImageSilent(if (starData.isAlreadyUnlocked) starData.image else starData.imageUnlock)

        // 绑定星星状态UI（含星团特殊样式）
        val starBean = getStarStyle(starData.starCluster)
        ivStarBg.loadImageSilent(if (starData.isAlreadyUnlocked) starBean?.starNumImage else starBean?.starGreyImage)
        if (starBean != null) {
            // 未读时使用选中样式
            tvNum.setTextColor(Color.parseColor(if (starData.isUnread) starBean.fontColorChecked else starBean.fontColor))
            ivNumBg.loadImageSilent(if (starData.isUnread) starBean.numImageChecked else starBean.numImage)
            tvContent.setTextColor(Color.parseColor(starBean.fontColor))
        }

        // 设置点击事件
        starView.setOnClickListener {
            // The listener receives the StarInfo captured when this view was bound, not the
            // current mapping.
            onStarItemClick(starData, it)
        }
    }

    /**
     * Returns the first config entry whose starCluster equals type; a null type matches an entry
     * whose starCluster is null.
     */
    private fun getStarStyle(type: String?): MemoryStarStyleConfig? {
        return config.value?.memoryStarClusterConfig?.let { list ->
            list.find { it.starCluster == type }
        }.also {
            Log.d(TAG, "styleConfig ${it.toJson()}")
        }
    }

    /**
     * 星星点击事件处理
     * @param starData 被点击的星星数据
     * @param view 被点击的视图
     */
    private fun onStarItemClick(starData: StarInfo, view: View) {
        onStarClickListener?.onStarClick(starData)
        Log.d(TAG, "点击星星: $starData")
    }

    private fun updateDashedRings() {
        // Each ring becomes true when its computed count is above zero. With 15 stars and six
        // rings this gives true, true, true, false, false, false.
        dashedRings = (0 until ringCount).map { i ->
            val actualCounts = computeActualIconsPerRing()
            val count = if (i < actualCounts.size) actualCounts[i] else 0
            count > 0
        }
    }

    /**
     * 计算相关布局参数
     * @return RingLayoutParams 包含环布局所需的所有参数
     */
    private fun computeRingLayout(): RingLayoutParams {
        // 获取星星Item的宽高
        val starItemWidth: Int
        val starItemHeight: Int
        val size = run {
            // Measured unconstrained, so the size is the template's natural size; 100 px is used
            // for each side when there is no template.
            starItemTemplate?.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val w = starItemTemplate?.measuredWidth ?: 100
            val h = starItemTemplate?.measuredHeight ?: 100
            w to h
        }
        starItemWidth = size.first
        starItemHeight = size.second

        // 动态边距设置
        val largestEdgeMargin = maxOf(ringStrokeWidth / 2f, 50f) + extraEdgePadding

        // 统一椭圆几何参数
        val centerX = width / 2f
        val centerY = height / 2f
        // Half-width of the outermost ring: star items centered on it keep half their width inside
        // the margin.
        val maxWidth = width / 2f - largestEdgeMargin - starItemWidth / 2f
        val maxHeight = height / 2f - largestEdgeMargin - starItemHeight / 2f
        val density = resources.displayMetrics.density
        val centerRingRadiusPx = centerRingRadius * density
        // Rings are evenly spaced from the innermost radius out to maxHeight. Example: density 2
        // turns 115 dp into 230 px; with maxHeight 830 and 6 rings the spacing is 120, giving
        // vertical radii 230, 350, 470, 590, 710 and 830. A single ring uses spacing 0.
        val ringSpacingY = if (ringCount > 1) (maxHeight - centerRingRadiusPx) / (ringCount - 1) else 0f

        return RingLayoutParams(
            centerX = centerX,
            centerY = centerY,
            starItemWidth = starItemWidth,
            starItemHeight = starItemHeight,
            centerRingRadiusPx = centerRingRadiusPx,
            ringSpacingY = ringSpacingY,
            maxHalfWidth = maxWidth,
            maxHalfHeight = maxHeight
        )
    }

    /**
     * 环布局参数数据类
     */
    data class RingLayoutParams(
        val centerX: Float,
        val centerY: Float,
        val starItemWidth: Int,
        val starItemHeight: Int,
        val centerRingRadiusPx: Float,
        val ringSpacingY: Float,
        val maxHalfWidth: Float,
        val maxHalfHeight: Float
    )

    private fun drawRings(canvas: Canvas) {
        val startTime = System.currentTimeMillis()
        
        /**
         * Nothing is drawn until the view has been given a size.
         */
        if (width <= 0 || height <= 0) {
            Log.w(TAG, "drawRings: ViewGroup尺寸无效 width=$width, height=$height")
            return
        }

        /**
         * Refills the ring flags when they are empty but stars exist, for example after
         * setDashedRingsManually(emptyList()).
         */
        if (dashedRings.isEmpty() && starDataList.isNotEmpty()) {
            updateDashedRings() // 只有在星星数据不为空时才更新环状态
        }

        // 计算环布局参数（包括绘制和布局都需要的参数）
        val layoutParams = computeRingLayout()

        Log.d(TAG, "drawRings: ringCount=$ringCount, dashedRings=$dashedRings, width=$width, height=$height")

        // 绘制ringCount个环
        for (ringIdx in 0 until ringCount) {
            val radiusY = layoutParams.centerRingRadiusPx + ringIdx * layoutParams.ringSpacingY
            // Scales the horizontal radius so every ring keeps the aspect ratio maxHalfWidth :
            // maxHalfHeight of the outermost ring.
            val radiusX = layoutParams.maxHalfWidth * (radiusY / layoutParams.maxHalfHeight)
            val rect = RectF(
                layoutParams.centerX - radiusX,
                layoutParams.centerY - radiusY,
                layoutParams.centerX + radiusX,
                layoutParams.centerY + radiusY
            )

            // Taken from dashedRings, which setDashedRingsManually can set independently of the
            // star counts.
            val isDashed = if (ringIdx < dashedRings.size) dashedRings[ringIdx] else false
            // 如果星星数据为空，则所有环都应该是实线
            val hasIcons = isDashed && computeActualIconsPerRing()[ringIdx] > 0
            val actualIcons = computeActualIconsPerRing()[ringIdx]
            Log.d(TAG, "环$ringIdx: isDashed=$isDashed, hasIcons=$hasIcons, actualIcons=${actualIcons}, rx=$radiusX, ry=$radiusY")

            // 每个环用旋转画布，实现整体顺时针旋转
            canvas.save()
            // The rotation pivots on the center and is undone by restore below, so it does not
            // accumulate across rings.
            canvas.rotate(ringsRotation, layoutParams.centerX, layoutParams.centerY)

            if (isDashed) {
                // 有星星的环：渐变虚线
                val count = if (ringIdx < iconsPerRing.size) iconsPerRing[ringIdx] else 8
                val angleOffset = if (ringIdx < dashAngleOffsets.size) dashAngleOffsets[ringIdx] else 0f
                // 先画底层整圈（极淡）
                val baseDashPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                baseDashPaint.style = Paint.Style.STROKE
                baseDashPaint.strokeWidth = ringStrokeWidth
                baseDashPaint.color = Color.parseColor("#1AE3DB67")
                // A very faint full ellipse sits under the dashes so the whole ring stays visible.
                canvas.drawOval(rect, baseDashPaint)
                // A single star gets one long arc of 360 - 360/count degrees. For ring 0 (capacity
                // 5, offset 15, dashRatio 0.5) the angle is 72, the arc is 288 degrees and it
                // starts at -90 + 15 + 36 = -39, so it runs to 249 and leaves a 72° gap.
                if (actualIcons == 1) {
                    val angle = 360f / count
                    val drawAngle = 360f - angle
                    val startAngle = -90f + angleOffset
                    // 再画高亮弧线
                    val step = 80 // 更多的步长，更加平滑的渐变效果
                    val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    dashPaint.style = Paint.Style.STROKE
                    dashPaint.strokeWidth = ringStrokeWidth
                    dashPaint.strokeCap = Paint.Cap.ROUND
                    
                    // 确保中间部分颜色更强，两端更弱
                    for (p in 0 until step) {
                        // 计算渐变位置（0到1之间），并应用中心强度
                        val position = p.toFloat() / step.toFloat()
                        // 中心强度：位于0.5附近的alpha值最高
                        val centralAlpha = if (position < 0.5f) {
                            // 前半部分从0到1
                            position / 0.5f
                        } else {
                            // 后半部分从1到0
                            1f - ((position - 0.5f) / 0.5f)
                        }
                        
                        // 调整整体alpha强度，确保有足够的可见度
                        val adjustedAlpha = centralAlpha * dashAlpha
                        val color = Color.argb((adjustedAlpha * 255).toInt(), Color.red(ringColor), Color.green(ringColor), Color.blue(ringColor))
                        dashPaint.color = color
                        
                        val angleStep = drawAngle / step
                        // Canvas angles start at 3 o'clock and run clockwise, so -90 in startAngle
                        // points at 12 o'clock.
                        val startDrawAngle = p * drawAngle / step + ((1f - dashRatio) * angle + startAngle)
                        canvas.drawArc(rect, startDrawAngle, angleStep, false, dashPaint)
                    }
                } else if (actualIcons > 1) {
                    // 多颗星星的环，实现真正的正渐变（中间最亮）
                    val angle = 360f / actualIcons
                    val drawAngle = angle * dashRatio
                    val step = 80 // 更多的步长，更加平滑的渐变效果
                    val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    dashPaint.style = Paint.Style.STROKE
                    dashPaint.strokeWidth = ringStrokeWidth
                    dashPaint.strokeCap = Paint.Cap.ROUND
                    for (i in 0 until actualIcons) {
                        val gap = (1f - dashRatio) * angle
                        // The minus and plus gap terms net to +gap/2. With 5 stars, offset 15 and
                        // dashRatio 0.5: angle 72, gap 36, and dash 0 runs from 15 + 18 - 90 = -57
                        // to -21 on the canvas.
                        val startAngle = i * angle + angleOffset - gap / 2f + gap
                        
                        // 确保中间部分颜色更强，两端更弱
                        for (p in 0 until step) {
                            // 计算渐变位置（0到1之间），并应用中心强度
                            val position = p.toFloat() / step.toFloat()
                            // 中心强度：位于0.5附近的alpha值最高
                            val centralAlpha = if (position < 0.5f) {
                                // 前半部分从0到1
                                position / 0.5f
                            } else {
                                // 后半部分从1到0
                                1f - ((position - 0.5f) / 0.5f)
                            }
                            
                            // 调整整体alpha强度，确保有足够的可见度
                            val adjustedAlpha = centralAlpha * dashAlpha
                            val color = Color.argb((adjustedAlpha * 255).toInt(), Color.red(ringColor), Color.green(ringColor), Color.blue(ringColor))
                            dashPaint.color = color
                            
                            val angleStep = drawAngle / step
                            // The -90 shifts the sector start to 12 o'clock, matching the -90 used
                            // for star positions in onLayout.
                            val startDrawAngle = p * drawAngle / step + (startAngle - 90f)
                            canvas.drawArc(rect, startDrawAngle, angleStep, false, dashPaint)
                        }
                    }
                }
            } else {
                // 没有星星的环：整圈实线
                val solidPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                solidPaint.style = Paint.Style.STROKE
                solidPaint.strokeWidth = ringStrokeWidth
                solidPaint.color = outerRingColor
                canvas.drawOval(rect, solidPaint)
            }

            // Restores the canvas state saved before this ring's rotation.
            canvas.restore()
        }
        
        val endTime = System.currentTimeMillis()
        Log.d(TAG, "drawRings耗时: ${endTime - startTime} ms")
    }

    /**
     * The group takes the default size from its specs, then each child is measured against the
     * same specs. Star and center views are measured again, unconstrained, during layout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        
        // 测量所有子视图
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * 布局星星视图的辅助方法
     * @param ringIdx 环索引
     * @param iconIdx 星星在环中的索引
     * @param x X坐标
     * @param y Y坐标
     * @param starData 星星数据
     * @param starViewIndex 当前星星视图索引
     * @return 下一个星星视图索引
     */
    private fun placeStarView(
        ringIdx: Int,
        iconIdx: Int,
        x: Float,
        y: Float,
        starData: StarInfo,
        starViewIndex: Int
    ): Int {
        // Returns starViewIndex + 1 so onLayout can walk starViews in placement order.
        var currentIndex = starViewIndex
        
        // A reused view keeps the data it was bound with when created; only newly inflated views
        // go through bindStarView.
        val starView = if (currentIndex < starViews.size) {
            // 复用现有视图
            starViews[currentIndex]
        } else {
            // 创建新视图
            val newStarView = LayoutInflater.from(context).inflate(R.layout.mdr_bratatro_chart_item_star, null)
            // 为新视图绑定数据
            bindStarView(newStarView, starData)
            starViews.add(newStarView)
            addView(newStarView)
            newStarView
        }
        
        // 更新映射关系
        viewToStarMap[starView] = starData
        starToViewMap[starData] = starView
        
        // Tag has the form "ring-icon", for example "2-3" for the fourth star on the third ring.
        starView.tag = "$ringIdx-$iconIdx"
        
        // 重新测量星星视图（因为可能是复用的视图）
        starView.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        
        // 布局每个星星
        val childLeft = (x - starView.measuredWidth / 2f).toInt()
        val childTop = (y - starView.measuredHeight / 2f).toInt()
        starView.layout(
            childLeft,
            childTop,
            childLeft + starView.measuredWidth,
            childTop + starView.measuredHeight
        )
        
        return currentIndex + 1
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Fills the ring flags if they are still empty, for example on the first layout after
        // construction.
        if (dashedRings.isEmpty()) updateDashedRings()
        Log.d(TAG, "onLayout: ringCount=$ringCount, dashedRings=$dashedRings, starDataList.size=${starDataList.size}")

        // 计算环布局参数（包括绘制和布局都需要的参数）
        val layoutParams = computeRingLayout()
        val centerX = layoutParams.centerX
        val centerY = layoutParams.centerY

        // 同步旋转矩阵
        matrix.reset()
        // Uses the same angle and pivot as canvas.rotate in drawRings, so mapped points land on
        // the rotated ellipses.
        matrix.setRotate(ringsRotation, centerX, centerY)

        // 在onLayout布局时加入中心自定义View
        centerView?.let { centerChildView ->
            // 确保centerView已经在父容器中
            if (indexOfChild(centerChildView) == -1) {
                addView(centerChildView)
            }
            centerChildView.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val cl = centerX - centerChildView.measuredWidth / 2f
            val ct = centerY - centerChildView.measuredHeight / 2f
            centerChildView.layout(
                cl.toInt(), ct.toInt(),
                cl.toInt() + centerChildView.measuredWidth,
                ct.toInt() + centerChildView.measuredHeight
            )
        }

        // 为每个环的有星星部分添加星星Item
        var starViewIndex = 0
        // With no stars, only the center view is laid out.
        if (starDataList.isNotEmpty()) { // 只有在有星星数据时才处理星星视图
            for (ringIdx in 0 until ringCount) {
                val radiusY = layoutParams.centerRingRadiusPx + ringIdx * layoutParams.ringSpacingY
                val radiusX = layoutParams.maxHalfWidth * (radiusY / layoutParams.maxHalfHeight)
                // 确认条件：虚线环且有该环的星星图标
                val isDashed = if (ringIdx < dashedRings.size) dashedRings[ringIdx] else false
                val hasIcons = isDashed && computeActualIconsPerRing()[ringIdx] > 0
                if (hasIcons) {
                    val count = if (ringIdx < iconsPerRing.size) iconsPerRing[ringIdx] else 8
                    val actualIcons = computeActualIconsPerRing()[ringIdx]
                    if (actualIcons == 1) {
                        val angle = 360f / count
                        val angleOffset = if (ringIdx < dashAngleOffsets.size) dashAngleOffsets[ringIdx] else 0f
                        val startAngle = -90f + angleOffset
                        // Ring 0 with capacity 5, offset 15 and dashRatio 0.5 gives -90 + 15 + 36
                        // / 2 = -57 degrees, inside the arc's -111 to -39 gap.
                        val centerAngle = startAngle + ((1f - dashRatio) * angle) / 2f
                        val angleRad = centerAngle * Math.PI.toFloat() / 180f
                        val x = centerX + radiusX * cos(angleRad)
                        val y = centerY + radiusY * sin(angleRad)
                        val pt = floatArrayOf(x, y)
                        matrix.mapPoints(pt)
                        val starX = pt[0]
                        val starY = pt[1]
                        // 为1颗星的环创建只显示1颗星的星星视图
                        // 获取对应的星星数据
                        var totalStarIndex = 0
                        // Summing earlier rings' counts gives this ring's first star index: with
                        // counts 5, 8, 2, ring 2 starts at index 13.
                        for (i in 0 until ringIdx) {
                            totalStarIndex += computeActualIconsPerRing()[i]
                        }
                        // 现在totalStarIndex就是当前环中第一个星星在整个星星列表中的索引
                        val starData = if (totalStarIndex < starDataList.size) {
                            starDataList[totalStarIndex]
                        } else {
                            null
                        }
                        if (starData != null) {
                            starViewIndex = placeStarView(ringIdx, 0, starX, starY, starData, starViewIndex)
                        }
                    } else if (actualIcons > 1) {
                        val angleOffset = if (ringIdx < dashAngleOffsets.size) dashAngleOffsets[ringIdx] else 0f
                        val angleStep = 360f / actualIcons
                        val halfGap = (1f - dashRatio) * angleStep / 2f
                        for (iconIdx in 0 until actualIcons) {
                            // The halfGap terms cancel, leaving iconIdx * angleStep + offset - 90.
                            // For 5 stars with offset 15, star 0 sits at -75, the middle of the
                            // -93 to -57 gap just before its dash.
                            val iconAngle = iconIdx * angleStep + angleOffset - halfGap + halfGap - 90f
                            val iconAngleRad = iconAngle * Math.PI.toFloat() / 180f
                            val iconX = centerX + radiusX * cos(iconAngleRad)
                            val iconY = centerY + radiusY * sin(iconAngleRad)
                            val pt = floatArrayOf(iconX, iconY)
                            matrix.mapPoints(pt)
                            val starX = pt[0]
                            val starY = pt[1]
                            // 为多颗星的环创建多个星星视图
                            // 获取对应的星星数据
                            var totalStarIndex = 0
                            for (i in 0 until ringIdx) {
                                totalStarIndex += computeActualIconsPerRing()[i]
                            }
                            // This ring's first index plus the position within the ring gives the
                            // StarInfo for this icon.
                            val currentStarIndex = totalStarIndex + iconIdx
                            val starData = if (currentStarIndex < starDataList.size) {
                                starDataList[currentStarIndex]
                            } else {
                                null
                            }
                            if (starData != null) {
                                starViewIndex = placeStarView(ringIdx, iconIdx, starX, starY, starData, starViewIndex)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only triggers a redraw: star positions change on the next layout. Any later starDataList
     * assignment recomputes and replaces these flags.
     */
    fun setDashedRingsManually(dashedRings: List<Boolean>) {
        this.dashedRings = dashedRings
        invalidate()
    }

    /**
     * 设置星星数据
     * @param starBeans 星星数据列表
     */
    fun setStarData(starBeans: List<StarInfo>) {
        // Goes through the starDataList setter, which resets the views and requests layout.
        this.starDataList = starBeans // 通过setter自动触发更新
    }

    // 额外的边距设置
    var extraEdgePadding: Float = 0f
}
