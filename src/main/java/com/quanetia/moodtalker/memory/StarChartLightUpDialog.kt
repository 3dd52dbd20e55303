/*
 * Shows a full-screen dialog that the user cannot cancel. It presents up to three memory-star
 * results, then flies each item's highlight toward a view on the previous screen. Callers fill
 * datas, and optionally parentFragLightUpTextView, before the view is created. initData sorts the
 * list, binds each entry into one of three fixed item layouts and, after one second, starts a
 * staggered enter animation per item. Each enter animation ends in one of three branches (unlock,
 * plain add, merge) that sets isEnterAnimaFinish. Only after that does a tap on the root run
 * dismissAnima, which fades each item, grows its pop light, sends it along a quadratic curve to
 * the target and finally dismisses the dialog.
 */
package com.quanetia.moodtalker.memory

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.gone
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrDialogStarChartLightUpBinding
import com.quanetia.ui.configStatusBar
import com.quanetia.util.dp
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.MemoryStarStyleConfig
import com.quanetia.xindao.entity.chat.MemoryStarMergeVO
import com.quanetia.xindao.entity.chat.MemoryStarUserListDetailsItemVO
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.views.widgets.EvaporateTextView
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance

/**
 * The binding supplies layoutItem1 to layoutItem3, tvTitle, ivLeft, ivRight and ivBg, all of which
 * the animations below drive.
 */
class StarChartLightUpDialog : BaseFillVBDialogFrag<MdrDialogStarChartLightUpBinding>() {

    // 用于存储每个项的视图引用
    data class StarItemViews(
        val itemLayout: View,
        val ivEmojiBg: ImageView,
        val emojiSymbol: TextView,
        val tvEmoji: TextView,
        val tvAction: TextView,
        val ivLock: ImageView,
        val tvStarName: TextView,
        val ivStarBg: ImageView,
        val ivStar: ImageView,
        val tvStarNum: EvaporateTextView,
        val bgStarNum: ImageView,
        val emojiLayout: View,
        val popLight: View,
        val layoutStar: View
    ) {
        companion object {
            /**
             * Looks up every child by id inside the given item layout. Binding, entering and
             * dismissing each call this again, so no view references are kept between those steps.
             */
            fun create(itemLayout: View): StarItemViews {
                return StarItemViews(
                    itemLayout = itemLayout,
                    ivEmojiBg = itemLayout.findViewById(R.id.iv_emoji_bg),
                    emojiSymbol = itemLayout.findViewById(R.id.emojiSymbol),
                    tvEmoji = itemLayout.findViewById(R.id.tv_emoji),
                    tvAction = itemLayout.findViewById(R.id.tvAction),
                    ivLock = itemLayout.findViewById(R.id.ivLock),
                    tvStarName = itemLayout.findViewById(R.id.tv_starName),
                    ivStarBg = itemLayout.findViewById(R.id.iv_star_bg),
                    ivStar = itemLayout.findViewById(R.id.iv_star),
                    tvStarNum = itemLayout.findViewById(R.id.tvStarNum),
                    bgStarNum = itemLayout.findViewById(R.id.bgStarNum),
                    emojiLayout = itemLayout.findViewById(R.id.layoutEmoji),
                    popLight = itemLayout.findViewById(R.id.ivPopLight),
                    layoutStar = itemLayout.findViewById(R.id.layoutStar)
                )
            }
        }
    }

    /**
     * Emoji backgrounds are chosen by item position modulo 3: index 0 gets blue, 1 gets pink and 2
     * gets yellow.
     */
    val emojiBgs = arrayOf(
        R.drawable.bg_dialog_blue_emoji,
        R.drawable.bg_dialog_pink_emoji,
        R.drawable.bg_dialog_yellow_emoji
    )

    // 上一个fragment的点亮“新星图”文字
    var parentFragLightUpTextView: View? = null
    /**
     * Must be filled before initData runs. With an empty list nothing is bound and no enter
     * animation starts, so isEnterAnimaFinish stays false and a tap never starts the dismissal.
     */
    val datas = ArrayList<MemoryStarMergeVO>()

    val emojiDismissDuration = 300L
    val popLightShowDuration = 300L
    val popLightParabolaDuration = 300L
    /**
     * 300 + 300 + 300 = 900 ms, the length of one item's emoji fade, light pop and flight.
     * startEnterAnima delays item i by i * 900 ms, so each item begins as the previous one's
     * flight ends.
     */
    val totalDelay = emojiDismissDuration + popLightShowDuration + popLightParabolaDuration

    // 标记是否正在关闭，避免重复操作(用户疯狂点击)
    private var isDismissIng = false

    /**
     * Gates the root tap. It becomes true only when an enter animation branch reaches its final
     * step.
     */
    internal var isEnterAnimaFinish = false

    /**
     * App config store resolved through Kodein under the given tag. getStarConfig reads its
     * current value on every call, so an absent value only yields null styles.
     */
    val config: Store<AppConfigBean> by getAppKodein().instance("App@config")

    override fun getViewBinding(
        inflater: LayoutInflater, viewGroup: ViewGroup?
    ): MdrDialogStarChartLightUpBinding = MdrDialogStarChartLightUpBinding.inflate(inflater, viewGroup, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // 禁止取消
        this.isCancelable = false
        // Back presses and outside touches cannot close the dialog. The only way out is the tap
        // path below, which dismisses at the end of dismissAnima.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // Only the first tap after the enter animation has finished starts dismissAnima.
        // isDismissIng is never cleared, so every later tap does nothing.
        binding.root.setOnClickListener {
            if (isEnterAnimaFinish && !isDismissIng) {
                isDismissIng = true
                dismissAnima()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain Dialog with the fill style and a fade window animation. A dim amount of 0 leaves
        // the window behind it undarkened.
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            window?.run {
                setWindowAnimations(R.style.AlphaInOutAnim)
                setDimAmount(0f)
                configStatusBar()
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // 动态控制布局显示
        val visibleCount = getSortedData().size
        // Item 1 keeps its layout visibility. Items 2 and 3 are shown only when at least two or
        // three entries exist; with two entries, layoutItem2 is visible and layoutItem3 is hidden.
        binding.layoutItem2.isVisible = visibleCount > 1
        binding.layoutItem3.isVisible = visibleCount > 2

        // getSortedData sorts descending by isUnlock (true first), then by mergeFlag > 0, and
        // keeps equal entries in their list order. It then keeps at most three, so [plain, merge,
        // unlock, plain] becomes [unlock, merge, plain]. startEnterAnima and dismissAnima
        // recompute this order, so datas must not change in between.
        getSortedData().forEachIndexed { index, item ->
            bindStarData(index, item)
        }

        // 等待1s后触发进场动画
        safeRunOnMainDelay({ startEnterAnima() }, 1000)
    }

    // 数据排序：解锁优先，其次合并，最多取3项
    private fun getSortedData() = datas.sortedWith(
        compareByDescending<MemoryStarMergeVO> { it.isUnlock }
            .thenByDescending { it.mergeFlag > 0 }
    ).take(3)

    // 绑定数据到视图
    private fun bindStarData(index: Int, item: MemoryStarMergeVO) {
        // Index 0 and 1 select layoutItem1 and layoutItem2; any other index lands on layoutItem3,
        // and take(3) keeps indices at 2 or below.
        val itemLayout = getItemLayout(index)
        val views = StarItemViews.create(itemLayout)

        // 设置背景
        views.ivEmojiBg.setImageResource(emojiBgs.getOrNull(index % 3) ?: R.drawable.bg_dialog_yellow_emoji)

        // 设置Emoji符号与文本
        views.emojiSymbol.text = item.memoryVO?.emoji ?: ""
        views.tvEmoji.text = item.memoryVO?.title ?: ""

        // 设置标题行文本
        views.tvAction.text = getActionName(item)

        // 设置星星图标状态
        views.ivLock.isVisible = item.isUnlock
        // Unlocked items start with both star images at 0.3 alpha and the lock shown; all other
        // items show both images at full alpha. The unlock branch of startStarAnimation later
        // raises both images to 1 and removes the lock.
        views.ivStarBg.alpha = if (item.isUnlock) 0.3f else 1f
        views.ivStar.alpha = if (!item.isUnlock) 1f else 0.3f

        // 加载星星样式配置
        val starConfig = getStarConfig(item.starCluster)
        views.ivStar.loadImageSilent(item.image)
        // Unlocked entries use the cluster's normal star image as background, and the others use
        // the number variant. A missing cluster style passes null image values to loadImageSilent.
        views.ivStarBg.loadImageSilent(if (item.isUnlock) starConfig?.starNormalImage else starConfig?.starNumImage)
        views.tvStarName.text = item.starName

        // 设置数字显示
        if (!item.isUnlock) {
            // Only entries that are not unlocked show their current memoryNum before the enter
            // animation. Unlocked entries get their number, addMemoryNum, only at the end of the
            // unlock branch.
            views.tvStarNum.animateText(item.memoryNum.toString())
            views.tvStarNum.setProgress(1f)
        }
        // 设置样式
        views.tvStarNum.setTextColor(safeColor(starConfig?.fontColor, android.graphics.Color.WHITE))
        if (!item.isUnlock) {
            views.bgStarNum.loadImageSilent(starConfig?.numImage)
        }
    }

    // 进场动画
    private fun startEnterAnima() {
        // Item i starts i * 900 ms after this call. With three items that is 0, 900 and 1800 ms,
        // or 1000, 1900 and 2800 ms after initData scheduled it.
        getSortedData().forEachIndexed { index, item ->
            safeRunOnMainDelay({
                startStarAnimation(index, item)
            }, index * totalDelay.toInt())
        }
    }

    // 获取星星配置
    private fun getStarConfig(starCluster: String?): MemoryStarStyleConfig? {
        // Returns the first style entry whose starCluster equals the argument. It returns null
        // when the config value, its cluster list or a match is missing.
        return config.value?.memoryStarClusterConfig?.firstOrNull { it.starCluster == starCluster }
    }

    // 获取动作文本
    private fun getActionName(item: MemoryStarMergeVO) = when {
        // Order matters: an unlocked entry shows the unlock text even if isNormalAdd is also set.
        // The add text appends addMemoryNum, so 3 gives "+3", and any remaining entry gets the
        // merge text.
        item.isUnlock -> "解锁新星图！"
        item.isNormalAdd -> "星图记忆+${item.addMemoryNum}"
        else -> "记忆合并！"
    }

    // 获取项目布局
    private fun getItemLayout(index: Int) = when (index) {
        0 -> binding.layoutItem1
        1 -> binding.layoutItem2
        else -> binding.layoutItem3
    }

    // 进场动画结束后，执行隐藏动画。
    // 1.先隐藏标题以及各项的星星与动作文字
    // 2.亮光放大并显现
    // 3.亮光沿抛物线飞向上一个fragment的“点亮新星图”文字
    // 4.结束后，dismiss掉自身
    private fun dismissAnima() {
        // 收集可见的项目布局
        val itemLayouts = mutableListOf<View>().apply {
            // layoutItem1 is always collected, while items 2 and 3 are collected only when
            // initData made them visible. So itemLayouts.size equals the number of shown items and
            // decides both the end-point spread and which index dismisses.
            add(binding.layoutItem1)
            if (binding.layoutItem2.isVisible) add(binding.layoutItem2)
            if (binding.layoutItem3.isVisible) add(binding.layoutItem3)
        }

        // 批量处理标题和图片
        binding.run {
            // The title and side images fade together over 200 ms. The per-item work below is
            // staggered by 200 ms per index: 0, 200 and 400 ms.
            tvTitle.animate().alpha(0f).setDuration(200).start()
            ivLeft.animate().alpha(0f).setDuration(200).start()
            ivRight.animate().alpha(0f).setDuration(200).start()
        }

        // 处理每个星星项
        itemLayouts.forEachIndexed { index, layout ->
            safeRunOnMainDelay({
                val views = StarItemViews.create(layout)
                if (views.popLight == null || views.ivStarBg == null || views.layoutStar == null ||
                    views.tvAction == null
                ) {
                    return@safeRunOnMainDelay
                }

                // 获取星星背景在屏幕上的绝对坐标
                val starBgLocation = IntArray(2)
                // Screen coordinates are taken for the star background, the light and the light's
                // parent. This places the light over the star even when the two sit in different
                // containers.
                views.ivStarBg.getLocationOnScreen(starBgLocation)
                val starBgCenterX = starBgLocation[0] + views.ivStarBg.width / 2f
                val starBgCenterY = starBgLocation[1] + views.ivStarBg.height / 2f

                // 获取亮光在屏幕上的绝对坐标
                val popLightLocation = IntArray(2)
                views.popLight.getLocationOnScreen(popLightLocation)

                // 获取popLight的父布局在屏幕上的绝对坐标，使用as?进行类型转换
                val parentLocation = IntArray(2)
                // Without a View parent there is no coordinate base, so this item's dismissal
                // animation is skipped.
                val parentView = views.popLight.parent as? View ?: return@safeRunOnMainDelay
                // The parent's screen origin converts screen points into the parent-relative space
                // that translation uses. Translation is the parent-relative star center minus the
                // light's layout center: with the star center at x 300 on screen, the parent at
                // 20, and the light's left at 100 with width 40 (center 120), translationX = 300 -
                // 20 - 120 = 160. Y uses the same formula.
                parentView.getLocationOnScreen(parentLocation)

                // 设置亮光的初始位置，使其中心点与星星背景中心重合
                views.popLight.translationX =
                    starBgCenterX - parentLocation[0] - (views.popLight.left + views.popLight.width / 2f)
                views.popLight.translationY =
                    starBgCenterY - parentLocation[1] - (views.popLight.top + views.popLight.height / 2f)

                // 执行星星和动作的动画
                val starAlphaAnim =
                    ObjectAnimator.ofFloat(views.layoutStar, View.ALPHA, 1f, 0f).apply {
                        duration = 200
                    }

                val actionAlphaAnim =
                    ObjectAnimator.ofFloat(views.tvAction, View.ALPHA, 1f, 0f).apply {
                        duration = 200
                    }

                // The star group and the action text fade together over 200 ms, and the light
                // appears only after both finish.
                val starAnimatorSet = AnimatorSet().apply {
                    playTogether(starAlphaAnim, actionAlphaAnim)
                }

                // 存储偏移量，以便抛物线动画使用
                val offsetX = parentLocation[0]
                val offsetY = parentLocation[1]

                starAnimatorSet.doOnEnd {
                    // 显示亮光并设置初始状态
                    views.popLight.apply {
                        // The light starts at half size and transparent, then grows to full size
                        // and opacity over 200 ms.
                        scaleX = 0.5f
                        scaleY = 0.5f
                        alpha = 0f
                        visibility = View.VISIBLE
                    }

                    // 执行显示亮光的动画
                    val lightScaleX =
                        ObjectAnimator.ofFloat(views.popLight, View.SCALE_X, 0.5f, 1f).apply {
                            duration = 200
                        }
                    val lightScaleY =
                        ObjectAnimator.ofFloat(views.popLight, View.SCALE_Y, 0.5f, 1f).apply {
                            duration = 200
                        }
                    val lightAlpha =
                        ObjectAnimator.ofFloat(views.popLight, View.ALPHA, 0f, 1f).apply {
                            duration = 200
                        }

                    val lightAnimSet = AnimatorSet().apply {
                        playTogether(lightScaleX, lightScaleY, lightAlpha)
                    }

                    // Once the light is fully shown, it flies to the previous screen's text if
                    // that view is set. Otherwise the elvis branch dismisses the dialog right
                    // away.
                    lightAnimSet.doOnEnd {
                        // 获取上一个fragment的"点亮新星图"字体的位置
                        parentFragLightUpTextView?.let { targetView ->
                            val targetLocation = IntArray(2)
                            targetView.getLocationOnScreen(targetLocation)
                            val targetCenterX = targetLocation[0] + targetView.width / 2f
                            val targetCenterY = targetLocation[1] + targetView.height / 2f

                            var offset = targetView.width / 2f
                            // End points spread across the target. With three items, index 0 ends
                            // half the target width minus 20 dp left of center, index 1 at the
                            // center and index 2 mirrored to the right. Two items use the left and
                            // right points, and one item uses the center. For a target center at
                            // 500 px, parent origin 0, width 200 and 20.dp = 60 px, three items
                            // end at 460, 500 and 540.
                            val endX = if (itemLayouts.size > 2) {
                                when (index) {
                                    0 -> {
                                        targetCenterX - offsetX - offset + 20.dp
                                    } // 左侧
                                    1 -> {
                                        targetCenterX - offsetX
                                    }   // 中间
                                    2 -> {
                                        targetCenterX - offsetX + offset - 20.dp
                                    } // 右侧
                                    else -> targetCenterX - offsetX
                                }
                            } else {
                                if (itemLayouts.size > 1) {
                                    when (index) {
                                        0 -> {
                                            targetCenterX - offsetX - offset + 20.dp
                                        } // 左侧
                                        1 -> {
                                            targetCenterX - offsetX + offset - 20.dp
                                        } // 右侧，添加x轴补偿
                                        else -> targetCenterX - offsetX
                                    }
                                } else {
                                    targetCenterX - offsetX
                                }
                            }

                            // Every item ends at the target's vertical center in parent space.
                            val endY = targetCenterY - offsetY

                            // 获取当前popLight的中心点位置（考虑translation）
                            val startX =
                                views.popLight.translationX + (views.popLight.left + views.popLight.width / 2f)
                            // The start is the light's current center in parent space, including
                            // the translation that placed it over the star.
                            val startY =
                                views.popLight.translationY + (views.popLight.top + views.popLight.height / 2f)

                            // 计算控制点
                            val controlX = startX - views.popLight.width / 2
                            // The control point sits half a light width left of the start,
                            // vertically halfway between start and end, which bends the path into
                            // an arc.
                            val controlY = endY - (endY - startY) / 2

                            val animator = ValueAnimator.ofFloat(0f, 1f)
                            animator.duration = 1000

                            animator.addUpdateListener { animation ->
                                val fraction = animation.animatedValue as Float

                                val oneMinusT = 1 - fraction
                                // Quadratic Bézier: (1-t)² times start plus 2(1-t)t times control
                                // plus t² times end. At t = 0.5 with start 100, control 80 and end
                                // 500, x = 25 + 40 + 125 = 190.
                                val x = oneMinusT * oneMinusT * startX +
                                        2 * oneMinusT * fraction * controlX +
                                        fraction * fraction * endX

                                val y = oneMinusT * oneMinusT * startY +
                                        2 * oneMinusT * fraction * controlY +
                                        fraction * fraction * endY

                                // Converts the curve point, which is a center, back into a
                                // translation from the light's layout position.
                                views.popLight.translationX =
                                    x - (views.popLight.left + views.popLight.width / 2f)
                                views.popLight.translationY =
                                    y - (views.popLight.top + views.popLight.height / 2f)

                                // 添加缩小效果
                                val scale = (1f - fraction)

                                // 保持最小尺寸阈值
                                if (scale > 0.3f) {
                                    // Scale follows 1 - fraction only while it is above 0.3, so
                                    // the light stops shrinking near 0.3 while alpha keeps falling
                                    // to 0.
                                    views.popLight.scaleX = scale
                                    views.popLight.scaleY = scale
                                }

                                // 添加透明度渐变效果
                                views.popLight.alpha = scale

                                // Only the first item fades the dialog background, on the same 1 -
                                // fraction curve over its 1000 ms flight.
                                if (index == 0) {
                                    binding.ivBg.alpha = scale
                                }
                            }

                            animator.start()

                            // 最后一项的动画结束时关闭弹窗
                            animator.doOnEnd {
                                // Only the item with the last index dismisses. Each flight lasts
                                // 1000 ms, and that item's chain starts last.
                                if (index == itemLayouts.size - 1) {
                                    safeDismiss()
                                }
                            }
                        } ?: safeDismiss()
                    }

                    lightAnimSet.start()
                }

                // Starts the fade. The light pop and the flight are chained from its end listener.
                starAnimatorSet.start()
            }, index * 200)
        }
    }

    // 开始星星动画
    private fun startStarAnimation(index: Int, item: MemoryStarMergeVO) {
        val layout = getItemLayout(index)
        val views = StarItemViews.create(layout)
        // The light flies to the number for plain additions and to the star image for unlocks and
        // merges.
        val targetView = if (item.isNormalAdd) views.tvStarNum else views.ivStar

        val starConfig = getStarConfig(item.starCluster)

        // The emoji block shrinks and fades over 300 ms; everything else chains from its end
        // action.
        views.emojiLayout.animate().scaleX(0f).scaleY(0f).alpha(0f)
            .setDuration(emojiDismissDuration).withEndAction {
                views.popLight.run {
                    // The light pops from scale 0 at half opacity to full size and opacity over
                    // 300 ms.
                    alpha = 0.5f
                    scaleX = 0f
                    scaleY = 0f
                    isVisible = true
                    animate().scaleX(1f).scaleY(1f).alpha(1f)
                        .setDuration(popLightShowDuration).withEndAction {
                            // post defers measuring the light, the target and the parent to a
                            // later main-thread message.
                            post {
                                // 获取亮光的精确中心点
                                val lightLocation = IntArray(2)
                                views.popLight.getLocationOnScreen(lightLocation)
                                val lightCenterX =
                                    lightLocation[0] + views.popLight.width / 2f
                                val lightCenterY =
                                    lightLocation[1] + views.popLight.height / 2f

                                val targetLocation = IntArray(2)
                                targetView.getLocationOnScreen(targetLocation)
                                val targetCenterX =
                                    targetLocation[0] + targetView.width / 2f
                                val targetCenterY =
                                    targetLocation[1] + targetView.height / 2f

                                // 获取父布局精确位置
                                val parentLoc = IntArray(2)
                                (views.popLight.parent as View).getLocationOnScreen(parentLoc)

                                // 坐标系转换
                                val startX = lightCenterX - parentLoc[0]
                                // All four points are relative to the light's parent, the same
                                // space that translation works in.
                                val startY = lightCenterY - parentLoc[1]
                                val endX = targetCenterX - parentLoc[0]
                                val endY = targetCenterY - parentLoc[1]

                                // 计算抛物线参数
                                val controlX = startX - views.popLight.width / 2
                                val controlY = endY - (endY - startY) / 2

                                // 使用ValueAnimator实现抛物线
                                val animator = ValueAnimator.ofFloat(0f, 1f)
                                // The 300 ms flight, counted in totalDelay, takes the same arc
                                // shape as in dismissAnima.
                                animator.duration = popLightParabolaDuration
                                animator.addUpdateListener {
                                    val t = it.animatedValue as Float
                                    val oneMinusT = 1 - t
                                    val x =
                                        oneMinusT * oneMinusT * startX + 2 * oneMinusT * t * controlX + t * t * endX
                                    val y =
                                        oneMinusT * oneMinusT * startY + 2 * oneMinusT * t * controlY + t * t * endY

                                    views.popLight.translationX =
                                        x - (views.popLight.left + views.popLight.width / 2f)
                                    views.popLight.translationY =
                                        y - (views.popLight.top + views.popLight.height / 2f)
                                    // The light shrinks to zero scale as it arrives, and it keeps
                                    // that scale afterwards.
                                    views.popLight.scaleX = 1 - t
                                    views.popLight.scaleY = 1 - t
                                }
                                animator.doOnEnd {
                                    // On arrival the light is hidden and the action text appears.
                                    // The bounce below goes from 5 dp to 0 and repeats twice in
                                    // reverse, so three 50 ms runs end back at 0.
                                    views.popLight.isInvisible = true
                                    views.tvAction.isVisible = true

                                    // 动作文字上下弹跳一下
                                    ObjectAnimator.ofFloat(
                                        views.tvAction, View.TRANSLATION_Y, 5.dp.toFloat(), 0f
                                    ).apply {
                                        duration = 50      // 单次动画时间
                                        repeatCount = 2     // 重复2次
                                        repeatMode = ObjectAnimator.REVERSE
                                    }.start()

                                    // Unlock branch: each of the three views swings 0 → -15 → 0
                                    // degrees and repeats once in restart mode, for 600 ms. Only
                                    // the first view's end listener continues, so the rest of the
                                    // chain runs once.
                                    if (item.isUnlock) {
                                        // 解锁时左右晃动
                                        listOf(
                                            views.ivStarBg, views.ivStar, views.ivLock
                                        ).forEachIndexed { i, it ->
                                            ObjectAnimator.ofFloat(
                                                it, View.ROTATION, 0f, -15f, 0f
                                            ).apply {
                                                duration = 300
                                                repeatCount = 1
                                            }.run {
                                                start()
                                                if (i == 0) {
                                                    doOnEnd {
                                                        // 亮光扩散消失
                                                        views.popLight.isVisible = true
                                                        views.ivLock.animate().alpha(0f).setDuration(100)
                                                            .start()
                                                        views.popLight.animate().scaleX(1.3f)
                                                            .scaleY(1.3f)
                                                            .setDuration(300).withEndAction {
                                                                views.popLight.animate().alpha(0f)
                                                                    .setDuration(300).withEndAction {
                                                                        // Unlock end state: the flag is set, the checked
                                                                        // badge and text color are applied, the number shows
                                                                        // addMemoryNum, both star images return to full
                                                                        // alpha and the lock leaves the layout.
                                                                        isEnterAnimaFinish = true

                                                                        // loading样式配置 + 初始加数字动画（不需要做数字车轮变化的效果）
                                                                        views.bgStarNum.loadImageSilent(
                                                                            starConfig?.numImageChecked
                                                                        )
                                                                        views.tvStarNum.setTextColor(
                                                                            safeColor(
                                                                                starConfig?.fontColorChecked,
                                                                                android.graphics.Color.WHITE
                                                                            )
                                                                        )

                                                                        views.ivStarBg.alpha = 1f
                                                                        views.tvStarNum.run {
                                                                            animateText(item.addMemoryNum.toString())
                                                                            setProgress(1f)
                                                                            alpha = 1f
                                                                        }
                                                                        views.ivStar.alpha = 1f

                                                                        // 解锁图标消失
                                                                        views.ivLock.gone()
                                                                    }.start()
                                                            }.start()
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Plain add (mergeFlag 0): the number badge pulses to 1.1x
                                        // and back, 100 ms each way. The number then shows the
                                        // sum, so memoryNum 5 plus addMemoryNum 2 shows 7.
                                        if (item.mergeFlag == 0) {
                                            // 添加numbg的弹跳效果
                                            ObjectAnimator.ofFloat(
                                                views.bgStarNum,
                                                View.SCALE_Y,
                                                1f,
                                                1.1f
                                            ).apply {
                                                repeatCount = 1
                                                repeatMode = ObjectAnimator.REVERSE
                                                duration = 100
                                            }.also { scaleY ->
                                                val scaleX = ObjectAnimator.ofFloat(
                                                    views.bgStarNum, View.SCALE_X, 1f, 1.1f
                                                ).apply {
                                                    repeatCount = 1
                                                    repeatMode = ObjectAnimator.REVERSE
                                                    duration = 100
                                                }

                                                AnimatorSet().apply {
                                                    playTogether(scaleX, scaleY)
                                                    doOnEnd {
                                                        isEnterAnimaFinish = true

                                                        views.bgStarNum.loadImageSilent(
                                                            starConfig?.numImageChecked
                                                        )
                                                        views.tvStarNum.setTextColor(
                                                            safeColor(
                                                                starConfig?.fontColorChecked,
                                                                android.graphics.Color.WHITE
                                                            )
                                                        )
                                                        views.tvStarNum.animateText((item.addMemoryNum + item.memoryNum).toString())
                                                    }
                                                }.start()
                                            }
                                        } else {
                                            // 星图合并：亮光闪烁后消失
                                            views.popLight.isVisible = true
                                            ObjectAnimator.ofFloat(
                                                views.popLight, View.SCALE_X, 0.5f, 0.8f
                                            ).apply {
                                                duration = 200
                                                repeatCount = 2
                                                repeatMode = ObjectAnimator.REVERSE
                                            }.also { animX ->
                                                val animY = ObjectAnimator.ofFloat(
                                                    views.popLight, View.SCALE_Y, 0.5f, 0.8f
                                                ).apply {
                                                    duration = 200
                                                    repeatCount = 2
                                                    repeatMode = ObjectAnimator.REVERSE
                                                }

                                                val animAlpha = ObjectAnimator.ofFloat(
                                                    views.popLight, View.ALPHA, 0.5f, 1f
                                                ).apply {
                                                    duration = 200
                                                    repeatCount = 2
                                                    repeatMode = ObjectAnimator.REVERSE
                                                }

                                                AnimatorSet().apply {
                                                    playTogether(animX, animY, animAlpha)
                                                    doOnEnd {
                                                        views.popLight.animate().alpha(0f)
                                                            .setDuration(200)
                                                            .withEndAction {
                                                                // In the merge branch the flag is set only after the
                                                                // light has fully faded.
                                                                isEnterAnimaFinish = true
                                                            }.start()
                                                    }
                                                }.start()
                                            }
                                        }
                                    }
                                }
                                animator.start()
                            }
                        }.start()
                }
            }.start()
    }

    // 填充演示用的数据
    fun setupMockData() {
        // Replaces datas with three fixed sample entries. Call it before the view is created so
        // initData sorts and binds them.
        datas.clear()
        datas.addAll(
            listOf(
                MemoryStarMergeVO(
                    "我的内核", "快乐星", "https://example.com/star1.png", 0, 1, 0,
                    MemoryStarUserListDetailsItemVO(
                        "1", "https://example.com/star1.png", "开心", "开心时刻",
                        "今天心情很好，感觉整个世界都在微笑",
                        System.currentTimeMillis(), "egg1", "uid1"
                    )
                ),
                MemoryStarMergeVO(
                    "幽暗森林", "思考星", "https://example.com/star2.png", 2, 0, 1,
                    MemoryStarUserListDetailsItemVO(
                        "2", "https://example.com/star2.png", "开心", "深度思考",
                        "关于人生的思考让我有了新的认识",
                        System.currentTimeMillis(), "egg2", "uid2"
                    )
                ),
                MemoryStarMergeVO(
                    "幽暗森林", "创意星", "https://example.com/star3.png", 2, 3, 0,
                    MemoryStarUserListDetailsItemVO(
                        "3", "https://example.com/star3.png", "开心", "灵感闪现",
                        "突然有了一个很棒的想法",
                        System.currentTimeMillis(), "egg3", "uid3"
                    )
                )
            )
        )
    }
}
