/*
 * Shows a full-screen celebration dialog for either a finished day of tasks or a finished stage,
 * chosen from the shared finish record `lifePlanDayTaskFinishSaved`. `initData` reads that record,
 * fills the texts through `setData`, then waits one `time` (500 ms) before `showFriend` slides in
 * three animals. The last animal's end action calls `nextShow`, which reveals the title,
 * description and button and later starts the flower animation. The button's handler picks between
 * opening the review, posting the next day number, or just closing. `onDestroyView` clears the
 * shared record.
 */
package com.quanetia.xindao.lifeplan

import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.ui.configStatusBar
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanDayFinishBinding
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.router.base.SimpleDialogFragmentProvider

/**
 * 人生计划完成任务完成动画弹框
 *
 * - 今天任务完成动画
 * - 完成第X阶段动画
 */
class LifePlanDayFinishDialog : BaseVBDialogFrag<MdrLifeplanDayFinishBinding>() {

    /**
     * Base duration in milliseconds for every step in this dialog, also used as the pause before
     * the animals and before the flower.
     */
    val time = 500L

    /**
     * True for the stage-finished variant and false for the day-finished one; set once in
     * `initData` and read by `setData`, `nextShow` and the click handler.
     */
    var isStageType = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): MdrLifeplanDayFinishBinding {
        return MdrLifeplanDayFinishBinding.inflate(inflater, parent, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BaseFillDialog).apply {
            window?.apply {
                // Dims the screen behind the dialog to 85% so the animations stand out.
                setDimAmount(0.85f)
                setWindowAnimations(R.style.AlphaInOutAnim)
                setGravity(Gravity.CENTER)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                configStatusBar(1)
                setCanceledOnTouchOutside(true)
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // With no finish record there is nothing to show, so the dialog closes before any text or
        // animation is set up.
        if (lifePlanDayTaskFinishSaved.value == null) {
            safeDismiss()
            return
        }
        // A null `completeType` counts as 0, so a record without it is treated as a finished day.
        isStageType = (lifePlanDayTaskFinishSaved.value?.completeType ?: 0) > 0
        setData()
        safeRunOnMainDelay({
            showFriend()
        }, time.toInt())

    }

    /**
     *  小动物和玩偶出现动画 透明度 动画时间0.5s 渐入
     */
    private fun showFriend() {
        binding.ivBear.apply {
            // Places the bear one own-width to the left of its laid-out spot. If width is still 0
            // when this runs, the bear only fades in place.
            translationX = -width.toFloat()
            alpha = 0f
            animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(time)
                .setStartDelay(0)
                .start()
        }

        binding.ivDeer.apply {
            translationY = height.toFloat()
            alpha = 0f
            animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(time)
                .setStartDelay(time / 2)
                .start()
        }

        binding.ivFox.apply {
            translationX = width.toFloat()
            alpha = 0f
            animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(time)
                .setStartDelay(time)
                .withEndAction {
                    //  任务完成 或者 阶段完成动画
                    nextShow()
                }
                .start()
        }

    }

    private fun setData() {
        if (isStageType) {
            //  完成第x阶段
            binding.btnFinish.setBackgroundResource(R.drawable.lifeplan_finish_btn_all)
            // A null `stageNum` becomes the text "null" here. For stageNum 3 the text is "重启人生计划 第
            // 3 阶段". The prefix holds no digits, so `indexOf` finds the number itself and colours
            // it.
            val stageNumString = lifePlanDayTaskFinishSaved.value?.stageNum.toString()
            val builder = SpannableStringBuilder().apply {
                append("重启人生计划 第 $stageNumString 阶段")
                val start = indexOf(stageNumString)
                val end = start + stageNumString.length
                setSpan(
                    ForegroundColorSpan("#E29300".safeColor()),
                    start,
                    end,
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvDesc.text = builder
            binding.btnFinish.text =
                if (lifePlanDayTaskFinishSaved.value?.isStandard == 1) "进入回顾" else "完成"

        } else {
            //  完成第几天任务
            val dayNum = lifePlanDayTaskFinishSaved.value?.dayNum ?: getLifePlanGoingDayNum()
            binding.tvTitle.text = "Day.${dayNum} 任务圆满完成！"
            binding.btnFinish.text = "明天见"
            val builder = SpannableStringBuilder().apply {
                append("明天 7:30 将开启新任务！")
                // In "明天 7:30 将开启新任务！" the time starts at index 3, so indices 3 to 7 are coloured.
                val start = indexOf("7:30")
                val end = start + 4
                setSpan(
                    ForegroundColorSpan("#E29300".safeColor()),
                    start,
                    end,
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvDesc.text = builder
        }
    }

    /**
     *  显示标题、描述和按钮动画，随后播放花朵动画
     */
    private fun nextShow() {
        if (isStageType) {
            showAll()
        } else {
            showDay()
        }
        //desc 和按钮也有动画
        binding.tvDesc.apply {
            alpha = 0f
            // Description and button start hidden and fade in together with the title wipe, all
            // over one `time`. The button also grows from zero scale.
            animate().alpha(1f).setDuration(time).start()
        }
        binding.btnFinish.apply {
            scaleX = 0f
            scaleY = 0f
            alpha = 0f
            animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(time).start()
        }
        // The flower PAG asset starts one `time` after the text animations begin, so it plays once
        // they have finished.
        safeRunOnMainDelay({
            binding.pagFlower.openAssets("lifeplan_finish_flower.pag")
        }, time.toInt())
    }

    private fun showDay() {
        binding.llTitle.showTitleWithWipeAnimation()
        binding.btnFinish.setBackgroundResource(R.drawable.lifeplan_day_finish_btn)
    }


    private fun showAll() {
        binding.ivFinishAll.showTitleWithWipeAnimation()
        //  出来个渐变
        binding.ivFinishAllLight.animate().alpha(1f).setDuration(time).start()

    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnFinish.setOnClickListener {
            // Stage dialogs whose record asks for `gotoStage` open the review screen with the
            // record, then close. The button label depends on `isStandard` instead.
            if (isStageType && lifePlanDayTaskFinishSaved.value?.gotoStage == true) {
                LifePlanReviewFrag.newInstance(lifePlanDayTaskFinishSaved.value!!, true)
                    .show(rootActivity, null, true, true)
                safeDismiss()
                return@setOnClickListener
            }
            if (!isStageType) {
                //点击明天见 切换方案到明天 然后关闭
                BrataTroEvent.lifePlanSeeTomorrow.postValue(
                    (lifePlanDayTaskFinishSaved.value?.dayNum ?: getLifePlanGoingDayNum()) + 1
                )
                safeDismiss()
                return@setOnClickListener
            }
            //点击完成 关闭
            safeDismiss()
        }
    }

    // 扩展函数：从中间向两边扩散显示文字
    private fun View.showTitleWithWipeAnimation() {
        // Runs after layout so width and height are measured. For width 300, `centerX` is 150 and
        // the animation grows the clip to 150 on each side.
        this.post {
            val width = this.width
            val height = this.height
            val centerX = width / 2

            val clipAnim = ValueAnimator.ofInt(0, centerX).apply {
                this.duration = time
                addUpdateListener { animator ->
                    val progress = animator.animatedValue as Int
                    val left = centerX - progress
                    val right = centerX + progress
                    // At progress 50 the visible strip spans x 100 to 200, widening outward from
                    // the centre until it covers the full width.
                    this@showTitleWithWipeAnimation.clipBounds = Rect(left, 0, right, height)
                }
            }

            // 从中间一条空白区域开始显示
            this.clipBounds = Rect(centerX, 0, centerX, height)
            this.alpha = 1f

            clipAnim.start()
        }
    }

    override fun onDestroyView() {
        // Clearing the shared record means a later dialog does not replay this finish; `initData`
        // then sees null and dismisses.
        lifePlanDayTaskFinishSaved.postValue(null)
        binding.llTitle.removeCallbacks(null)
        super.onDestroyView()
    }

    /**
     * Registers the dialog with ARouter under this path so it can be created by route instead of
     * by class.
     */
    @Route(path = "/lifeplan/finish")
    class Provider : SimpleDialogFragmentProvider<LifePlanDayFinishDialog>(LifePlanDayFinishDialog::class.java)
}
