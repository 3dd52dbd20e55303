/*
 * Shows one chapter of a 21-day plan as a calendar: a reward link, a title line, and a week view
 * of day entries with stage summaries placed between them. initView reads the arguments, adjusts
 * for window insets and hides the views that fade in later. It also wires the day-click routing
 * and then asks the shared view model for data. initData observes planDayDetail and renders each
 * non-null value. The TYPE argument picks the mode: 1 shows a date range and fades views in at
 * once and lets any day be opened; any other value types out a title first and blocks days the
 * user has not reached.
 */
package com.quanetia.xindao.lifeplan

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.util.TimeUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyPlanBean
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyTodoListMeta
import com.quanetia.xindao.entity.lifeplan.LifePlanWeekDetailBean
import com.quanetia.xindao.entity.post.UserLifePlanShowDayEndMetaBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragCalendarBinding
import com.quanetia.xindao.lifeplan.todolist.LifePlanDayListNewDialog
import com.quanetia.xindao.route.path.APathWebapp

class LifePlanCalendarFrag : BaseVBindingFrag<MdrLifeplanFragCalendarBinding>() {

    companion object {

        /**
         * A null chapterId is stored as 0, which getTargetChapterId treats as absent.
         */
        fun newInstance(chapterId: Long?, intExtra: Int) = LifePlanCalendarFrag().apply {
            arguments = Bundle().apply {
                putLong("chapterId", chapterId ?: 0)
                putInt("TYPE", intExtra)
            }
        }
    }

    private var type = 0

    /**
     * Obtained through rootActivity on first use, so this fragment reads the same planDayDetail
     * and calendarPlanDetail that its requests fill.
     */
    private val viewModel by lazy { rootActivity.getViewModel(LifePlanMainVM::class.java) }

    /**
     * Stays 0 until initView reads the arguments; it is only null if the fragment has no arguments
     * Bundle.
     */
    private var chapterId: Long? = 0
    /**
     * A positive argument wins; otherwise it falls back to the chapterId from
     * getLifePlanUserRebornInfo(), and to 0 if that is also missing.
     */
    private fun getTargetChapterId(): Long {
        return if ((chapterId ?: 0) > 0L) {
            chapterId!!
        } else {
            getLifePlanUserRebornInfo()?.chapterId ?: 0
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrLifeplanFragCalendarBinding {
        return MdrLifeplanFragCalendarBinding.inflate(inflater, viewGroup, false)

    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.planDayDetail) {
            it ?: return@observe
            // When rewardContent is empty the reward text is not touched, so any earlier text
            // stays.
            if (!it.rewardContent.isNullOrEmpty()) {
                val span = SpannableString("🏆${it.rewardContent}").apply {
                    setSpan(
                        UnderlineSpan(),
                        1,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.reward.text = span
            }

            // Visibility follows rewardLink, not rewardContent; INVISIBLE keeps the row's space in
            // the layout.
            binding.reward.visibility = if (it.rewardLink.isNullOrEmpty()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

            binding.descTv.text = it.planName
            // The "yyyy.M.d" pattern does not pad month or day; a missing time is formatted as 0.
            binding.titleTimeTv.text = " ${
                (TimeUtils.date2String(
                    it.stageBeginTime ?: 0,
                    "yyyy.M.d"
                ))
            } - ${
                (TimeUtils.date2String(
                    it.stageEndTime ?: 0,
                    "yyyy.M.d"
                ))
            } "

            // In mode 1 all four views fade in over 500 ms right away; titleTimeTv is only shown
            // in this mode, so only this branch fades it.
            if (type == 1) {
                binding.descTv.animate()
                    .alpha(1f)
                    .setDuration(500).start()
                binding.star1Iv.animate()
                    .alpha(1f)
                    .setDuration(500).start()
                binding.star2Iv.animate()
                    .alpha(1f)
                    .setDuration(500).start()
                binding.titleTimeTv.animate()
                    .alpha(1f)
                    .setDuration(500).start()
            } else {
                // The fade runs only after the typed title finishes; onDestroyView clears this
                // listener.
                binding.titleTv.textEndListener = SafeTask(this) {
                    binding.descTv.animate()
                        .alpha(1f)
                        .setDuration(500).start()
                    binding.star1Iv.animate()
                        .alpha(1f)
                        .setDuration(500).start()
                    binding.star2Iv.animate()
                        .alpha(1f)
                        .setDuration(500).start()
                }
                binding.titleTv.speedRatio = 0.8f
                binding.titleTv.showText("21天重启人生计划 ", true)
            }

            // Copies planList so the summary rows can be inserted without changing the observed
            // bean's list.
            val planList = arrayListOf<LifePlanDailyPlanBean>()
            val summaryList = it.summaryList
            it.planList?.let { item ->
                planList.addAll(item)
            }
            // Stage summaries go after day 7, after day 14 and at the end of the list
            summaryList?.find { stage ->
                stage.stageNum == 1
            }?.run {
                // stageNum!! cannot throw here because find only matched an entry with stageNum ==
                // 1.
                val bean = LifePlanDailyPlanBean(
                    7,
                    summaryInfo?.replace("\\n", "\n"),
                    stageNum!!,
                    summaryTime
                )
                // With 21 days, index 7 sits right after day 7 (indices 0-6), and the list grows
                // to 22; with fewer than 7 days the summary is appended.
                if (planList.size >= 7) {
                    planList.add(7, bean)
                } else {
                    planList.add(bean)
                }
            }
            summaryList?.find { stage ->
                stage.stageNum == 2
            }?.run {
                val bean = LifePlanDailyPlanBean(
                    14,
                    summaryInfo?.replace("\\n", "\n"),
                    stageNum!!,
                    summaryTime
                )
                // Index 15 rather than 14 because the stage-1 row moved days 8-14 to indices 8-14,
                // so 15 follows day 14; with 22 items it lands there, otherwise it is appended.
                if (planList.size >= 15) {
                    planList.add(15, bean)
                } else {
                    planList.add(bean)
                }
            }
            summaryList?.find { stage ->
                stage.stageNum == 3
            }?.run {
                // Uses the last day's dayNum from the original list, or 21 when there are no days.
                val bean = LifePlanDailyPlanBean(
                    it.planList?.lastOrNull()?.dayNum ?: 21,
                    summaryInfo?.replace("\\n", "\n"),
                    stageNum!!,
                    summaryTime
                )
                planList.add(bean)
            }
            binding.weekView1.setData(planList)
            // Waits 500 ms before the week view's appear animation; the flag passed is true in
            // every mode except 1.
            safeRunOnMainDelay({
                binding.weekView1.animateAppear(type != 1) {}
            }, 500)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Moves the back icon below the status bar and pads the content by the navigation bar plus
        // 75dp; returning the insets unchanged lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusInset = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.backIv.layoutParams = (binding.backIv.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = statusInset.top
            }
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.contentLinear.setPadding(
                binding.contentLinear.paddingLeft,
                binding.contentLinear.paddingTop,
                binding.contentLinear.paddingRight,
                bottomInset.bottom + 75.dp
            )
            insets
        }
        // Must run before the getTargetChapterId() calls at the end of this method, or they would
        // always take the fallback.
        chapterId = arguments?.getLong("chapterId")
        type = arguments?.getInt("TYPE") ?: 0
        if (type == 1) {
            binding.titleTv.gone()
            binding.titleTimeTv.show()
        } else {
            binding.titleTv.show()
            binding.titleTimeTv.gone()
        }
        binding.backIv.setOnClickListener {
            activity?.finish()
        }
        // Starts these views transparent so the animations in initData can fade them in.
        binding.descTv.alpha = 0f
        binding.star1Iv.alpha = 0f
        binding.star2Iv.alpha = 0f
        binding.titleTimeTv.alpha = 0f
        // An item with type 0 is a day; types 1, 2 and 3 are the stage summaries and open a review
        // for day 7, 14 or 21.
        binding.weekView1.setOnDayItemClickListener { clickDay, data ->
            if (data.type == 0) {
                // Items without a version are handled as "v1" and open the older day list dialog;
                // any other version goes through showNewTodolist.
                val version = data.version ?: "v1"
                val clickDayNum = data.dayNum ?: 0
                // dayNum is 1-based, so day 3 reads index 2; a missing dayNum gives index -1 and
                // getOrNull returns null.
                val clickDayDetail = viewModel.calendarPlanDetail.value?.trajectoryInfoList?.getOrNull(clickDayNum - 1)
                val userReboot = getLifePlanUserRebornInfo()
                val userRebootDayNum = userReboot?.dayNum ?: 0
                if (type != 1) {
                    // A day opens only if the user has reached it: a user on day 5 can open day 5
                    // but gets the toast for day 6.
                    if (userRebootDayNum >= clickDayNum) {
                        if (version == "v1") {
                            LifePlanDayListDialog.newInstance(
                                getTargetChapterId(),
                                clickDayNum
                            ).show(rootActivity)
                        }else{
                            showNewTodolist(clickDayDetail, clickDayNum)
                        }
                    } else {
                        ToastUtils.showToast("这一天还未解锁")
                    }
                } else {
                    if (version == "v1") {
                        LifePlanDayListDialog.newInstance(
                            getTargetChapterId(),
                            clickDayNum
                        ).show(rootActivity)
                    }else{
                        showNewTodolist(clickDayDetail, clickDayNum)
                    }
                }
            } else if (data.type == 1) {
                LifePlanReviewFrag.newInstance(
                    UserLifePlanShowDayEndMetaBean(
                        7,
                        getTargetChapterId(),
                        1,
                        1,
                        1
                    )
                ).show(rootActivity)
            } else if (data.type == 2) {
                // Unlike the other two stages, this review is shown through childFragmentManager.
                LifePlanReviewFrag.newInstance(
                    UserLifePlanShowDayEndMetaBean(
                        14,
                        getTargetChapterId(),
                        2,
                        1,
                        1
                    )
                ).showByFM(childFragmentManager)
            } else if (data.type == 3) {
                LifePlanReviewFrag.newInstance(
                    UserLifePlanShowDayEndMetaBean(
                        21,
                        getTargetChapterId(),
                        3,
                        2,
                        1
                    )
                ).show(rootActivity)
            }
        }
        // Both requests use the same resolved chapter id; only getLastDetail gets the mode flag.
        viewModel.getLastDetail(getTargetChapterId(), type == 1)
        viewModel.getPlanDetail(getTargetChapterId())
        binding.reward.setOnClickListener {
            // Reads rewardLink at click time, so the newest observed value is used.
            APathWebapp.entryWebapp(context, viewModel.planDayDetail.value?.rewardLink)
        }
    }

    override fun onDestroyView() {
        // Clearing the listener keeps a typing animation that ends later from running the fade
        // task after the view is gone.
        binding.titleTv.textEndListener = null
        super.onDestroyView()
    }

    /**
     * Shows a share screen for a finished v2 day and the new to-do dialog otherwise. A null
     * detail, or a null or low taskProgress, opens the dialog; taskProgress 9 or more opens the
     * share screen with "v2". For example, 9 shares and 8 opens the dialog.
     */
    fun showNewTodolist(detail: LifePlanWeekDetailBean?, clickDayNum: Int) {
        if (detail == null) {
            LifePlanDayListNewDialog.newInstance(getTargetChapterId(), clickDayNum).show(rootActivity)
        } else {
            if ((detail.taskProgress ?: 0) >= 9) {
                LifePlanToDoListShareFrag.newInstance(
                    LifePlanDailyTodoListMeta(
                        detail.dailyTopic,
                        clickDayNum, "v2", null, null, null
                    )
                )
                    .show(rootActivity, null, true, true)
            } else {
                LifePlanDayListNewDialog.newInstance(getTargetChapterId(), clickDayNum).show(rootActivity)
            }
        }
    }
}
