/*
 * Weekly mood section of the record screen: a date label, a seven-cell mood strip, a monthly
 * button and an embedded discount fragment resolved through the router. weekStartTime from the
 * parent's HomeRecordListVM drives both the date text and each cell's day offset. loadWeekMood
 * reloads the data on every resume and whenever MoodTalkerEvent.endResult emits. MoodItemAdapter
 * renders one cell per day and styles today, the later days of the current week and all other days
 * differently. Tapping a cell's background opens the weekly report dialog.
 */
package com.quanetia.moodtalker.record

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.moodtalker.record.databinding.MdrRecordFragHomeWeekBinding
import com.quanetia.util.TimeUtils
import com.quanetia.xindao.entity.speech.SpeechReqTempBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.ruffian.library.widget.RView
import java.util.Calendar

class HomeRecordWeekFrag : BaseVBindingFrag<MdrRecordFragHomeWeekBinding>() {

    /**
     * Taken from the parent through getParentViewModel instead of being created here.
     */
    private val viewModel by lazy { getParentViewModel<HomeRecordListVM>() }

    private val moodAdapter by lazy { MoodItemAdapter() }

    /**
     * Resolved lazily the first time initView places it. The /vip/discountFrag route must yield a
     * SimpleFragmentProvider, because a missing provider is only logged before the !! assertion
     * throws.
     */
    private val discountTime by lazy {
        val provider = ARouter.getInstance().build("/vip/discountFrag").navigation()
        if (provider == null) {
            Log.e(
                "aRoute",
                "route not found: /vip/discountFrag, target=${SimpleFragmentProvider::class.java.name}"
            )
        }
        (provider as SimpleFragmentProvider<*>?)!!.create(this) as Fragment
    }

    private fun showWeekDate(timestamp: Long?) {
        binding.tvDate.text = viewModel.getWeekDateStr(timestamp)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.weekStartTime) {
            showWeekDate(it)
        }

        // 监听结束结果，刷新本周心情列表
        observe(MoodTalkerEvent.endResult) {
            viewModel.loadWeekMood()
        }

        // Only v_back is registered for child clicks, so taps elsewhere in a cell are not handled
        // by this listener.
        moodAdapter.addChildClickViewIds(R.id.v_back)
        moodAdapter.setOnItemChildClickListener { adapter, _, position ->
            if ((adapter.getItem(position) as SpeechReqTempBean?) == null) return@setOnItemChildClickListener
            // The dialog is created without the tapped item, so every non-empty cell opens the
            // same report.
            val provider = ARouter.getInstance().build("/record/weeklyReportDialog").navigation()
            if (provider == null) {
                Log.e(
                    "aRoute",
                    "route not found: /record/weeklyReportDialog, target=${DialogFragmentProvider::class.java.name}"
                )
            }
            val dialog = (provider as DialogFragmentProvider?)!!.create(
                this@HomeRecordWeekFrag
            ) as BaseDialogFragment
            dialog.showByFM(parentFragmentManager)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.rvWeek.adapter = moodAdapter
        binding.btnMonthly.setOnClickListener {
            navigation("/record/monthlyPager")
        }

        // The discount fragment is added only when the container is empty, so a child fragment
        // restored after recreation is kept rather than a second one being placed.
        // commitAllowingStateLoss lets the commit go through even after state was saved.
        val fragmentId = R.id.frag_discount
        var lastFrag = childFragmentManager.findFragmentById(fragmentId)
        if (lastFrag == null) {
            childFragmentManager.beginTransaction().apply {
                lastFrag?.let { remove(it) }
                replace(fragmentId, discountTime)
            }.commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the monthly page or the report refreshes the
        // strip.
        viewModel.loadWeekMood()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrRecordFragHomeWeekBinding =
        MdrRecordFragHomeWeekBinding.inflate(inflater, viewGroup, false)

    inner class MoodItemAdapter : BaseQuickAdapter<SpeechReqTempBean, BaseViewHolder>(
        R.layout.mdr_record_item_mood_week
    ) {

        private val weekDays = arrayOf("日", "一", "二", "三", "四", "五", "六")

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is read once per adapter. On a
        // Wednesday it is 4, giving dayIndex 3, which matches the Sunday-first weekDays order.
        private val curWeekDay by lazy {
            Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        }

        // 0:周日 1:周一...
        private val dayIndex by lazy {
            curWeekDay - 1
        }

        private val oneDayTime by lazy {
            // 1000 * 3600 is computed as Int, and the 24L factor makes the product Long:
            // 86,400,000 ms.
            1000 * 3600 * 24L
        }

        private fun isCurWeek(): Boolean {
            // True only while the displayed week starts at curSundayTime. Every other week,
            // earlier or later, falls to the else branch in convert.
            return viewModel.curSundayTime == viewModel.weekStartTime.value
        }

        override fun convert(holder: BaseViewHolder, item: SpeechReqTempBean) {
            val backView = holder.getView<RView>(R.id.v_back)
            val coverIv = holder.getView<ImageView>(R.id.iv_cover)
            val curDayTv = holder.getView<TextView>(R.id.tv_date)
            val weekDayTv = holder.getView<TextView>(R.id.tv_day)
            val moodIv = holder.getView<ImageView>(R.id.iv_mood)

            // Subtracting the header count turns the adapter position into a day index from 0 to
            // 6. An index outside that range gets a null label through getOrNull.
            val index = holder.bindingAdapterPosition - headerLayoutCount
            weekDayTv.text = weekDays.getOrNull(index)

            // weekStartTime must already hold a value. Index 2 adds 172,800,000 ms to reach the
            // Tuesday, and "d" formats that as the day of the month.
            val startTimeMs = viewModel.weekStartTime.value!! + oneDayTime * index
            curDayTv.text = TimeUtils.date2String(startTimeMs, "d")

            // 7天分别加载对应列表-item的心情
            if (item.newIcon.isNullOrEmpty()) {
                // Resource 0 clears an icon a recycled holder may still show.
                moodIv.setImageResource(0)
            } else {
                moodIv.loadImageSilent(item.newIcon)
            }

            when {
                // 今天
                isCurWeek() && dayIndex == index -> {
                    backView.helper.setBackgroundColorNormal(0xff43b7af.toInt())
                    coverIv.setImageResource(R.drawable.bg_record_week_selected)
                    curDayTv.setTextColor(-0x1)
                    weekDayTv.setTextColor(-0x1)
                }
                // 未来时间
                isCurWeek() && dayIndex < index -> {
                    // Later days of the current week have their cover cleared and keep the same
                    // text colour as today.
                    backView.helper.setBackgroundColorNormal(0xffe3ebe9.toInt())
                    coverIv.setImageResource(0)
                    curDayTv.setTextColor(-0x1)
                    weekDayTv.setTextColor(-0x1)
                }
                // 过去时间
                else -> {
                    // Covers earlier days of the current week and every day of any other week.
                    backView.helper.setBackgroundColorNormal(-0x1)
                    coverIv.setImageResource(R.drawable.bg_record_week_normal)
                    curDayTv.setTextColor(0xff646868.toInt())
                    weekDayTv.setTextColor(0xff323434.toInt())
                }
            }
        }
    }
}
