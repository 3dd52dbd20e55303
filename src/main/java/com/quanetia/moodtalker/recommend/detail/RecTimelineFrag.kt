/*
 * Shows a three-slot gift timeline driven by the parent RecDetailVM. Each giftList change redraws
 * the item views and shortens a progress bar from its end, based on the first gift whose receive
 * is 0 and its remaining unlock time. Each selectIndex change highlights the matching slot. Taps
 * post a new selectIndex, and an item's countdown end asks the view model to receive that gift.
 */
package com.quanetia.moodtalker.recommend.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.quanetia.collection.findIndexed
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.recommend.databinding.MdrRecommendFragDetailTimelineBinding
import com.quanetia.moodtalker.recommend.widget.TimelineItemView
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.recommend.RecGiftBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.route.util.timeProvider

/**
 * 缘分详情中的时间线
 */
class RecTimelineFrag : BaseVBindingFrag<MdrRecommendFragDetailTimelineBinding>() {

    private val viewModel by lazy { getParentViewModel<RecDetailVM>() }

    /**
     * Slots map to gift positions 0, 1 and 2 in this order, and gifts past the third get no view.
     */
    private val itemViews: Array<TimelineItemView> by lazy {
        with(binding) { arrayOf(itemFirst, itemSecond, itemThird) }
    }

    /**
     * The bar's width is the screen width capped at 375dp, times 0.84, minus 4dp. On a 375dp
     * screen that is 311dp, and the segments below use 25%, 37.5% and 37.5% of it.
     */
    private val totalWidth: Float by lazy { phoneScreenWidth().coerceAtMost(getDp(375)) * 0.84f - getDp(4) }

    private fun itemClick(index: Int) {
        val previous = viewModel.giftList.value?.getOrNull(index) ?: return
        // receive 3 only shows a toast, and 1 or 2 selects at once. Any other value selects only
        // if no earlier gift still has receive 0 or 1.
        when (previous.receive) {
            3 -> ToastUtils.showToast("等待时间太久，这个礼包过期啦")
            1, 2 -> {
                viewModel.selectIndex.postValue(index)
            }
            else -> {
                val needToUnLock = viewModel.giftList.value?.findIndexed {
                    it.receive == 0 || it.receive == 1
                }
                if (needToUnLock?.second != null && needToUnLock.first < index) {
                    ToastUtils.showToast("先开启前面的礼盒吧")
                } else {
                    viewModel.selectIndex.postValue(index)
                }
            }
        }
    }

    private fun onCountdownEnd(gift: RecGiftBean?) {
        // A null gift or a missing or non-positive unLockTime is ignored, so the assertion below
        // only sees a present gift.
        if ((gift?.unLockTime ?: 0L) > 0) {
            viewModel.receiveGift(gift!!)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        viewModel.giftList.observe(this) {
            // The pair is read as the position and gift of the first entry with receive 0.
            val needToUnLock = viewModel.giftList.value?.findIndexed {
                it.receive == 0
            }
            itemViews.forEachIndexed { index, view ->
                val giftBean = it?.getOrNull(index)
                if (giftBean != null) {
                    // The flag is true when a receive-0 gift sits before this slot.
                    view.showGiftItem(giftBean, needToUnLock?.second != null && needToUnLock.first < index)
                }
            }

            val gift = needToUnLock?.second
            when {
                // With no pending gift, the bar ends 2dp from the edge and covers every segment.
                needToUnLock == null || gift == null -> binding.vTimePr.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // 把时间线的条设置为最后一个item的位置
                    marginEnd = getDp(2)
                }
                needToUnLock.first == 2 -> {
                    // 待开启的礼盒在第三格，按剩余时长占30分钟(30*60*1000=1800000L)的比例计算长度
                    val progress =
                        ((gift.unLockTime ?: timeProvider.serverTime) - timeProvider.serverTime).toFloat() / 1800000L
                    // Remaining time over 30 minutes scales the third segment. For example, 15
                    // minutes left on a 311dp bar gives about 58dp hidden, so marginEnd is about
                    // 60dp. A null unLockTime gives progress 0.
                    val width = totalWidth * 0.375f * progress
                    binding.vTimePr.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginEnd = (getDp(2) + width).toInt()
                    }
                }
                needToUnLock.first == 1 -> {
                    // 待开启的礼盒在第二格，按剩余时长占30分钟(30*60*1000=1800000L)的比例计算长度
                    val progress =
                        ((gift.unLockTime ?: timeProvider.serverTime) - timeProvider.serverTime).toFloat() / 1800000L
                    val width = totalWidth * 0.375f
                    binding.vTimePr.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        // The whole third segment stays hidden, plus the unexpired fraction of the
                        // second.
                        marginEnd = (getDp(2) + width + progress * width).toInt()
                    }
                }
                else -> {
                    // 待开启的礼盒在第一格，按剩余时长占20分钟(20*60*1000=1200000L)的比例计算长度
                    val firstProgress = (totalWidth * 0.25f)
                    val width2 = totalWidth * 0.375f
                    val progress =
                        ((gift.unLockTime ?: timeProvider.serverTime) - timeProvider.serverTime).toFloat() / 1200000L
                    val width = progress * firstProgress
                    binding.vTimePr.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        // Both later segments stay hidden, plus the unexpired fraction of the
                        // first. With 10 of 20 minutes left, that is 2 + 233.25 + 38.9, about
                        // 274dp.
                        marginEnd = (getDp(2) + width2 + width2 + width).toInt()
                    }
                }
            }
        }
        viewModel.selectIndex.observe(this) {
            // A null selectIndex clears the highlight on every slot.
            itemViews.forEachIndexed { index, view ->
                view.changeSelected(it != null && it == index)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        itemViews.forEachIndexed { index, view ->
            view.setOnClickListener { itemClick(index) }
            // Each slot's countdown end routes through onCountdownEnd, which may start receiving
            // the gift.
            view.onCountdownEnd = ::onCountdownEnd
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrRecommendFragDetailTimelineBinding =
        MdrRecommendFragDetailTimelineBinding.inflate(inflater, container, false)
}
