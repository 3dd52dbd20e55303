/*
 * Builds a mandala grid of up to nine cells from a HealingMandalaBreakdownBean observed on
 * SpeechVM, then reveals it in timed stages. play rebuilds the grid through buildGrid and
 * createCell, then starts a coroutine that waits for layout, signals the view model, reveals the
 * center cell, and then reveals the outer cells clockwise from the top. data, animationJob,
 * centerCell and outerCells are shared between the build step and the running coroutine. A new
 * play cancels the previous sequence first, and onDestroyView clears all four and posts hideFlower
 * false.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrEditMandalaBreakdownBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.moodtalker.bratatro.edit.widget.EventTimelineRevealTextView
import com.quanetia.moodtalker.bratatro.edit.widget.animateTimelineProgress
import com.quanetia.util.dp
import com.quanetia.xindao.entity.speech.HealingMandalaBreakdownBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 曼陀罗拆解页面。
 * 布局网格与动画时序全部由本类管理。
 * 5格/9格仅决定展示哪些主形象，其余格子保持空白。
 */
class MandalaBreakdownFrag : BaseVBindingFrag<MdrEditMandalaBreakdownBinding>() {

    /**
     * Resolved lazily through rootActivity on first use, so it is not looked up until initData or
     * play needs it.
     */
    private val viewModel: SpeechVM by lazy { rootActivity.getViewModel(SpeechVM::class.java) }
    /**
     * Last bean passed to play. It is compared with == there, so a value equal to the one already
     * shown starts no new animation.
     */
    private var data: HealingMandalaBreakdownBean? = null
    /**
     * Running reveal coroutine. It is cancelled before a new play rebuilds the grid and in
     * onDestroyView, so an old sequence never animates removed cells.
     */
    private var animationJob: Job? = null
    /**
     * Set by buildGrid to the cell at grid position (1,1).
     */
    private var centerCell: MandalaCell? = null
    /**
     * Filled by buildGrid in clockwise order from the top, which is also the order the outer cells
     * are revealed in.
     */
    private val outerCells = mutableListOf<MandalaCell>()

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Only emissions whose result and mandalaBreakdown are both non-null reach play. Null
        // values leave the current grid as it is.
        observe(viewModel.speechAnalysis) { res ->
            res?.mandalaBreakdown
                ?.let { play(it) }
        }
    }

    override fun onDestroyView() {
        data = null
        animationJob?.cancel()
        animationJob = null
        centerCell = null
        outerCells.clear()
        // Undoes the hideFlower true posted when the sequence starts, even if the sequence was
        // cancelled partway.
        viewModel.hideFlower.postValue(false)
        super.onDestroyView()
    }

    /**
     * 开始播放指定的曼陀罗拆解数据。
     * 相同对象会被忽略，避免重复动画。
     */
    fun play(value: HealingMandalaBreakdownBean) {
        // Returns early when there is no view, because the grid is built into binding.mandalaGrid.
        if (view == null || data == value) return
        data = value

        // Cancel before removing views so the old coroutine stops touching cells that are no
        // longer attached.
        animationJob?.cancel()
        binding.mandalaGrid.removeAllViews()
        outerCells.clear()

        buildGrid(value)

        animationJob = lifecycleScope.launch {
            // The views were just added, so the grid usually has a layout pending and this
            // suspends until the next pre-draw.
            awaitLayout(binding.mandalaGrid)

            viewModel.hideFlower.postValue(true)
            delay(160L)
            viewModel.changeImageryLoc(14)
            // Uses the same 300 ms pause for both grid sizes.
            delay(NINE_GRID_BACKGROUND_PAUSE_MS)

            // 1. 中心背景出现
            centerCell?.let { revealBackground(it, BACKGROUND_DURATION_MS) }

            // 2. 中心内容文本出现
            centerCell?.let { revealContent(it) }

            // 3. 中心暂停后出现外圈背景
            delay(120L)
            // outerCells.size matches the item count, so this is the nine-grid case. All eight
            // backgrounds fade in at 85 ms each before any outer text appears.
            if (outerCells.size > 4) {
                outerCells.forEach { revealBackground(it, QUICK_BACKGROUND_DURATION_MS) }
                delay(NINE_GRID_BACKGROUND_PAUSE_MS)
            }

            // 4. 外圈文本动画与背景动画效果叠加, 依次顺时针从上方开始
            outerCells.forEach {
                // In the five-grid case, each background fades in at the full 300 ms just before
                // its own text.
                if (outerCells.size <= 4) {
                    revealBackground(it, BACKGROUND_DURATION_MS)
                }
                revealContent(it)
                // 60 ms gap before starting the next clockwise cell.
                delay(OUTER_GAP_MS)
            }
        }
    }

    /**
     * 根据当前传入的数据构建曼陀罗 5/9 网格。
     * 格子按固定顺时针顺序填充，不支持自定义位置输入。
     */
    private fun buildGrid(value: HealingMandalaBreakdownBean) {
        // A null item list gives a grid with only the center cell, using the five-grid center art.
        val items = value.items.orEmpty()
        // Five or more items switch to the nine-grid art and positions. For example, 3 items fill
        // top, right and bottom of the five grid, and the left stays empty.
        val isNineGrid = items.size > 4
        val cellByPosition = mutableMapOf<Pair<Int, Int>, MandalaCell>()
        val centerCell = createCell(
            title = value.title.displayOr("未命名主题"),
            content = value.summary.displayOr("暂无摘要"),
            backgroundRes = if (isNineGrid) R.drawable.healing_mandala_9_center else R.drawable.healing_mandala_5_center
        )
        cellByPosition[1 to 1] = centerCell
        this.centerCell = centerCell

        // 按当前顺时针顺序填充主形象，数量不足时仅展示已有项，不兜底补圈。
        val orderedPositions = if (isNineGrid) NINE_GRID_ORDER else FIVE_GRID_ORDER
        val orderedBackgrounds = if (isNineGrid) NINE_GRID_BACKGROUNDS else FIVE_GRID_BACKGROUNDS
        items.forEachIndexed { index, item ->
            // cellByPosition中key(0,1)上面, (1,2)右边, (2,1)下面, (1,0)左边
            val position = orderedPositions[index]
            val cell = createCell(
                title = item.label.displayOr("未命名"),
                content = item.content.displayOr("暂无内容"),
                backgroundRes = orderedBackgrounds.getValue(position)
            )
            cellByPosition[position] = cell
            outerCells.add(cell)
        }

        // 将格子按 5 或者 9 格位置放进父View中
        repeat(3) { row ->
            repeat(3) { column ->
                val cell = cellByPosition[row to column] ?: return@repeat
                binding.mandalaGrid.addView(
                    cell.root,
                    FrameLayout.LayoutParams(
                        CELL_WIDTH_DP.dp,
                        CELL_HEIGHT_DP.dp,
                        Gravity.TOP or Gravity.LEFT
                    ).apply {
                        // For example, column 2 gives 2 × (112 − 8) = 208 dp, and row 1 gives a
                        // top margin of 1 × (116 − 8) = 108 dp.
                        leftMargin = (column * (CELL_WIDTH_DP - CELL_OVERLAP_DP)).dp
                        topMargin = (row * (CELL_HEIGHT_DP - CELL_OVERLAP_DP)).dp
                    }
                )
            }
        }
    }

    /**
     * 创建单个曼陀罗格子。
     * 背景与标题默认透明，正文默认未显现，方便统一做渐显动画。
     */
    private fun createCell(title: String, content: String, backgroundRes: Int): MandalaCell {
        // Clipping is off so the title, which starts at 1.1 scale and overshoots, is not cut at
        // the cell edges.
        val root = FrameLayout(requireContext()).apply {
            clipChildren = false
            clipToPadding = false
        }
        // Starts fully transparent until revealBackground runs. It is decoration only, so
        // accessibility skips it.
        val background = ImageView(requireContext()).apply {
            alpha = 0f
            setImageResource(backgroundRes)
            scaleType = ImageView.ScaleType.FIT_CENTER
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        root.addView(
            background,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )

        val titleView = createTitle(title)
        val bodyView = createBody(content)

        root.addView(
            LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                clipChildren = false
                clipToPadding = false

                // The title has a fixed height of 27 dp and sits 20 dp from the cell top. The body
                // is an 84 × 36 dp box 12 dp below the title.
                addView(
                    titleView,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        27.dp
                    ).apply { topMargin = 20.dp }
                )
                addView(
                    bodyView,
                    LinearLayout.LayoutParams(
                        84.dp,
                        36.dp
                    ).apply { topMargin = 12.dp }
                )
            },
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )

        return MandalaCell(
            root = root,
            background = background,
            title = titleView,
            body = bodyView
        )
    }

    /** 创建格子标题。 */
    private fun createTitle(text: String): TextView = TextView(requireContext()).apply {
        // Starts hidden and slightly enlarged. revealContent brings it to alpha 1 and scale 1.
        alpha = 0f
        scaleX = TITLE_INITIAL_SCALE
        scaleY = TITLE_INITIAL_SCALE
        this.text = text
        gravity = Gravity.CENTER
        includeFontPadding = false
        setTextColor(Color.WHITE)
        setTypeface(typeface, Typeface.BOLD)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        setBackgroundResource(R.drawable.healing_mandala_label)
        setPadding(6.dp, 3.dp, 6.dp, 3.dp)
    }

    /** 创建格子正文，统一使用逐字显现控件。 */
    private fun createBody(text: String): EventTimelineRevealTextView =
        EventTimelineRevealTextView(requireContext()).apply {
            // Progress 0 keeps the body text unrevealed until revealContent advances it.
            revealProgress = 0f
            this.text = text
            gravity = Gravity.CENTER
            setTextColor("#CCFFFFFF".safeColor())
            setLineSpacing(1f.dp, 1f)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }

    /** 主题卡背景需要在内容之前先淡入底色。 */
    private suspend fun revealBackground(cell: MandalaCell, duration: Long) {
        // Progress is written straight into alpha, so the decelerate curve makes the fade slow
        // down near the end.
        animateTimelineProgress(duration, DecelerateInterpolator()) { progress ->
            cell.background.alpha = progress
        }
    }

    /** 文字在前 0.35 份比例显现, 文字带弹性放大动画. */
    private suspend fun revealContent(cell: MandalaCell) {
        // With tension 0.8 this curve passes 1 before settling. Scale = 1.1 − 0.1 × f therefore
        // dips just under 1 and then rests at 1.
        val interpolator = OvershootInterpolator(0.8f)

        animateTimelineProgress(TITLE_DURATION_MS, LinearInterpolator()) { v ->
            val percent = (v / 0.35f)
            val scale =
                TITLE_INITIAL_SCALE - (TITLE_INITIAL_SCALE - 1f) * interpolator.getInterpolation(v)
            cell.title.alpha = percent.coerceIn(0f, 1f)
            cell.title.scaleX = scale
            cell.title.scaleY = scale
        }
        // 逐字正文统一按匀速推进。
        animateTimelineProgress(BODY_DURATION_MS, LinearInterpolator()) { v ->
            cell.body.revealProgress = v
        }
    }

    /**
     * Null, empty and whitespace-only strings all fall back. For example, "  " becomes the
     * fallback.
     */
    private fun String?.displayOr(fallback: String): String = this?.ifBlank { null } ?: fallback

    /**
     * View 加入父容器并 measure/layout 后回调。
     * 避免因网格尚未测量完成导致动画起始位置错误.
     */
    private suspend fun awaitLayout(view: View) {
        // Fast path used only when a layout has completed and no new one is pending.
        if (view.isLaidOut && !view.isLayoutRequested) return

        suspendCancellableCoroutine<Unit> { continuation ->
            val listener = object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The listener removes itself on the first pre-draw, so the coroutine resumes
                    // at most once.
                    if (view.viewTreeObserver.isAlive) {
                        view.viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    if (continuation.isActive) continuation.resume(Unit)
                    // Returning true lets that frame draw normally.
                    return true
                }
            }
            view.viewTreeObserver.addOnPreDrawListener(listener)
            // If play or onDestroyView cancels the job before a pre-draw, the listener is removed
            // so it cannot fire later.
            continuation.invokeOnCancellation {
                if (view.viewTreeObserver.isAlive) {
                    view.viewTreeObserver.removeOnPreDrawListener(listener)
                }
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrEditMandalaBreakdownBinding {
        // Not attached here; the fragment base decides where the root goes.
        return MdrEditMandalaBreakdownBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * Keeps direct references to the three animated views of one cell so the reveal functions
     * never search the view tree.
     */
    data class MandalaCell(
        val root: View,
        val background: ImageView,
        val title: TextView,
        val body: EventTimelineRevealTextView
    )

    companion object {
        // CELL_ 开头的常量按 dp 理解，统一在使用处通过 `.dp` 转成像素。
        private const val CELL_WIDTH_DP = 112
        private const val CELL_HEIGHT_DP = 116
        private const val CELL_OVERLAP_DP = 8
        private const val QUICK_BACKGROUND_DURATION_MS = 85L
        private const val BACKGROUND_DURATION_MS = 300L
        private const val TITLE_DURATION_MS = 420L
        private const val BODY_DURATION_MS = 560L
        private const val OUTER_GAP_MS = 60L
        private const val NINE_GRID_BACKGROUND_PAUSE_MS = 300L
        private const val TITLE_INITIAL_SCALE = 1.1f
        /**
         * Keys are (row, column): top, right, bottom, left.
         */
        private val FIVE_GRID_ORDER = listOf(
            0 to 1,
            1 to 2,
            2 to 1,
            1 to 0
        )
        /**
         * Starts at the top center and goes clockwise through the corners, ending at the top-left.
         */
        private val NINE_GRID_ORDER = listOf(
            0 to 1,
            0 to 2,
            1 to 2,
            2 to 2,
            2 to 1,
            2 to 0,
            1 to 0,
            0 to 0
        )
        private val FIVE_GRID_BACKGROUNDS = mapOf(
            (0 to 1) to R.drawable.healing_mandala_5_top,
            (1 to 2) to R.drawable.healing_mandala_5_right,
            (2 to 1) to R.drawable.healing_mandala_5_bottom,
            (1 to 0) to R.drawable.healing_mandala_5_left
        )
        private val NINE_GRID_BACKGROUNDS = mapOf(
            (0 to 0) to R.drawable.healing_mandala_9_top_left,
            (0 to 1) to R.drawable.healing_mandala_9_top,
            (0 to 2) to R.drawable.healing_mandala_9_top_right,
            (1 to 0) to R.drawable.healing_mandala_9_left,
            (1 to 2) to R.drawable.healing_mandala_9_right,
            (2 to 0) to R.drawable.healing_mandala_9_bottom_left,
            (2 to 1) to R.drawable.healing_mandala_9_bottom,
            (2 to 2) to R.drawable.healing_mandala_9_bottom_right
        )
    }
}
