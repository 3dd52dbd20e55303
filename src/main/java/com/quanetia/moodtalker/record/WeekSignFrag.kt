/*
 * Shows a weekly sign-in screen with two lists: a row of seven weekday cells, each with a mood
 * image, and a list of day rewards, each with one normal slot and up to two Pro slots. initData
 * subscribes to the VIP store, the view model's reward and mood LiveData and the recharge event,
 * then calls loadSignMeta to start loading. A tap on a reward slot goes through receiveReward,
 * which checks status and VIP state before asking the view model to claim the reward, then shows
 * SignRewardDialog with the result. Each reward list update also runs syncTask, which may ask a
 * routed service to refresh its config.
 */
package com.quanetia.moodtalker.record

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.loading.initLoadingCover
import com.quanetia.moodtalker.record.databinding.MdrRecordFragWeekSignBinding
import com.quanetia.moodtalker.record.widget.SignRewardItemView
import com.quanetia.recyclerview.getEmptyContainer
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.entity.speech.WeekSignItemBean
import com.quanetia.xindao.entity.speech.WeekSignRewardMeta
import com.quanetia.xindao.entity.vip.isProPayment
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.event.RechargeEvent
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.event
import com.ruffian.library.widget.RView
import org.kodein.di.instance
import java.util.Calendar

class WeekSignFrag : BaseVBindingFrag<MdrRecordFragWeekSignBinding>() {

    private val viewModel: WeekSignVM by lazy { getViewModel(WeekSignVM::class.java) }
    /**
     * Read in receiveReward to decide whether a Pro slot is locked, and observed in initData to
     * show or hide the recharge button.
     */
    private val vipTime: Store<SpeechBalanceBean> by appKodein.instance("user@userVipTime")
    private val moodAdapter by lazy { MoodItemAdapter() }
    private val rewardAdapter by lazy { RewardItemAdapter() }

    /**
     * Only its session entry with type 3 is read, in syncTask.
     */
    private val userConf: Store<UserConfigBean> by appKodein.instance("user@config")

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.ivClose.setOnClickListener {
            activity?.safeBackPressed()
        }
        binding.rvWeek.adapter = moodAdapter
        binding.rvContent.adapter = rewardAdapter
        // Registers the three slot views so that taps on them reach the child click listener
        // below; unregistered views do not trigger it.
        rewardAdapter.addChildClickViewIds(
            R.id.reward_normal,
            R.id.reward_vip1,
            R.id.reward_vip2
        )
        rewardAdapter.setOnItemChildClickListener { adapter, childView, position ->
            val data = adapter.getItem(position) as? WeekSignRewardMeta ?: return@setOnItemChildClickListener
            // Slots map by signType: the first entry with signType 1 is the normal reward, and
            // entries with signType 2 fill the two Pro slots in list order. A missing entry yields
            // null, which receiveReward ignores.
            val normalReward = data.dayRewardDetailList?.find { it.signType == 1 }
            val vipRewardList = data.dayRewardDetailList?.filter { it.signType == 2 }
            when (childView.id) {
                R.id.reward_normal -> {
                    receiveReward(normalReward)
                }
                R.id.reward_vip1 -> {
                    receiveReward(vipRewardList?.getOrNull(0))
                }
                R.id.reward_vip2 -> {
                    receiveReward(vipRewardList?.getOrNull(1))
                }
            }
        }
        binding.btnRecharge.setOnClickListener {
            activity.launchConfRecharge {
                withInt("extras_style", 2)
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        initLoadingCover(rewardAdapter.getEmptyContainer(activity), viewModel)
        observe(vipTime) {
            // The recharge button is shown only to users who are not VIP.
            binding.btnRecharge.isVisible = !it.isVip()
        }
        observe(viewModel.signRewards) {
            rewardAdapter.setList(it)
            // Runs on every emission, after the adapter has the new list, so the config refresh
            // check follows each reload.
            it.syncTask()
        }
        observe(viewModel.getWeekMoodList()) {
            moodAdapter.setList(it)
        }
        observe(RechargeEvent.rechargeSuc) {
            // Only pro payments report the event.
            if (it?.type.isProPayment()) {
                event("PZQD0003")
            }
        }
        // Called after all observers are registered.
        viewModel.loadSignMeta()
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrRecordFragWeekSignBinding {
        return MdrRecordFragWeekSignBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * 领取奖励
     */
    private fun receiveReward(rewardItem: WeekSignItemBean?) {
        if (rewardItem == null) return
        // The checks run in order: null or status 2 does nothing; a Pro reward for a non-VIP user
        // is blocked unless its status is 1; status 0 shows an unlock hint; anything else is
        // claimed. For example, a non-VIP tap on a signType 2 reward with status 1 goes on to the
        // claim.
        if (rewardItem.status == 2) {
            return
        }
        if (rewardItem.signType == 2  && !vipTime.value.isVip() && rewardItem.status != 1) {
            ToastUtils.showToast("升级Pro版可额外领取~")
            return
        }
        if (rewardItem.status == 0 ) {
            ToastUtils.showToast("多多聊愈可以解锁哦~")
            return
        }
        // The callback gets the claim result. Null shows nothing; otherwise the result is
        // serialized to JSON under "extras_data" as the dialog's arguments.
        viewModel.receiveReward(rewardItem) {
            if (it != null) {
                SignRewardDialog().apply {
                    val bundle = Bundle()
                    bundle.putString("extras_data", it.toJson())
                    arguments = bundle
                }.showByFM(parentFragmentManager)
            }
        }
    }

    private fun List<WeekSignRewardMeta>?.syncTask() {
        // A null list returns before any lookup.
        this ?: return
        // Finds the first day whose detail list holds an entry with status 1.
        val findUnReceive = find { reward -> reward.dayRewardDetailList?.find { re -> re.status == 1 } != null }
        val chatConfig =  userConf.value?.sessionTypeVOS?.find { it.type == 3 }
        // The refresh runs only when no day has such an entry and the user config has a session
        // entry of type 3.
        if (findUnReceive == null && chatConfig != null) {
            // 没有状态为1的奖励时刷新聊愈配置
            val navigation = ARouter.getInstance().build("/bratatro/router").navigation()
            // When navigation returns null, the route path and the expected interface name are
            // logged.
            if (navigation == null) {
                Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
            }
            val router = navigation as IBrataTroRouter?
            router!!.refreshConf(type = 2)
        }
    }

    /**
     * Binds one cell per weekday. A non-empty item is loaded with loadImageSilent, and an empty
     * one gets a placeholder drawable.
     */
    class MoodItemAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.mdr_record_item_sign_week) {

        private val weekDays = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
        /**
         * DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so curWeekDay - 2 turns Monday into
         * index 0. It is read once per adapter instance.
         */
        private val curWeekDay by lazy {
            val calendar = Calendar.getInstance()
            calendar.get(Calendar.DAY_OF_WEEK)
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            val tvDay = holder.getView<TextView>(R.id.tv_day)
            val ivMood = holder.getView<ImageView>(R.id.iv_mood)
            val iVToday = holder.getView<View>(R.id.iv_today)
            // Header views are subtracted so that position 0 is Monday and matches weekDays.
            val position = holder.bindingAdapterPosition - headerLayoutCount

            tvDay.text = weekDays.getOrNull(position)

            // This highlights today's cell. On Wednesday curWeekDay is 4, so position 2 matches.
            // Sunday gives 1 - 2 = -1, which matches no position, hence the separate check for
            // position 6.
            if ((curWeekDay == Calendar.SUNDAY && position == 6) || curWeekDay - 2 == position) {
                tvDay.setTextColor(0xFF323434.toInt())
                iVToday.isVisible = true
            } else {
                tvDay.setTextColor(0xFF979B9B.toInt())
                iVToday.isVisible = false
            }

            if (item.isNotEmpty()) {
                ivMood.loadImageSilent(item)
            } else {
                ivMood.setImageResource(
                    if (curWeekDay == Calendar.SUNDAY || curWeekDay - 2 > position) {
                        R.drawable.ic_record_sign_failed
                    } else {
                        R.drawable.ic_record_sign_future
                    }
                )
            }
        }
    }

    class RewardItemAdapter : BaseQuickAdapter<WeekSignRewardMeta, BaseViewHolder>(R.layout.mdr_record_item_sign_task) {

        /**
         * Injected separately from the fragment's store, with the same tag.
         */
        private val vipTime: Store<SpeechBalanceBean> by appKodein.instance("user@userVipTime")

        override fun convert(holder: BaseViewHolder, item: WeekSignRewardMeta) {
            val tvDay = holder.getView<TextView>(R.id.tv_day)
            val normalRewardView = holder.getView<SignRewardItemView>(R.id.reward_normal)
            val vipRewardView1 = holder.getView<SignRewardItemView>(R.id.reward_vip1)
            val vipRewardView2 = holder.getView<SignRewardItemView>(R.id.reward_vip2)

            // The 20dp span covers every character except the trailing one, so for day 7 only the
            // "7" in "7天" is enlarged.
            tvDay.text = SpannableString("${item.day}天").apply {
                setSpan(AbsoluteSizeSpan(20, true), 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            item.dayRewardDetailList?.find { it.signType == 1 }.let {
                if (it != null) {
                    normalRewardView.isVisible = true
                    normalRewardView.showReward(it, false)
                } else {
                    // Invisible rather than gone, so a missing slot keeps its space and the
                    // columns of every row stay aligned.
                    normalRewardView.isInvisible = true
                }
            }
            val vipRewardList = item.dayRewardDetailList?.filter { it.signType == 2 }
            vipRewardList?.getOrNull(0).let {
                if (it != null) {
                    vipRewardView1.isVisible = true
                    // Only the first Pro slot gets the non-VIP flag; the second slot always passes
                    // false.
                    vipRewardView1.showReward(it, !vipTime.value.isVip())
                } else {
                    vipRewardView1.isInvisible = true
                }
            }
            vipRewardList?.getOrNull(1).let {
                if (it != null) {
                    vipRewardView2.isVisible = true
                    vipRewardView2.showReward(it, false)
                } else {
                    vipRewardView2.isInvisible = true
                }
            }
            val lineView = holder.getView<RView>(R.id.line_ver)
            val lineViewHor = holder.getView<View>(R.id.line_hor)
            // Unlike MoodItemAdapter, this position is used without subtracting headers and is
            // compared against the data item count.
            val pos = holder.bindingAdapterPosition
            // The last row hides the horizontal line and uses the end colors; the first row uses
            // the center colors, and rows between them use the center colors reversed.
            lineViewHor.isGone = pos == getDefItemCount() - 1
            if (pos == getDefItemCount() - 1) {
                lineView.helper.setBackgroundColorNormalArray(endColorArr)
            } else {
                if (pos == 0) {
                    lineView.helper.setBackgroundColorNormalArray(centerColorArr)
                } else {
                    lineView.helper.setBackgroundColorNormalArray(centerColorArr.reversedArray())
                }
            }
        }

        /**
         * Color pairs passed to the RView helper as its normal background colors; the value above
         * the Int range needs toInt.
         */
        private val endColorArr = intArrayOf(0x66DFEBCD, 0x00DFEBCD)
        private val centerColorArr = intArrayOf(0x66DFEBCD, 0x99DFEBCD.toInt())
    }
}
