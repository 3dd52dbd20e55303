/*
 * A ConstraintLayout row that inflates a schedule task layout and fills it from a task UI model.
 * bind records the row's position and the list size, sets the card's top margin, icon and name,
 * then runs the description, time and divider, status and click-listener steps in that order. The
 * time step reads the stored position and totalSize fields, so bind must assign them before
 * calling it. The status step hides the status controls, shows a few of them according to the
 * first matching task-type flag, and sets the card's alpha. Click listeners capture the bound
 * model and forward it to nullable callbacks, so a callback left null makes that tap do nothing.
 */
package com.quanetia.moodtalker.bratatro.schedule.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.schedule.model.BrataTroScheduleSwitchStatus
import com.quanetia.moodtalker.bratatro.schedule.ui.model.BrataTroScheduleTaskItemUIModel
import com.quanetia.moodtalker.meditation.getLifePlanUserRebornInfo
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.views.widgets.DividerView
import com.quanetia.xindao.route.util.getLoginUserConf
import com.quanetia.xindao.route.util.getUserVipTime
import com.ruffian.library.widget.RView

class BrataTroTaskItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var item: BrataTroScheduleTaskItemUIModel? = null
    /**
     * Kept so setTimeAndDivider can tell the first and last rows apart; bind assigns both before
     * it calls that method.
     */
    private var position: Int = 0
    private var totalSize: Int = 0

    /**
     * Each callback receives the model that was bound when the listeners were last set; leaving
     * one null makes the matching tap a no-op.
     */
    var onCreateClick: ((BrataTroScheduleTaskItemUIModel) -> Unit)? = null
    var onSwitchClick: ((BrataTroScheduleTaskItemUIModel) -> Unit)? = null
    var onActionClick: ((BrataTroScheduleTaskItemUIModel) -> Unit)? = null
    var onContentClick: ((BrataTroScheduleTaskItemUIModel) -> Unit)? = null
    var onTimeClick: ((BrataTroScheduleTaskItemUIModel) -> Unit)? = null

    init {
        // Attaching to this view makes the layout's views children of it, which is what lets every
        // later findViewById call here resolve them.
        LayoutInflater.from(context).inflate(R.layout.mdr_bratatro_item_schedule_task, this, true)
    }

    /**
     * Listeners are replaced on every bind, so each lambda holds the current model. Both
     * background views route to onContentClick, and a background that setStatusView left disabled
     * receives no clicks, because Android does not dispatch clicks to disabled views.
     */
    private fun setClickListeners(model: BrataTroScheduleTaskItemUIModel) {
        findViewById<Button>(R.id.btnAction).setOnClickListener { onActionClick?.invoke(model) }
        findViewById<View>(R.id.flSwitchTask).setOnClickListener { onSwitchClick?.invoke(model) }
        findViewById<View>(R.id.ivBgTask).setOnClickListener { onContentClick?.invoke(model) }
        findViewById<View>(R.id.ivBgLifePlanTask).setOnClickListener { onContentClick?.invoke(model) }
        findViewById<View>(R.id.vTaskTime).setOnClickListener { onTimeClick?.invoke(model) }
        findViewById<View>(R.id.btnCreate).setOnClickListener { onCreateClick?.invoke(model) }
    }

    /**
     * The branch depends on isHealType, even though the local name says hasHealedToday. Heal items
     * whose reborn chapter is in progress show the plain description. Other heal items treat the
     * description as a day count: "5" becomes "已坚持 5 天", where indexOf gives start 4 and end 5,
     * and only that character gets the bold, colour and size spans. Non-heal items show the plain
     * grey description.
     */
    private fun setDescribeContent(item: BrataTroScheduleTaskItemUIModel) {
        val hasHealedToday = item.isHealType
        val view = findViewById<TextView>(R.id.tvTaskDescription)
        if (hasHealedToday) {
            val rebornChapterStatus =
                getLoginUserConf()?.value?.rebornInfo?.rebornChapterStatus
            if (rebornChapterStatus == "inProgress") {
                view.text = item.description
                view.setTextColor(Color.parseColor("#7A8080"))
                return
            }
            // 处理天数加粗变色
            val dayCount = item.description.orEmpty()
            val fullText = "已坚持 $dayCount 天"

            val spannable = SpannableString(fullText)
            val start = fullText.indexOf(dayCount)
            val end = start + dayCount.length

            // 13dp is converted to pixels with the display density and truncated, because the
            // one-argument AbsoluteSizeSpan takes pixels; at density 3.0 this gives 39px.
            val textSizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                13f,
                context.resources.displayMetrics
            ).toInt()

            // 1. 加粗
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 2. 颜色
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#004B4D")),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 3. 字号
            spannable.setSpan(
                AbsoluteSizeSpan(textSizePx),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            view.text = spannable
            // The base colour applies to the surrounding words, while the ForegroundColorSpan
            // overrides it for the count alone.
            view.setTextColor(Color.parseColor("#323434"))
            return
        }
        view.text = item.description
        view.setTextColor(Color.parseColor("#7A8080"))
    }

    /**
     * Starting alpha is 0.5 only for an item that is both timed out and healed today. Several
     * branches below overwrite it, for example the letter branch with 1f or 0.5f, and the final
     * value is applied to the whole card.
     */
    private fun setStatusView(item: BrataTroScheduleTaskItemUIModel, clCard: View?) {
        val hasHealedToday = item.hasHealedToday()
        val isTimeOutType = item.isTimeout

        var alpha = if (isTimeOutType && hasHealedToday) 0.5f else 1f

        val switchTask = findViewById<SwitchCompat>(R.id.switchTask)
        val flSwitchTask = findViewById<View>(R.id.flSwitchTask)

        // For tape-time items, the switch shows as checked only when the stored status is ON and
        // the user is VIP or the reborn info reports isGoing. A stored ON without either condition
        // displays as off.
        var isCheck = item.switchStatus == BrataTroScheduleSwitchStatus.ON
        if (item.isTapeTimeType) {
            isCheck = if (isCheck) {
                when {
                    getUserVipTime().value.isVip() -> true
                    getLifePlanUserRebornInfo()?.isGoing == true -> true
                    else -> false
                }
            } else {
                false
            }
        }
        switchTask.isChecked = isCheck

        val tvTaskTime = findViewById<TextView>(R.id.tvTaskTime)
        val ivEgg = findViewById<ImageView>(R.id.ivEgg)
        val btnAction = findViewById<Button>(R.id.btnAction)
        val btnCreate = findViewById<View>(R.id.btnCreate)
        val tvRunning = findViewById<View>(R.id.tvRunning)
        val rvUnlockTip = findViewById<ConstraintLayout>(R.id.rvUnlockTip)
        val ivBgTask = findViewById<RView>(R.id.ivBgTask)
        val ivBgTaskBorder = findViewById<RView>(R.id.ivBgTaskBorder)
        val ivTaskStatus = findViewById<ImageView>(R.id.ivTaskStatus)
        val ivBgLifePlanTask = findViewById<ImageView>(R.id.ivBgLifePlanTask)


        // 默认隐藏所有控件
        tvRunning.gone()
        // Everything is reset before the branches run, so controls shown by an earlier bind call
        // cannot stay visible or enabled when the same view is bound to a different model.
        ivTaskStatus.gone()
        ivBgTaskBorder.gone()
        btnAction.gone()
        rvUnlockTip.gone()
        switchTask.gone()
        flSwitchTask.hide()
        ivEgg.gone()
        btnCreate.gone()
        ivBgLifePlanTask.gone()
        ivBgTask.isEnabled = false
        tvTaskTime.alpha = 1f
        // Only the first matching flag is handled, in this order. A model flagged as both heal and
        // letter, for example, gets only the heal treatment.
        when {
            item.isRebornTodoType -> {
                ivBgLifePlanTask.show()
                btnAction.show()
                btnAction.text = "打开"

            }

            item.isRebornStartCardType -> {
                ivBgLifePlanTask.show()
            }

            // The life-plan background is hidden first, then shown again only for a pending heal
            // item whose reborn chapter status is "inProgress".
            item.isHealType -> {
                ivBgLifePlanTask.gone()
                ivBgTask.isEnabled = true
                if (hasHealedToday) {
                    ivTaskStatus.show()
                    ivTaskStatus.setImageResource(R.drawable.ic_bratatro_schedule_off)
                } else {
                    btnAction.show()
                    rvUnlockTip.show()
                    when (getLoginUserConf()?.value?.rebornInfo?.rebornChapterStatus) {
                        "inProgress" -> {
                            ivBgLifePlanTask.show()
                        }

                        else -> {
                            ivBgLifePlanTask.gone()
                        }
                    }
                }
            }

            item.isLetterType -> {
                // An unconfirmed, completed letter gets the off icon at half alpha. An
                // unconfirmed, incomplete letter gets only the border. A confirmed letter shows
                // its egg image at full alpha.
                if (item.isTaskConfirm != true) {
                    if (item.isTaskCompleted == true) {
                        ivBgTask.isEnabled = true
                        ivTaskStatus.show()
                        ivTaskStatus.setImageResource(R.drawable.ic_bratatro_schedule_off)
                        alpha = 0.5f
                    } else {
                        ivBgTaskBorder.show()
                    }
                } else {
                    ivBgTask.isEnabled = true
                    ivEgg.show()
                    ivEgg.loadImageSilent(item.eggImage)
                    alpha = 1f
                }
            }

            item.isTapeTimeType -> {
                ivBgTask.isEnabled = true
                // Cases are tested in order: confirmed, running, prepared, completed, not expired,
                // and otherwise expired. A running item that is also completed therefore shows as
                // running.
                when {
                    item.isTaskConfirm == true -> {
                        // This access check repeats the VIP-or-isGoing rule used for isCheck
                        // above. Without access, a confirmed item shows the switch instead of its
                        // egg.
                        val hasAccess = when {
                            getUserVipTime().value.isVip() -> true
                            getLifePlanUserRebornInfo()?.isGoing == true -> true
                            else -> false
                        }
                        if (hasAccess) {
                            ivEgg.show()
                            ivEgg.loadImageSilent(item.eggImage)
                        } else {
                            switchTask.show()
                            flSwitchTask.show()
                        }
                    }

                    item.isTapeTaskRunning == true -> {
                        // 执行中，显示tvRunning
                        tvRunning.show()
                        alpha = 1f
                    }

                    item.isTaskPrepared == true -> {
                        // 已准备好，显示创建按钮
                        btnCreate.show()
                        alpha = 1f
                    }

                    item.isTaskCompleted == true -> {
                        // A completed tape that has a tapeId shows the off icon; otherwise its egg
                        // image is shown. Either case is dimmed to 0.5.
                        if (item.tapeId.isNullOrEmpty().not()) {
                            ivTaskStatus.show()
                            ivTaskStatus.setImageResource(R.drawable.ic_bratatro_schedule_off)
                        } else {
                            ivEgg.show()
                            ivEgg.loadImageSilent(item.eggImage)
                        }
                        alpha = 0.5f
                    }

                    item.isTaskExpired.not() -> {
                        // An unexpired tape without an id keeps its background disabled and shows
                        // only the border, so content taps do nothing. With an id, the egg needs
                        // both access and a switch that is not off.
                        if (item.id != null) {
                            val hasAccess = when {
                                getUserVipTime().value.isVip() -> true
                                getLifePlanUserRebornInfo()?.isGoing == true -> true
                                else -> false
                            }
                            if (hasAccess && item.isSwitchOff.not()) {
                                ivEgg.show()
                                ivEgg.loadImageSilent(item.eggImage)
                            } else {
                                switchTask.show()
                                flSwitchTask.show()
                            }
                        } else {
                            ivBgTask.isEnabled = false
                            ivBgTaskBorder.show()
                        }
                    }

                    else -> {
                        // Reached only when the tape is expired and none of the earlier flags
                        // matched; it shows the egg dimmed.
                        ivEgg.show()
                        ivEgg.loadImageSilent(item.eggImage)
                        alpha = 0.5f
                    }
                }
            }

            item.isWeeklyReportType -> {
                if (item.isTaskCompleted == true) {
                    ivBgTask.isEnabled = true
                    ivTaskStatus.show()
                    ivTaskStatus.setImageResource(R.drawable.ic_bratatro_schedule_off)
                    alpha = 0.5f
                } else {
                    ivBgTaskBorder.show()
                }
            }

            // The egg image is always shown. Alpha is 1f only for an unfinished, unexpired card.
            // An unfinished but expired card is also disabled, and any completed card is dimmed
            // but stays enabled.
            item.isActionCard -> {
                ivBgTask.isEnabled = true
                ivEgg.show()
                ivEgg.loadImageSilent(item.eggImage)
                alpha = when {
                    item.isCompletedStatus.not() -> {
                        if (item.isTaskExpired.not()) {
                            1f
                        } else {
                            ivBgTask.isEnabled = false
                            0.5f
                        }
                    }

                    else -> {
                        0.5f
                    }
                }
            }
        }

        // clCard comes from a nullable lookup in bind, so the alpha is skipped if the layout lacks
        // that view.
        clCard?.alpha = alpha

        val rvUnlockTipBg = findViewById<RView>(R.id.rvUnlockTipBg)
        val obtainSoulBg = findViewById<ImageView>(R.id.rvLifePlanUnlockTipBg)
        // The unlock tip background is chosen from the reborn chapter status, even when
        // rvUnlockTip itself stayed hidden.
        when (getLoginUserConf()?.value?.rebornInfo?.rebornChapterStatus) {
            "inProgress" -> {
                rvUnlockTipBg.hide()
                obtainSoulBg.show()
            }

            else -> {
                rvUnlockTipBg.show()
                obtainSoulBg.hide()
            }
        }
    }

    /**
     * The connector lines are hidden at the list ends: with totalSize 3, row 0 hides the top line
     * and row 2 hides the bottom one, and with totalSize 1 both are hidden. A pending heal item
     * shows "待开始" at 10dp and hides vTaskTime, which removes the time tap target. Every other item
     * shows formattedTime at 11dp.
     */
    private fun setTimeAndDivider(item: BrataTroScheduleTaskItemUIModel) {
        val hasHealedToday = item.hasHealedToday()
        val isHealType = item.isHealType
        val tvTaskTime = findViewById<TextView>(R.id.tvTaskTime)
        val vTaskTime = findViewById<View>(R.id.vTaskTime)
        val dividerVertical = findViewById<View>(R.id.dividerVertical)
        val dividerVerticalTop = findViewById<DividerView>(R.id.dividerVerticalTop)
        val dividerVerticalBottom = findViewById<DividerView>(R.id.dividerVerticalBottom)
        val isTop = position == 0
        val isBottom = position == totalSize - 1
        if (!hasHealedToday && isHealType) {
            tvTaskTime.show()
            tvTaskTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            tvTaskTime.text = "待开始"
            vTaskTime.gone()
            dividerVertical.gone()
            dividerVerticalTop.visibility = if (isTop) View.GONE else View.VISIBLE
            dividerVerticalBottom.visibility = if (isBottom) View.GONE else View.VISIBLE
            return
        }
        tvTaskTime.show()
        tvTaskTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        tvTaskTime.text = item.formattedTime
        vTaskTime.show()
        dividerVertical.gone()
        dividerVerticalTop.visibility = if (isTop) View.GONE else View.VISIBLE
        dividerVerticalBottom.visibility = if (isBottom) View.GONE else View.VISIBLE
    }

    /**
     * Call this once per display of a row; every step below rewrites the state left by the
     * previous bind.
     */
    fun bind(model: BrataTroScheduleTaskItemUIModel, position: Int, totalSize: Int) {
        this.item = model
        this.position = position
        this.totalSize = totalSize

        val clCard = findViewById<View>(R.id.clCard)
        clCard?.let {
            // The first row gets an 18dp top margin and every other row 8dp. The params are
            // reassigned so the view requests a new layout with the changed margin.
            val margin = if (position == 0) 18.dp else 8.dp // item dpMargin 8 ，第一个 18
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = margin
            it.layoutParams = layoutParams
        }

        findViewById<ImageView>(R.id.ivTaskIcon).apply {
            loadImageSilent(model.image)
        }

        findViewById<TextView>(R.id.tvTaskName).text = model.name

        // setStatusView must run after setTimeAndDivider and before setClickListeners, because it
        // sets the enabled state that decides whether the background listeners can fire.
        setDescribeContent(model)

        setTimeAndDivider(model)

        setStatusView(model, clCard)

        setClickListeners(model)
    }
}
