/*
 * Builds a three-week plan map from an inflated layout. It splits a flat list of day entries into
 * slices of up to seven and hands each slice to its own week item view, along with the shared map
 * type, real flag, egg uid and day-click relay. Construction inflates the layout and then wires
 * week indexes, click relays and default eggs, in that order, because the lazy week fields look up
 * the inflated children. When attached, it sizes bgView2 from laid-out child positions plus the
 * navigation bar inset, then paints it with a width-scaled bitmap.
 */
package com.quanetia.xindao.lifeplan.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quanetia.util.dp
import com.quanetia.xindao.entity.lifeplan.LifePlanWeekDetailBean
import com.quanetia.xindao.lifeplan.MapShowType
import com.quanetia.xindao.lifeplan.R
import kotlin.math.min

class LifePlanMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The lazy lookups are first read in setupUI, which runs after inflate in init; before that
     * the children would not exist.
     */
    val weekView1 by lazy { findViewById<LifePlanMapWeekItemView>(R.id.weekView1) }
    val weekView2 by lazy { findViewById<LifePlanMapWeekItemView>(R.id.weekView2) }
    val weekView3 by lazy { findViewById<LifePlanMapWeekItemView>(R.id.weekView3) }
    val bgView2 by lazy { findViewById<ImageView>(R.id.bgView2) }

    /**
     * Set by setEdgeToEdgeEnabled; the insets listener that fills navBottom is installed only
     * while this is true.
     */
    private var applyNavigationBarInsets = false

    /**
     * 底部Nav
     */
    private var navBottom: Int = 0

    // 存储 onDayClick 回调的变量
    private var onDayClickListener: ((View, LifePlanWeekDetailBean?) -> Unit)? = null

    init {
        // Inflating with this as root adds the layout's children directly to this view, which the
        // findViewById calls rely on.
        inflate(context, R.layout.mdr_lifeplan_view_map, this)
        setupUI()
    }

    /**
     * 地图类型，设置时同步到各周视图
     */
    var mapType = MapShowType.PREVIEW
        set(value) {
            // A property initializer does not run the setter, so the week views keep their own
            // showType until the first explicit assignment.
            field = value
            weekView1.showType = value
            weekView2.showType = value
            weekView3.showType = value
        }

    /**
     * 设置周详情
     *
     * @param data 计划列表
     * @param currentDay 当前天数
     */
    fun setMapData(data: List<LifePlanWeekDetailBean>?, currentDay: Int? = null) {
        // Null or empty input returns without touching the week views.
        data?.let { weekDetails ->
            if (weekDetails.isNotEmpty()) {
                // 分割数据到各周
                val dayIndex = currentDay ?: 1
                val week1 = weekDetails.subList(0, min(7, weekDetails.size))
                // For 10 entries: week1 is indices 0..6; 7 < min(14, 10) so week2 is 7..9; 14 < 10
                // fails so week3 is empty. The guards avoid subList(7, n) with n below 7, which
                // would throw. Entries past index 20 are dropped.
                val week2 = if (7 < min(14, weekDetails.size)) {
                    weekDetails.subList(7, min(14, weekDetails.size))
                } else {
                    emptyList()
                }
                val week3 = if (14 < min(21, weekDetails.size)) {
                    weekDetails.subList(14, min(21, weekDetails.size))
                } else {
                    emptyList()
                }

                // 设置各周数据
                weekView1.setData(week1, isCurrent = dayIndex in 1 until 8)
                // Null currentDay counts as day 1. Day 9 marks only week 2 as current, any day
                // above 14 marks week 3, and day 0 or below marks none.
                weekView2.setData(week2, isCurrent = dayIndex in 8 until 15)
                weekView3.setData(week3, isCurrent = dayIndex > 14)

                // 更新标题
                weekView1.updateTitle("第一周", 1)
                weekView2.updateTitle("第二周", 2)
                weekView3.updateTitle("第三周", 3)

                // Preview data is always marked not real; setData instead passes the caller's
                // flag.
                weekView1.setReal(false)
                weekView2.setReal(false)
                weekView3.setReal(false)
            }
        }
    }

    /**
     * 设置周详情
     *
     * @param allPlan 计划列表
     * @param real 是否是真实地图
     */
    fun setData(allPlan: List<LifePlanWeekDetailBean>?, real: Boolean) {
        // Uses the same seven-day slicing as setMapData but sets no current week or titles.
        allPlan?.let { weekDetails ->
            if (weekDetails.isNotEmpty()) {
                // 分割数据到各周
                val week1 = weekDetails.subList(0, min(7, weekDetails.size))
                val week2 = if (7 < min(14, weekDetails.size)) {
                    weekDetails.subList(7, min(14, weekDetails.size))
                } else {
                    emptyList()
                }
                val week3 = if (14 < min(21, weekDetails.size)) {
                    weekDetails.subList(14, min(21, weekDetails.size))
                } else {
                    emptyList()
                }

                // 设置各周数据
                weekView1.setData(week1)
                weekView2.setData(week2)
                weekView3.setData(week3)

                weekView1.setReal(real)
                weekView2.setReal(real)
                weekView3.setReal(real)
            }
        }
    }

    fun resetView() {
        weekView1.resetView()
        weekView2.resetView()
        weekView3.resetView()
    }

    fun setIsReal() {
        this.weekView1.setReal(true)
        this.weekView2.setReal(true)
        this.weekView3.setReal(true)
    }

    fun setEgg(uid: String) {
        weekView1.setEggUid(uid)
        weekView2.setEggUid(uid)
        weekView3.setEggUid(uid)
    }

    /**
     * Each week gets its own egg uid here, and setupUI calls this during construction. setEgg
     * overrides all three with one shared uid.
     */
    fun setDefaultEgg() {
        weekView1.setEggUid("bear")
        weekView2.setEggUid("deer")
        weekView3.setEggUid("fox")
    }

    private fun setupUI() {
        // 设置周索引
        weekView1.setWeekIndex(1)
        weekView2.setWeekIndex(2)
        weekView3.setWeekIndex(3)

        // 设置点击监听器
        weekView1.setOnDayClickListener { view, dayData ->
            onDayClickListener?.invoke(view, dayData)
        }

        // Each relay reads onDayClickListener at click time, so a listener set after construction
        // still receives clicks from every week.
        weekView2.setOnDayClickListener { view, dayData ->
            onDayClickListener?.invoke(view, dayData)
        }

        weekView3.setOnDayClickListener { view, dayData ->
            onDayClickListener?.invoke(view, dayData)
        }

        setDefaultEgg()
    }

    /**
     * When not yet attached, onAttachedToWindow installs the listener later. Passing false does
     * not remove a listener already installed.
     */
    fun setEdgeToEdgeEnabled(enabled: Boolean) {
        applyNavigationBarInsets = enabled
        if (enabled && isAttachedToWindow) {
            setupWindowInsetsListener()
        }
    }

    /**
     * 设置窗口insets监听
     */
    private fun setupWindowInsetsListener() {
        // The insets are returned unconsumed, so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
            // 获取导航栏高度
            val navigationBarInsets =
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            navBottom = navigationBarInsets.bottom
            updateBgView2Height()
            windowInsets
        }
    }

    /**
     * 更新bgView2的高度：bgView1 底部到 weekView3 底部的距离，加上 68dp 和导航栏高度
     */
    private fun updateBgView2Height() {
        // Example: bgView1 bottom 600 px, weekView3 bottom 1500 px and navBottom 48 px give a
        // height of 900 + 68dp + 48.
        val bgView1 = findViewById<ImageView>(R.id.bgView1)
        // 获取 R.id.bgView1 底部位置
        val bgView1Bottom = bgView1.bottom

        // 获取 weekView3 底部位置
        val weekView3Bottom = weekView3.bottom

        // 计算距离差值
        val distance = weekView3Bottom - bgView1Bottom

        // 设置 bgView2 高度为距离差值加上 68dp 和导航栏高度
        val newHeight = distance + 68.dp + navBottom
        val layoutParams = bgView2.layoutParams
        layoutParams.height = newHeight
        // The new height applies on the next layout pass, so the size check below still reads the
        // current laid-out width and height.
        bgView2.layoutParams = layoutParams

        // bgView2 禁止 0 尺寸渲染
        if (bgView2.width > 0 && bgView2.height > 0) {
            // 原始底部图本地 bitmap
            ContextCompat.getDrawable(context, R.drawable.life_plan_map_bg2)?.toBitmap()?.let { baseBitmap ->
                // 根据底部area的宽度 跟原始图的宽高比 计算出最终缩放的后的高度
                val scaledBitmap = Bitmap.createScaledBitmap(baseBitmap, bgView2.width, (bgView2.width / baseBitmap.width.toFloat() * baseBitmap.height.toFloat()).toInt(), true)
                // The scaled bitmap already matches bgView2.width, so scaleX works out to 1. For
                // example, a 1080-wide view and a 540x300 source give 1080x600. The CLAMP
                // horizontal and REPEAT vertical modes tile that image down a taller view.
                val bitmapShader = BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.REPEAT)
                val matrix = Matrix()
                val scaleX = bgView2.width / scaledBitmap.width.toFloat()
                matrix.setScale(scaleX, 1f)
                bitmapShader.setLocalMatrix(matrix)

                val bitmapDrawable = BitmapDrawable(resources, scaledBitmap)
                bitmapDrawable.paint.shader = bitmapShader

                bgView2.background = bitmapDrawable
            }
        }
    }

    /**
     * Positions are only valid after weekView3 has been laid out, so the sizing is either run now
     * or deferred to the next layout.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (applyNavigationBarInsets) {
            setupWindowInsetsListener()
        }
        // 检查布局是否已完成（不是正在布局或请求布局中）
        val isCurrentlyLaidOut = weekView3.isLaidOut && !weekView3.isLayoutRequested
        if (isCurrentlyLaidOut) {
            // 布局已完成，直接执行
            updateBgView2Height()
        } else {
            // 布局正在进行中，使用OnLayoutChangeListener
            weekView3.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // 移除监听器，避免重复调用
                    v.removeOnLayoutChangeListener(this)
                    // The listener removes itself first, so the sizing runs once per attach
                    // instead of on every later layout change.
                    updateBgView2Height()
                }
            })
        }
    }

    /**
     * 依次播放三周的出现动画
     *
     * @param onCompletion 每周动画结束后回调（周序号，该周视图高度）
     */
    fun animateAppear(onCompletion: ((Int, Int) -> Unit)? = null) {
        // Each week starts only from the previous week's completion callback. onCompletion
        // receives the week number and that view's measured height after each step.
        weekView1.animateAppear {
            onCompletion?.invoke(1, weekView1.measuredHeight)
            weekView2.animateAppear {
                onCompletion?.invoke(2, weekView2.measuredHeight)
                weekView3.animateAppear {
                    onCompletion?.invoke(3, weekView3.measuredHeight)
                }
            }
        }
    }

    /**
     * 只在指定周展示彩蛋，其余周隐藏
     */
    fun handleEggShowHide(weekNum: Int) {
        // Any weekNum other than 1, 2 or 3 hides the egg in all weeks.
        weekView1.handleEggShowHide(weekNum == 1)
        weekView2.handleEggShowHide(weekNum == 2)
        weekView3.handleEggShowHide(weekNum == 3)
    }

    // 设置 onDayClick 回调
    fun setOnDayClickListener(listener: (View, LifePlanWeekDetailBean?) -> Unit) {
        // Only one listener is kept; a later call replaces the earlier one for all three weeks.
        onDayClickListener = listener
    }
}
