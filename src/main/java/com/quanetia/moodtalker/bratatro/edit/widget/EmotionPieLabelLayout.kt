package com.quanetia.moodtalker.bratatro.edit.widget

/**
 * 情绪饼状图标签避让布局。
 *
 * 这里只负责几何放置与避让，不关心 View 树：需要避让的标签以 [Bounds] 传入，
 * 落位结果与连接线起点纵坐标由 [Output] 返回。
 */
object EmotionPieLabelLayout {

    data class Bounds(val left: Float, val top: Float, val right: Float, val bottom: Float) {
        val width get() = right - left
        val height get() = bottom - top
    }

    /**
     * 单个标签的输入。
     * - [anchorX]：标签水平居中对齐的锚点 x。
     * - [anchorY]：锚点 y，用来判定连线接在标签的顶边还是底边。
     * - [preferredBaseline]：标签首选放置基线。
     * - [baselineOffset]：文本自身基线到其 layout 顶边的距离，用来把首选基线换算成
     *   layout 顶边坐标。
     * - [width]/[height]：标签 layout 的宽高。
     */
    data class Input(
        val anchorX: Float,
        val anchorY: Float,
        val preferredBaseline: Float,
        val baselineOffset: Float,
        val width: Float,
        val height: Float,
    )

    /**
     * 放置结果。
     * - [bounds]：落位后的标签 bounds。
     * - [lineStartY]：连线起点 y；锚点落在标签纵向范围内时为 [Float.NaN]，不需要连线。
     */
    data class Output(val bounds: Bounds, val lineStartY: Float)

    /**
     * 为单个标签寻找不与已占用 bounds 重叠的落位。
     *
     * @param input 该标签的目标几何锚点。
     * @param occupied 已落位且需要避让的标签 bounds。
     * @param parentWidth 饼图容器宽度（标签不能越出容器宽度）。
     * @param parentHeight 饼图容器高度（标签不能越出容器高度）。
     * @param margin 标签距容器边缘的安全边距。
     * @param gap 避让时保持的最小标签间距，同时参与候选位置的步长计算。
     * @param lineGap `lineStartY` 到标签贴近侧边的垂直间距。
     */
    fun place(
        input: Input,
        occupied: List<Bounds>,
        parentWidth: Float,
        parentHeight: Float,
        margin: Float,
        gap: Float,
        lineGap: Float = gap,
    ): Output {
        val minLeft = margin
        /**
         * coerceAtLeast keeps the range valid when the label is wider than the parent, pinning it
         * to the margin; coerceIn would throw otherwise.
         */
        val maxLeft = (parentWidth - margin - input.width).coerceAtLeast(minLeft)
        val maxTop = (parentHeight - margin - input.height).coerceAtLeast(margin)
        val baseLeft = (input.anchorX - input.width / 2f).coerceIn(minLeft, maxLeft)
        val basePreferredTop = input.preferredBaseline - input.baselineOffset

        // 候选顺序：首选位置 → 依次向上偏移 step（4 个）→ 依次向下偏移 step（4 个）。
        val step = (input.height + gap).coerceAtLeast(gap * 2f)
        val candidates = buildList {
            add(basePreferredTop)
            repeat(4) { add(basePreferredTop - step * (it + 1)) }
            repeat(4) { add(basePreferredTop + step * (it + 1)) }
        }

        /**
         * Clamping can map several candidates to the same top. If all nine collide, the clamped
         * preferred top is used even though it overlaps.
         */
        val topCandidate = candidates.firstNotNullOfOrNull { candidate ->
            val top = candidate.coerceIn(minLeft, maxTop)
            val bounds = Bounds(baseLeft, top, baseLeft + input.width, top + input.height)
            bounds.takeIf {
                // Each occupied bound is widened by gap on both axes, so labels closer than gap
                // count as overlapping. An empty list accepts the first candidate.
                occupied.all { o ->
                    !(o.left < it.right + gap &&
                        o.right + gap > it.left &&
                        o.top < it.bottom + gap &&
                        o.bottom + gap > it.top)
                }
            }
        } ?: Bounds(baseLeft, basePreferredTop.coerceIn(minLeft, maxTop), baseLeft + input.width, basePreferredTop.coerceIn(minLeft, maxTop) + input.height)

        /**
         * The line attaches to the label edge nearer the anchor, offset by lineGap.
         */
        val lineStartY = when {
            input.anchorY >= topCandidate.bottom -> topCandidate.bottom + lineGap
            input.anchorY <= topCandidate.top -> topCandidate.top - lineGap
            else -> Float.NaN
        }
        return Output(topCandidate, lineStartY)
    }
}
