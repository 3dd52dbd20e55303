/*
 * Draws a translucent dimming overlay with rounded, soft-edged transparent holes punched out at
 * given rectangles. The overlay is split vertically into child views of at most MAX_BLOCK_HEIGHT
 * pixels each. onMeasure sizes the whole view, capping its height at MAX_VIEW_HEIGHT, and creates,
 * recycles and exactly measures the blocks; onLayout stacks them top to bottom and, on the first
 * pass, applies highlights queued by setHighlight. Highlight rectangles are kept in this view's
 * coordinates in highLights, and getClippedHighlights cuts each one to a block's vertical span and
 * shifts it into that block's coordinates for HighlightBlockView to draw.
 */
package com.quanetia.moodtalker.bratatro.photo

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.Logger
import com.quanetia.xindao.feature.views.widgets.guide.HighlightRectF
import java.util.Stack
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Expects every child to be a HighlightBlockView; updateChildViews casts removed children to that
 * type.
 */
class PhotoHighlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    // 配置
    private val defaultBackColor = 0x80000000.toInt()
    /**
     * Block height limit: a view height of 4500 gives blocks of 2000, 2000 and 500.
     */
    private val MAX_BLOCK_HEIGHT = 2000 // 每个 View 的最大高度
    /**
     * Measured heights above this are cut to it, so at most ten blocks ever exist.
     */
    private val MAX_VIEW_HEIGHT = 20000 // 整个 View 的最大高度

    // 高亮区域数据
    private val highLights: MutableList<HighlightRectF> = mutableListOf()
    /**
     * Highlights given to setHighlight before the first layout wait here until onLayout moves them
     * into highLights.
     */
    private var pendingHighlights: MutableList<HighlightRectF> = mutableListOf()

    // 缓存上次尺寸
    private var lastWidth = 0
    /**
     * Starting at 0 means the first measure with a nonzero size always builds the blocks; a 0x0
     * measure needs no blocks anyway.
     */
    private var lastHeight = 0

    // 第一次布局
    private var isFirstLayout = true

    init {
        setWillNotDraw(false)
        clipChildren = false
    }

    // 透明擦除画笔（复用）
    private val childViewPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            // CLEAR erases the block's translucent fill inside the shape, and the inner blur
            // softens the hole's edge. One paint is shared by every block, and onDraw resets its
            // anti-alias flag before each hole.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.INNER)
        }
    }

    // 子 View 池（回收）
    private val viewPool = Stack<HighlightBlockView>()
    
    /**
     * Uses the spec sizes whatever the measure mode. Children are rebuilt and re-measured only
     * when the width or capped height differs from the last measure.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        
        if (height > MAX_VIEW_HEIGHT) {
            height = MAX_VIEW_HEIGHT.coerceAtLeast(0)
        }
        // 只有尺寸变化时才更新子视图
        if (width != lastWidth || height != lastHeight) {
            lastWidth = width
            lastHeight = height
            updateChildViews(width, height)
        }

        setMeasuredDimension(width, height)
    }

    /**
     * Recomputes block rectangles from the current height: each block but the last is
     * MAX_BLOCK_HEIGHT tall and the last takes the remainder, matching the heights measured in
     * updateChildViews. A 4500-high view gives tops 0, 2000 and 4000.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 1. 计算每个 child 的布局范围
        val blockRects = mutableListOf<RectF>()

        // 计算每个 block 的范围，确保第 i 块的顶部总是依赖于第 i-1 块的实际高度
        var lastBlockBottom = 0

        for (i in 0 until childCount) {
            // 计算当前 block 的高度
            val bh = if (i == childCount - 1) {
                // 最后一个 block 的高度是剩余的高度
                height - MAX_BLOCK_HEIGHT * i
            } else {
                MAX_BLOCK_HEIGHT
            }
            
            // 计算当前 block 的矩形
            val blockRect = RectF(0f, lastBlockBottom.toFloat(), width.toFloat(), (lastBlockBottom + bh).toFloat())
            blockRects.add(blockRect)
            
            // 更新 lastBlockBottom 为当前块的底部
            lastBlockBottom += bh
        }

        // 修正：确保所有 Block 不重叠（防止 bottom > next.top）
        for (i in blockRects.size - 1 downTo 1) {
            val current = blockRects[i]
            val prev = blockRects[i - 1]
            if (current.top < prev.bottom) {
                // 确保 prev.bottom 不超过 current.top
                prev.bottom = current.top
                Logger.d("PhotoHighlightView", "Adjusting block ${i-1} bottom from ${blockRects[i-1].bottom} to ${current.top}")
            }
        }

        // 2. 重新布局每个 View，确保不会有间隙
        for (i in 0 until childCount) {
            // Children are placed at x 0 and keep their measured width; their top and bottom come
            // from the block rectangle.
            val child = getChildAt(i)
            val rect = blockRects[i]
            
            // 布局确保准备好每一个子视图的边界
            child.layout(
                0, rect.top.toInt(), 
                child.measuredWidth, rect.bottom.toInt()
            )
            
            // 添加日志，验证实际布局位置
            Logger.d("PhotoHighlightView", "Layout block $i: top=${rect.top}, bottom=${rect.bottom}, childTop=${child.top}, childBottom=${child.bottom}")
        }

        // 3. 分发高亮区域到各个子视图
        if (pendingHighlights.isNotEmpty()) {
            // Pending highlights are applied only here, after the blocks have positions, because
            // clipping reads each child's top and bottom. An empty pending list leaves highLights
            // as it is.
            highLights.clear()
            highLights.addAll(pendingHighlights)
            pendingHighlights.clear()
            updateAllChildHighlights()
        }
        // 第一次布局完成
        if (isFirstLayout) {
            // From now on setHighlight applies highlights at once instead of queuing them.
            isFirstLayout = false
        }
    }

    private fun updateChildViews(width: Int, height: Int) {
        // ceil gives one block per started MAX_BLOCK_HEIGHT: height 4001 needs 3 blocks, and
        // height 0 needs none.
        val requiredChildCount = ceil((height.toFloat() / MAX_BLOCK_HEIGHT)).toInt()
        Logger.d("PhotoHighlightView", "Updating child views: width=$width, height=$height, requiredChildCount=$requiredChildCount")

        // 调整子 View 数量
        while (childCount > requiredChildCount) {
            // Extra blocks are taken from the end and kept in viewPool for reuse.
            val child = getChildAt(childCount - 1)
            recycleView(child as HighlightBlockView)
            removeViewAt(childCount - 1)
        }
        while (childCount < requiredChildCount) {
            addView(getOrCreateView())
        }

        // 设置每个 View 的测量尺寸
        for (i in 0 until childCount) {
            // 确保每个子View的高度精确
            val bh = if (i == childCount - 1) {
                // For height 4500 the last block, i = 2, gets 4500 − 4000 = 500; for height 4000
                // it gets exactly 2000.
                height - MAX_BLOCK_HEIGHT * i
            } else {
                MAX_BLOCK_HEIGHT
            }

            // EXACTLY specs fix each block's measured size, and onLayout reads the measured width
            // from it.
            getChildAt(i).measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bh, MeasureSpec.EXACTLY)
            )
        }
    }

    // 分发高亮区域
    private fun updateAllChildHighlights() {
        // Rebuilds every block's list from highLights; a block only redraws if its list changed.
        for (i in 0 until childCount) {
            val blockHighlights = getClippedHighlights(i)
            Logger.d("PhotoHighlightView", "Updating block $i with ${blockHighlights.size} highlights")
            val child = getChildAt(i)
            if (child is HighlightBlockView) {
                child.updateHighlights(blockHighlights)
            }
        }
    }

    // 1. 计算矩形受影响的子View索引
    private fun calculateAffectedBlocks(rect: RectF?): List<Int> {
        // A null rect affects no block, so addHighlight then refreshes all blocks.
        if (rect == null) return emptyList()
        
        val result = mutableListOf<Int>()
        
        // 遍历所有子View，检查矩形是否与其边界相交
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            
            // 检查矩形是否与子View区域相交
            val childTop = child.top
            val childBottom = child.bottom
            // Uses strict comparisons, so a rect that only touches a block's edge does not count
            // as affecting it.
            val intersects = rect.top < childBottom && rect.bottom > childTop
            
            Logger.d("PhotoHighlightView", "Checking block $i: rect=$rect, childTop=$childTop, childBottom=$childBottom, intersects=$intersects")
            
            if (intersects) {
                result.add(i)
            }
        }
        
        Logger.d("PhotoHighlightView", "Rect $rect affects blocks: $result")
        return result
    }

    // 2. 获取某个块的裁剪高亮区域
    private fun getClippedHighlights(blockIndex: Int): List<HighlightRectF> {
        val child = getChildAt(blockIndex)
        // An index with no child gives a 0..0 span.
        val top = child?.top?.toFloat() ?: 0f
        val bottom = child?.bottom?.toFloat() ?: 0f
        
        Logger.d("PhotoHighlightView", "Getting highlights for block $blockIndex (top=$top, bottom=$bottom, height=${bottom - top})")

        return highLights
            .mapNotNull { hole ->
                val rect = hole.rectF ?: return@mapNotNull null
                
                Logger.d("PhotoHighlightView", "Processing highlight for block $blockIndex: original=$rect")
                
                // This test is inclusive, unlike the one in calculateAffectedBlocks: a hole ending
                // exactly at a block's top is kept, with zero height.
                if (rect.bottom < top || rect.top > bottom) {
                    Logger.d("PhotoHighlightView", "No intersection with block $blockIndex")
                    return@mapNotNull null
                }

                // 为每个子块创建裁剪后的高亮区域
                val intersection = RectF(rect)

                // Example: block 1 spans 2000..4000 and a hole spans 1800..2300. The clipped hole
                // is 2000..2300, and after the shift below it becomes 0..300 in block coordinates.
                intersection.top = max(rect.top, top)
                intersection.bottom = min(rect.bottom, bottom)

                // 关键：确保所有相同的RectF参考系统中
                // 首先设置为相对于全局的坐标，然后整体减去top偏移量
                intersection.offset(0f, -top)

                // Wherever a block edge cuts the hole, the radius is capped at half the clipped
                // height. A hole at 1990..2010 with round 40 leaves 10 px in block 0 and gets
                // radius 5. A hole fully inside the block keeps its radius.
                val round = if (rect.top < top && rect.bottom > bottom) {
                    // 中间块 - 使用较小的圆角
                    min(hole.round, intersection.height() / 2)
                } else if (rect.top < top) {
                    // 需要顶部调整的块
                    min(hole.round, intersection.height() / 2)
                } else if (rect.bottom > bottom) {
                    // 需要底部调整的块
                    min(hole.round, intersection.height() / 2)
                } else {
                    hole.round
                }
                
                Logger.d("PhotoHighlightView", "Block $blockIndex: Original rect: $rect, Intersection: $intersection, Round: $round")
                
                HighlightRectF(intersection, round)
            }.toMutableList()
    }

    // 3. 添加高亮区域（支持动态添加）
    fun addHighlight(hole: HighlightRectF) {
        // Appends the hole and redraws only the blocks it overlaps. If it overlaps none, for
        // example before layout, every block is recomputed.
        highLights.add(hole)
        Logger.d("PhotoHighlightView", "Adding highlight: ${hole.rectF}")
        
        // 计算受影响的子块
        val affectedBlocks = calculateAffectedBlocks(hole.rectF)
        Logger.d("PhotoHighlightView", "Affected blocks: $affectedBlocks")
        
        // 如果没有受影响的子块，可能是初始化阶段，全部更新
        if (affectedBlocks.isEmpty()) {
            updateAllChildHighlights()
        } else {
            // 只更新受影响的子块
            for (i in affectedBlocks) {
                val blockHighlights = getClippedHighlights(i)
                Logger.d("PhotoHighlightView", "Block $i got highlights: ${blockHighlights.size}")
                val childView = getChildAt(i) as? HighlightBlockView
                childView?.updateHighlights(blockHighlights)
            }
        }
    }

    // 4. 清除高亮区域
    fun clearHighlights() {
        // Each block gets an empty list and redraws only if it had holes.
        highLights.clear()
        updateAllChildHighlights()
    }

    // 设置高亮区域列表
    fun setHighlight(holes: List<HighlightRectF>) {
        // Skips work only when both the applied and the queued lists already equal holes. The list
        // is copied, but the HighlightRectF items themselves are shared.
        if (highLights != holes || pendingHighlights != holes) {
            // 保存高亮信息，在onLayout后应用
            pendingHighlights.clear()
            pendingHighlights.addAll(holes)
            
            Logger.d("PhotoHighlightView", "Setting ${holes.size} highlights")
            
            for (hole in holes) {
                Logger.d("PhotoHighlightView", "Highlight rect: ${hole.rectF}")
            }
            
            // 如果不是第一次布局，立即应用高亮
            if (!isFirstLayout) {
                // After the first layout the blocks have positions, so highlights go straight to
                // highLights and then to the blocks.
                highLights.clear()
                highLights.addAll(holes)
                pendingHighlights.clear()
                updateAllChildHighlights()
            }
        }
    }

    // 重用 View：池化
    private fun getOrCreateView(): HighlightBlockView {
        // Popped views are cleared again so that no old holes show.
        return if (viewPool.isNotEmpty()) {
            val view = viewPool.pop()
            view.clear()
            view
        } else {
            HighlightBlockView(context)
        }
    }

    /**
     * Called before removeViewAt; clearing drops the block's highlight list while it sits in the
     * pool.
     */
    private fun recycleView(view: HighlightBlockView) {
        view.clear()
        viewPool.push(view)
    }

    // 资源释放
    public override fun onDetachedFromWindow() {
        // Drops only the pooled blocks; blocks still attached as children are kept.
        super.onDetachedFromWindow()
        viewPool.clear()
    }

    /**
     * One horizontal strip of the overlay, holding and drawing only its clipped holes in its own
     * coordinates.
     */
    inner class HighlightBlockView(context: Context) : View(context) {
        private var blockHighlights: List<HighlightRectF> = emptyList()

        init {
            // A software layer gives the block its own bitmap, so CLEAR erases only this block's
            // fill. It also lets BlurMaskFilter work, which hardware-accelerated drawing ignores.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            setWillNotDraw(false)
        }

        fun clear() {
            blockHighlights = emptyList()
        }

        /**
         * Fills the whole block, then erases each hole clamped to the block's bounds, using the
         * stored round, which getClippedHighlights already reduced for cut holes. Anti-aliasing on
         * the shared paint is turned on only when the unclamped hole is narrower or shorter than
         * twice its radius.
         */
        public override fun onDraw(canvas: Canvas) {
            // 填充半透明背景
            canvas.drawColor(defaultBackColor)
            
            // 在每个高亮区域绘制透明结果
            for (hole in blockHighlights) {
                val rect = hole.rectF ?: continue
                canvas.save()
                
                // 确保矩形坐标在View范围内
                val safeRect = RectF(rect)
                // 调整矩形边界，确保在View范围内
                safeRect.left = max(safeRect.left, 0f)
                safeRect.top = max(safeRect.top, 0f)
                safeRect.right = min(safeRect.right, width.toFloat())
                safeRect.bottom = min(safeRect.bottom, height.toFloat())
                
                // 打印调试信息
                val parent = this.parent as? ViewGroup
                val blockIndex = parent?.indexOfChild(this)
                Logger.d("PhotoHighlightView", "Block $blockIndex drawing rect: $safeRect")
                
                // 应用抗锯齿
                childViewPaint.isAntiAlias = rect.height() < hole.round * 2 || rect.width() < hole.round * 2
                
                // 绘制矩形
                canvas.drawRoundRect(
                    safeRect,
                    hole.round, hole.round,
                    childViewPaint
                )
                canvas.restore()
            }
        }

        fun updateHighlights(highlights: List<HighlightRectF>) {
            // Equal lists skip invalidate, so repeating the same holes causes no redraw.
            if (blockHighlights != highlights) {
                blockHighlights = highlights
                val parent = this.parent as? ViewGroup
                val blockIndex = parent?.indexOfChild(this)
                Logger.d("PhotoHighlightView", "Block $blockIndex received ${highlights.size} highlights")
                invalidate()
            }
        }
    }

    /**
     * Multiplies the scaleX of every View ancestor, stopping at the first parent that is not a
     * View; this view's own scaleX is not included. Parents with 0.5 and 2 give 1.
     */
    private fun getParentScaleX(): Float {
        var scaleX = 1f
        var currentParent = this as View
        
        while (currentParent.parent is View) {
            val parent = currentParent.parent as View
            scaleX *= parent.scaleX
            currentParent = parent
            Logger.d("PhotoHighlightView", "Parent scaleX: ${currentParent.scaleX}, accumulated: $scaleX")
        }
        
        return scaleX
    }
    
    /**
     * Does the same walk as getParentScaleX, for scaleY.
     */
    private fun getParentScaleY(): Float {
        var scaleY = 1f
        var currentParent = this as View
        
        while (currentParent.parent is View) {
            val parent = currentParent.parent as View
            scaleY *= parent.scaleY
            currentParent = parent
            Logger.d("PhotoHighlightView", "Parent scaleY: ${currentParent.scaleY}, accumulated: $scaleY")
        }
        
        return scaleY
    }
}
