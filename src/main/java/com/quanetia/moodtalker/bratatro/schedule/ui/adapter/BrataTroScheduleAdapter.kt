/*
 * Binds schedule rows in a RecyclerView: view type 1 draws a full task card, while types 2 and 3
 * reuse one layout to draw a date label. Each task bind settles reveal visibility first, then
 * fills icon, name, description and the time column, and finally a status section that picks which
 * action, icon, switch or egg view to show from the item's flags. An optional AnimationController,
 * created by initAnimationController and dropped by cleanupAnimation, is queried by the item's
 * index in the adapter data to decide whether each row and its card are shown, dimmed or hidden.
 * Visibility and alpha are reset on every bind because holders are reused.
 */
package com.quanetia.moodtalker.bratatro.schedule.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.schedule.model.BrataTroScheduleSwitchStatus
import com.quanetia.moodtalker.bratatro.schedule.ui.model.BrataTroScheduleTaskItemUIModel
import com.quanetia.moodtalker.bratatro.schedule.ui.model.BrataTroScheduleUIModel
import com.quanetia.moodtalker.meditation.getLifePlanUserRebornInfo
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.views.widgets.DividerView
import com.quanetia.xindao.route.util.getLoginUserConf
import com.quanetia.xindao.route.util.getUserVipTime
import com.ruffian.library.widget.RView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter

class BrataTroScheduleAdapter :
    BaseMultiItemQuickAdapter<BrataTroScheduleTaskItemUIModel, BaseViewHolder>() {


    init {
        // Types 2 and 3 share the tomorrow layout; the only difference in binding is the label
        // text written into tvTomorrowDate.
        addItemType(1, R.layout.mdr_bratatro_item_schedule_task)
        addItemType(2, R.layout.mdr_bratatro_item_schedule_tomorrow)
        addItemType(3, R.layout.mdr_bratatro_item_schedule_tomorrow)
    }

    /**
     * While null, every bind path takes the static display branch; it is set only by
     * initAnimationController and cleared by cleanupAnimation.
     */
    private var animationController: AnimationController? = null

    /**
     * Reset to false whenever animation mode is turned off through setAnimationMode.
     */
    private var animationModeCompleted = false

    /**
     * Order matters: reveal visibility is settled first, and setStatusView later decides whether
     * its own card alpha may overwrite what handleAnimationVisibility set.
     */
    private fun convertTaskItem(holder: BaseViewHolder, item: BrataTroScheduleTaskItemUIModel) {
        // 首先检查是否需要处理动画相关的显示逻辑
        val hasHealedToday = item.hasHealedToday()
        val clCard = holder.getViewOrNull<View>(com.quanetia.moodtalker.bratatro.R.id.clCard)
        clCard?.let {
            // Clears any translation or fade left on a reused card unless the controller drives
            // this row; for a healed-today row under animation, translationX and alpha are left
            // for handleAnimationVisibility and the controller.
            if (animationController == null || !hasHealedToday) {
                it.translationX = 0f
                it.alpha = 1f
            }
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            // Top margin is 18 for position 0 and 8 for every other row, passed through getDp; the
            // params object is assigned back so the new margin takes effect.
            params.topMargin = (if (holder.bindingAdapterPosition == 0) 18 else 8).getDp()
            it.layoutParams = params
        }
        // Only rows healed today go through the reveal logic; all others are forced fully opaque.
        if (animationController != null && hasHealedToday) {
            handleAnimationVisibility(holder, item)
        } else {
            // 非动画状态或未完成时间段：正常显示
            holder.itemView.alpha = 1f
        }

        holder.getView<ImageView>(R.id.ivTaskIcon)
            .loadImageSilent(item.image)
        holder.getView<TextView>(R.id.tvTaskName)
            .text = item.name
        setDescribeContent(holder, item)
        setTimeAndDivider(holder, item)
        setStatusView(item, holder, clCard)
        val userConfigBean = getLoginUserConf()?.value
        // Chapter status "inProgress" swaps the ordinary unlock tip background for the life-plan
        // one; any other value, or no logged-in config, shows the ordinary one.
        if (userConfigBean?.rebornInfo?.rebornChapterStatus == "inProgress") {
            holder.getView<View>(R.id.rvUnlockTipBg).hide()
            holder.getView<View>(R.id.rvLifePlanUnlockTipBg).show()
        } else {
            holder.getView<View>(R.id.rvUnlockTipBg).show()
            holder.getView<View>(R.id.rvLifePlanUnlockTipBg).hide()
        }

    }

    private fun convertTodayItem(holder: BaseViewHolder, item: BrataTroScheduleTaskItemUIModel) {
        // Date rows start at alpha 0 and let handleAnimationVisibility reveal them; without a
        // controller, or when not healed today, they are simply opaque.
        if (animationController != null && item.isHealedToday) {
            holder.itemView.alpha = 0f
            handleAnimationVisibility(holder, item)
        } else {
            // 非动画状态或未完成时间段，正常显示
            holder.itemView.alpha = 1f
        }
        // Same layout as the tomorrow row; only the label differs.
        holder.getView<TextView>(R.id.tvTomorrowDate).text = "今天"
    }

    private fun convertTomorrowItem(holder: BaseViewHolder, item: BrataTroScheduleTaskItemUIModel) {
        if (animationController != null && item.isHealedToday) {
            holder.itemView.alpha = 0f
            handleAnimationVisibility(holder, item)
        } else {
            // 非动画状态或未完成时间段，正常显示
            holder.itemView.alpha = 1f
        }
        holder.getView<TextView>(R.id.tvTomorrowDate).text = "明天"
    }

    /**
     * 处理动画可见性逻辑
     * 包括整体透明度和clCard透明度
     */
    private fun handleAnimationVisibility(holder: BaseViewHolder, item: BrataTroScheduleTaskItemUIModel) {
        // Copied into a local so the null check below smart-casts for the rest of the method.
        val animationController = this.animationController

        // Static fallback: row opaque, card dimmed to 0.5 only for timed-out items.
        if (animationController == null) {
            holder.itemView.alpha = 1f
            holder.getViewOrNull<View>(com.quanetia.moodtalker.bratatro.R.id.clCard)?.alpha =
                if (item.isTimeout == true) 0.5f else 1f
            return
        }

        // The index comes from an equality lookup in the adapter's data, not from the holder
        // position, and is the key for every controller query below.
        val position = data.indexOf(item)
        val currentStep = animationController.getCurrentAnimationStep()
        val shouldShowTask = animationController.shouldShowTask(position)
        val isTaskAnimationCompleted = animationController.isTaskAnimationCompleted(position)

        // 调试日志
        Logger.d("handleAnimationVisibility: 索引=$position, 步骤=$currentStep, 应显示=$shouldShowTask, 动画已完成=$isTaskAnimationCompleted, 类型=${item.type}")

        if (shouldShowTask) {
            // 当前任务应该显示
            holder.itemView.alpha = 1f  // introItem完全可见，允许交互
            // Card alpha is 1 only when the item is not timed out and is either not a heal task or
            // no step is running; a heal task while a step is active, or any timed-out task, gets
            // 0.5.
            val alpha = if ((!item.isHealType || currentStep == null) && !item.isTimeout) {
                1f
            } else 0.5f
            // 控制clCard的透明度：仅在动画未完成时设置
            holder.getViewOrNull<View>(com.quanetia.moodtalker.bratatro.R.id.clCard)?.run {
                // Once the controller reports this index finished, the card alpha is left to
                // setStatusView, which runs after this in convertTaskItem.
                if (!isTaskAnimationCompleted) this.alpha = alpha
            }
            Logger.d("handleAnimationVisibility: 显示任务，动画已完成=$isTaskAnimationCompleted")
        } else if (currentStep == AnimationController.AnimationStep.SHOW_TIME_POINTS &&
            item.isNormalItemType &&
            !item.isHealType &&
            item.hasHealedToday()) {
            // 普通任务内容保持透明，introItem整体可见
            holder.itemView.alpha = 1f  // 整体可见
            // During SHOW_TIME_POINTS, normal non-heal items healed today keep the row visible but
            // their card transparent, so only what lies outside clCard shows.
            holder.getViewOrNull<View>(com.quanetia.moodtalker.bratatro.R.id.clCard)?.alpha = 0f  // 内容透明
            Logger.d("handleAnimationVisibility: SHOW_TIME_POINTS阶段显示时间点，itemView.alpha=1f, clCard.alpha=0f")
        } else {
            // Any row the controller does not show and that is outside the time-point case above
            // is hidden entirely, row and card.
            holder.itemView.alpha = 0f  // 完全隐藏
            holder.getViewOrNull<View>(com.quanetia.moodtalker.bratatro.R.id.clCard)?.alpha = 0f
            Logger.d("handleAnimationVisibility: 完全隐藏，itemView.alpha=0f, clCard.alpha=0f")
        }
    }

    /**
     * Heal tasks outside an in-progress chapter show the description as a day count inside a fixed
     * sentence; every other case shows the raw description in the same text colour used for
     * non-heal rows.
     */
    private fun setDescribeContent(holder: BaseViewHolder, item: BrataTroScheduleTaskItemUIModel) {
        val isHeal = item.isHealType
        val tvDescriptionView = holder.getView<TextView>(R.id.tvTaskDescription)
        if (isHeal) {
            val userConfigBean = getLoginUserConf()?.value
            if (userConfigBean?.rebornInfo?.rebornChapterStatus == "inProgress") {
                tvDescriptionView.text = item.description
                tvDescriptionView.setTextColor(Color.parseColor("#7A8080"))
                return
            }
            // A null description becomes an empty day count instead of failing.
            val days = item.description ?: ""
            val fullText = "已坚持 $days 天"

            val spannableString = SpannableString(fullText)
            // Spans cover the first occurrence of the day text; description "12" gives "已坚持 12 天",
            // startIndex 4 and endIndex 6, so only "12" is bold, recoloured and enlarged.
            val startIndex = fullText.indexOf(days)
            val endIndex = startIndex + days.length

            // 加粗
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 改变文字颜色
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#004B4D")),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 放大文字
            val newTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                13f,
                holder.itemView.context.resources.displayMetrics
            )
            // AbsoluteSizeSpan takes pixels here, so 13dip is converted through the display
            // metrics first and truncated to an int.
            spannableString.setSpan(
                AbsoluteSizeSpan(newTextSize.toInt()),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            tvDescriptionView.text = spannableString

            // This colour applies to the unspanned text; the ForegroundColorSpan still overrides
            // it on the day count.
            tvDescriptionView.setTextColor(Color.parseColor("#323434"))
        } else {
            tvDescriptionView.text = item.description
            tvDescriptionView.setTextColor(Color.parseColor("#7A8080"))
        }
    }

    /**
     * Resets every status view first because holders are reused, then lets the first matching type
     * flag in the when choose what to show, so branch order decides for items with several flags
     * set.
     */
    private fun setStatusView(
        item: BrataTroScheduleTaskItemUIModel,
        holder: BaseViewHolder,
        clCard: View?
    ) {
        
        val hasHealedToday = item.hasHealedToday()
        val isTimeout = item.isTimeout
        val switchTask = holder.getView<SwitchCompat>(R.id.switchTask)
        val flSwitchTask = holder.getView<View>(R.id.flSwitchTask)
        var isChecked = item.switchStatus == BrataTroScheduleSwitchStatus.ON
        // Tape-time switches appear checked only when the status is ON and the user is VIP or has
        // a reborn plan going; an ON switch for any other user reads as off.
        if (item.isTapeTimeType){
            isChecked = isChecked && (getUserVipTime().value.isVip() ||
                    (getLifePlanUserRebornInfo()?.isGoing == true))
        }
        switchTask.isChecked = isChecked
        val tvTaskTime = holder.getView<TextView>(R.id.tvTaskTime)
        val ivEggView = holder.getView<ImageView>(R.id.ivEgg)
        val btnAction = holder.getView<Button>(R.id.btnAction)
        val btnCreate = holder.getView<View>(R.id.btnCreate)
        val tvRunning = holder.getView<View>(R.id.tvRunning)
        val rvUnlockTip = holder.getView<ConstraintLayout>(R.id.rvUnlockTip)
        val ivBg = holder.getView<RView>(R.id.ivBgTask)
        val ivBgBorder = holder.getView<RView>(R.id.ivBgTaskBorder)
        val ivStatus = holder.getView<ImageView>(R.id.ivTaskStatus)
        val rvLifePlanUnlockTipBg = holder.getView<ImageView>(R.id.ivBgLifePlanTask)
        // Collects the card opacity chosen below; it is applied to clCard only at the end.
        var introAlpha = 1f
        btnAction.gone()
        tvRunning.gone()
        rvUnlockTip.gone()
        ivStatus.gone()
        ivBgBorder.gone()
        switchTask.gone()
        flSwitchTask.hide()
        ivEggView.gone()
        btnCreate.gone()
        rvLifePlanUnlockTipBg.gone()
        ivBg.isEnabled = false
        tvTaskTime.alpha = 1f
        // Baseline dimming for timed-out rows already healed today; later branches may raise it
        // back to 1 or set 0.5 themselves.
        if (isTimeout && hasHealedToday) {
            // 任务支持超时，已经打卡的，灰色
            introAlpha = 0.5f
        }
        when {
            item.isRebornTodoType -> { // 待办
                rvLifePlanUnlockTipBg.show()
                btnAction.show()
                btnAction.text = "打开"
            }
            item.isRebornStartCardType -> {  // 开始
                rvLifePlanUnlockTipBg.show()
            }
            // A heal task done today shows a status icon; an open one shows the action button and
            // unlock tip.
            item.isHealType -> { // 练习
                rvLifePlanUnlockTipBg.gone()
                ivBg.isEnabled = true
                if (hasHealedToday) {
                    ivStatus.show()
                    val position = data.indexOf(item)
                    // The on icon is used only when a controller exists and reports this index
                    // still animating; with no controller the null result selects the off icon.
                    val isTaskCompleted = animationController?.isTaskAnimationCompleted(position)
                    ivStatus.setImageResource(
                        if (isTaskCompleted == false) {
                            R.drawable.ic_bratatro_schedule_on
                        } else R.drawable.ic_bratatro_schedule_off
                    )
                } else {
                    btnAction.show()
                    rvUnlockTip.show()
                    var userConfigBean = getLoginUserConf()
                    if (userConfigBean?.value?.rebornInfo?.rebornChapterStatus == "inProgress") {
                        rvLifePlanUnlockTipBg.show()
                    } else {
                        rvLifePlanUnlockTipBg.gone()
                    }
                }
            }
            // Confirmed letters show the egg at full opacity; unconfirmed but completed ones show
            // the off icon dimmed; otherwise only the border is drawn.
            item.isLetterType -> { // 展信
                if (!item.isTaskConfirm) {
                    if (item.isTaskCompleted){
                        ivBg.isEnabled = true
                        ivStatus.show()
                        ivStatus.setImageResource(R.drawable.ic_bratatro_schedule_off)
                        introAlpha = 0.5f
                    } else ivBgBorder.show()
                } else {
                    ivBg.isEnabled = true
                    ivEggView.show()
                    ivEggView.loadImageSilent(item.eggImage)
                    introAlpha = 1f
                }
            }
            item.isTapeTimeType -> { // 时光胶囊
                ivBg.isEnabled = true
                if (item.isTaskConfirm) { //已确认
                    // Confirmed capsules offer the switch to users who are neither VIP nor in a
                    // running reborn plan, and show the egg to everyone else.
                    if (!getUserVipTime().value.isVip() && (getLifePlanUserRebornInfo()?.isGoing != true)) {
                        flSwitchTask.show()
                        switchTask.show()
                    } else {
                        ivEggView.show()
                        ivEggView.loadImageSilent(item.eggImage)
                    }
                } else {
                    // Unconfirmed capsules are checked as running, prepared, completed, expired,
                    // then configured, and the first true flag wins.
                    if (item.isTapeTaskRunning) { //启用中
                        tvRunning.show()
                        introAlpha = 1f
                    } else if (item.isTaskPrepared) { //出现时间需要创建
                        btnCreate.show()
                        introAlpha = 1f
                    } else if (item.isTaskCompleted) { //已完结
                        // A completed capsule without a tapeId shows the egg instead of the off
                        // icon; both cases are dimmed.
                        if (item.tapeId.isNullOrEmpty()) {
                            ivEggView.show()
                            ivEggView.loadImageSilent(item.eggImage)
                        } else {
                            ivStatus.show()
                            ivStatus.setImageResource(R.drawable.ic_bratatro_schedule_off)
                        }
                        introAlpha = 0.5f
                    } else if (item.isTaskExpired) { //已过期
                        ivEggView.show()
                        ivEggView.loadImageSilent(item.eggImage)
                        introAlpha = 0.5f
                    } else {
                        // With no id the background is disabled again and only the border shows.
                        if (item.id == null) { // 未配置时间及下一次出现时间
                            ivBg.isEnabled = false
                            ivBgBorder.show()
                        } else { // 已配置时间
                            // Non-VIP users outside a running plan, or a switched-off capsule, get
                            // the switch; otherwise the egg is shown.
                            if (!getUserVipTime().value.isVip() && (getLifePlanUserRebornInfo()?.isGoing != true)) {
                                // 非会员、直接显示开关
                                flSwitchTask.show()
                                switchTask.show()
                            } else if (item.isSwitchOff) {
                                // 开关已关闭
                                flSwitchTask.show()
                                switchTask.show()
                            } else {
                                // 显示蛋
                                ivEggView.show()
                                ivEggView.loadImageSilent(item.eggImage)
                            }
                        }
                    }
                }
            }
            // Same completed-or-open split as unconfirmed letter rows.
            item.isWeeklyReportType -> { // 周报
                if (item.isTaskCompleted) {
                    ivBg.isEnabled = true
                    ivStatus.show()
                    ivStatus.setImageResource(R.drawable.ic_bratatro_schedule_off)
                    introAlpha = 0.5f
                } else ivBgBorder.show()
            }

            // Action cards start dimmed with the egg; an uncompleted card goes to full opacity
            // unless expired, in which case it stays dimmed with its background disabled, and
            // completed cards keep 0.5.
            item.isActionCard -> { // 情绪
                ivBg.isEnabled = true
                ivEggView.show()
                ivEggView.loadImageSilent(item.eggImage)
                introAlpha = 0.5f
                if (!item.isCompletedStatus) {
                    if (item.isTaskExpired) { // 已过期
                        ivBg.isEnabled = false
                    } else {
                        introAlpha = 1f
                    }
                }
            }

        }
        // 获取这个 item 对应的 position
        val position = data.indexOf(item)
        // 检查动画状态
        val isTaskAnimationCompleted = animationController?.isTaskAnimationCompleted(position)
        // 动画进行中的任务不覆盖clCard透明度
        if (isTaskAnimationCompleted != false) {
            // The card alpha is written unless the controller reports this index still animating:
            // false skips it, while true or a null controller applies introAlpha.
            clCard?.alpha = introAlpha
        }
    }

    /**
     * Heal tasks not yet done show the pending label at 10dip with the time marker gone;
     * everything else shows formattedTime at 11dip with the marker shown, and text size is set in
     * both branches because holders are reused.
     */
    private fun setTimeAndDivider(holder: BaseViewHolder, item: BrataTroScheduleTaskItemUIModel) {
        val hasHealedToday = item.hasHealedToday()
        val isHealType = item.isHealType
        val tvTimeView = holder.getView<TextView>(R.id.tvTaskTime)
        val vTimeView = holder.getView<View>(R.id.vTaskTime)
        val dividerView = holder.getView<View>(R.id.dividerVertical)
        val dividerTopView = holder.getView<DividerView>(R.id.dividerVerticalTop)
        val dividerBottomView = holder.getView<DividerView>(R.id.dividerVerticalBottom)
        // Dividers are trimmed at the list ends: with five items, position 0 hides the top divider
        // and position 4 hides the bottom one, while middle rows show both.
        val isFirstItem = holder.bindingAdapterPosition == 0
        val isLastItem = holder.bindingAdapterPosition == data.size - 1

        if ((!hasHealedToday && isHealType)) {
            //未完成练习
            tvTimeView.show()
            tvTimeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            tvTimeView.text = "待开始"
            vTimeView.gone()
            dividerView.gone()
            dividerTopView.visibility = if (isFirstItem) View.GONE else View.VISIBLE
            dividerBottomView.visibility = if (isLastItem) View.GONE else View.VISIBLE
        } else {  // 其他正常情况
            tvTimeView.show()
            tvTimeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            tvTimeView.text = item.formattedTime
            vTimeView.show()
            dividerView.gone()
            dividerTopView.visibility = if (isFirstItem) View.GONE else View.VISIBLE
            dividerBottomView.visibility = if (isLastItem) View.GONE else View.VISIBLE
        }
    }

    /**
     * Lets the controller release its work before the reference is dropped; afterwards every bind
     * falls back to the static path.
     */
    fun cleanupAnimation() {
        animationController?.cleanupAnimation()
        animationController = null
    }

    /**
     * The controller is added as an observer of the owner's lifecycle, so it must be a
     * LifecycleObserver; call this before needStartStepAnimation or setAnimationMode, which do
     * nothing while no controller exists.
     */
    fun initAnimationController(recyclerView: RecyclerView, lifecycleOwner: LifecycleOwner) {
        animationController = AnimationController(this, recyclerView).also { controller ->
            lifecycleOwner.lifecycle.addObserver(controller)
        }
    }

    /**
     * 是否需要开始逐步显示
     */
    fun needStartStepAnimation(data: BrataTroScheduleUIModel) {
        // The parameter named data shadows the adapter property, so this.data passes the adapter's
        // own row list to the controller; nothing starts unless the model says healing happened
        // today.
        if (data.isHealedToday) { // 今天已经进行了疗愈，就动画渐显
            animationController?.startStepAnimation(this.data)
        }
    }

    fun setAnimationMode(enabled: Boolean) {
        animationController?.setAnimationMode(enabled)
        // Turning the mode off also resets animationModeCompleted; turning it on leaves the flag
        // as it is.
        if (!enabled) animationModeCompleted = false
    }

    /**
     * Dispatches on the view type registered in init: 1 to the task card, 2 to the tomorrow row, 3
     * to the today row; any other type binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: BrataTroScheduleTaskItemUIModel) {
        when (holder.itemViewType) {
            1 -> {
                convertTaskItem(holder, item)
            }
            2 -> {
               convertTomorrowItem(holder, item)
            }
            3 -> {
                convertTodayItem(holder, item)
            }
        }
    }

}
