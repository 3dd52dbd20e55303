/*
 * Fills a weekly-report screen from the parent view model and the user info, then offers four
 * share channels in a list. The title and description depend on the report's heal status and next
 * weekly date. Views are hidden by resetView and revealed by a staged entrance animation that runs
 * only while the fragment is resumed. A share tap records the channel and a timestamp; onShareSuc
 * logs one event, either from the share SDK's success callback or from onStart when the user
 * returns more than successTime ms after the tap. Taps before detailInfo has produced shareInfo
 * only show a toast.
 */
package com.quanetia.moodtalker.bratatro.report

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.DateUtils
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragReportFutureBinding
import com.quanetia.ui.isAlive
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.xindao.entity.share.ShareItem
import com.quanetia.xindao.entity.share.ShareType
import com.quanetia.xindao.entity.share.ShareWebInfo
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.thirdshare.ThirdShare
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getUserInfoLive
import com.quanetia.xindao.vip.R
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.screenWidth
import kotlinx.coroutines.delay

/**
 * @Dec 时空对话-周报（未来）
 */
class ReportFutureFrag : BaseVBindingFrag<MdrBratatroFragReportFutureBinding>() {

    /**
     * Non-null means a share is pending; onShareSuc resets it so one tap is logged once on either
     * path.
     */
    private var toShareTime: Long? = null

    private val shareItems = ArrayList<ShareItem>()

    private val adapter by lazy { ShareItemAdapter() }

    private val thirdShare by lazy { ThirdShare(this) }

    /**
     * Read when the success is logged rather than captured per tap, so a newer tap changes which
     * channel an older callback reports.
     */
    private var shareChannel: ShareType? = null
    private var shareInfo: ShareWebInfo? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(getUserInfoLive()) {
            binding.asiUser.openFromUrl(it?.dynamicImg, it?.fullImg)
        }

        observe(viewModel.detailInfo) {
            shareInfo = ShareWebInfo(
                title = "惊！跨时空对话",
                content = "上周的自己居然穿越过来找我了……",
                shareUrl = it?.shareUrl
            )
            // A null report gives a null nextWeeklyDate here, and whatever formatDate returns for
            // it is shown.
            val nextDate = DateUtils.formatDate(it?.nextWeeklyDate, "M月d日")
            // Only status 1 puts the date in the title; any other value, or a null report, takes
            // the else branch.
            if (it?.healStatus == 1) {
                binding.tvTitle.text = nextDate
                binding.tvDesc.text = "· 你的时空之门将再次开启 ·"
            } else {
                binding.tvTitle.text = "今天完成聊愈"
                binding.tvDesc.text = "· ${nextDate}将开启时空之门 ·"
            }
        }

        shareItems.add(
            ShareItem(
                R.drawable.ic_share_wechat,
                getString(R.string.mdr_vip_share_wechat),
                ShareType.WECHAT
            )
        )
        shareItems.add(
            ShareItem(
                R.drawable.ic_share_wxmoment,
                getString(R.string.mdr_vip_share_circle),
                ShareType.WECHAT_CIRCLE
            )
        )
        shareItems.add(
            ShareItem(
                R.drawable.ic_share_qq,
                getString(R.string.mdr_vip_share_qq),
                ShareType.QQ
            )
        )
        shareItems.add(
            ShareItem(
                R.drawable.ic_share_sina,
                getString(R.string.mdr_vip_share_sina),
                ShareType.WEIBO
            )
        )
        // With four items, the adapter's showCount is 4, so each cell gets a quarter of the usable
        // width.
        adapter.setList(shareItems)
        binding.tvShare.text = "让大家看看你的时空对话"
        startShowAnim()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        resetView()
        binding.rvShare.adapter = adapter
        adapter.setOnItemClickListener { adp, _, position ->
            if (!isAlive) {
                return@setOnItemClickListener
            }
            val shareWeb = shareInfo
            if (shareWeb == null) {
                ToastUtils.showToast("分享内容出错,请稍后重试")
                return@setOnItemClickListener
            }
            val shareItem = (adp.getItem(position) as ShareItem)
            // elapsedRealtime keeps counting while the device sleeps and ignores wall-clock
            // changes, so the onStart difference measures real time away.
            toShareTime = SystemClock.elapsedRealtime()

            shareChannel = shareItem.type
            thirdShare.shareWeb(
                shareItem.type,
                shareWeb,
                onSuc = {
                    onShareSuc(shareChannel)
                }
            )

        }
        binding.ivBack.setOnClickListener {
            // Closing is requested through the shared view model event rather than by this
            // fragment removing itself.
            viewModel.evClose.postEvent(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Set only by a share click. Returning here more than successTime ms later is reported
        // through onShareSuc, unless the share callback already reported it.
        toShareTime?.let {
            val curTime = SystemClock.elapsedRealtime()
            // returning after long enough in the share target counts as a successful share
            if (curTime - it > successTime) {
                toShareTime = null
                onShareSuc(shareChannel)
            }
        }
    }

    /**
     * Milliseconds; a tap at 10000 and onStart at 12500 gives 2500 > 2000 and is logged, while
     * onStart at 11500 leaves it pending for a later onStart.
     */
    private val successTime = 2000

    private fun onShareSuc(type: ShareType?) {
        toShareTime = null
        event("ZY0020") {
            // Falls back to "NONE" when no channel was recorded.
            this["type"] = type?.name ?: "NONE"
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each view's space, so revealing them later does not shift
     * the layout.
     */
    private fun resetView() {
        binding.ivTitleLeft.visibility = View.INVISIBLE
        binding.tvTitle.visibility = View.INVISIBLE
        binding.ivTitleRight.visibility = View.INVISIBLE
        binding.tvDesc.visibility = View.INVISIBLE
        binding.ivDoor.visibility = View.INVISIBLE
        binding.asiUser.visibility = View.INVISIBLE
        binding.clsShare.visibility = View.INVISIBLE
    }

    private fun startShowAnim() {
        // launchWhenResumed suspends the sequence while the fragment is not resumed and continues
        // it afterwards.
        lifecycleScope.launchWhenResumed {
            // Timeline from start: root fades in over 500 ms, title row appears at 300 ms, door
            // and avatar at 600 ms, share panel at 1100 ms.
            binding.root.alphaShow(0f, 500)
            delay(300L)
            binding.ivTitleLeft.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.VISIBLE
            binding.ivTitleRight.visibility = View.VISIBLE
            binding.tvDesc.visibility = View.VISIBLE
            // Offsets are pixels, so the left icon slides in from 30 px left and the right one
            // from 30 px right.
            binding.ivTitleLeft.startAnimation(TranslateAnimation(-30F, 0F, 0F, 0F).apply {
                duration = 300L
            })
            binding.ivTitleRight.startAnimation(TranslateAnimation(30f, 0F, 0F, 0F).apply {
                duration = 300L
            })
            delay(300L)
            binding.ivDoor.visibility = View.VISIBLE
            binding.ivDoor.startAnimation(TranslateAnimation(-50F, 0F, 0F, 0F).apply {
                duration = 300L
            })
            binding.asiUser.visibility = View.VISIBLE
            binding.asiUser.startAnimation(TranslateAnimation(50F, 0F, 0F, 0F).apply {
                duration = 300L
            })
            delay(500L)
            binding.clsShare.visibility = View.VISIBLE
            // The share panel rises from 120 dp below its final place over 420 ms.
            binding.clsShare.startAnimation(TranslateAnimation(0F, 0F, 120f.dp, 0F).apply {
                duration = 420L
            })

        }
    }

    /**
     * Lazy, so the parent's view model is first resolved when initData observes detailInfo or the
     * back button is tapped.
     */
    private val viewModel by lazy { getParentViewModel(WeekReportVM::class.java) }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragReportFutureBinding {
        return MdrBratatroFragReportFutureBinding.inflate(inflater, viewGroup, false)
    }

    class ShareItemAdapter : BaseQuickAdapter<ShareItem, BaseViewHolder>(R.layout.mdr_vip_item_share) {

        private val minWidth = 60.dp

        override fun convert(holder: BaseViewHolder, item: ShareItem) {
            // Screen 1080 px with 10.dp at 30 px: (1080 - 30) / 4 = 262 px per cell; beyond six
            // items each cell keeps the one-sixth width and the list scrolls.
            val showCount = itemCount.coerceAtMost(6)
            holder.itemView.apply {
                val lp = layoutParams
                // The width never goes below 60.dp, even on narrow screens.
                lp.width = ((screenWidth() - 10.dp) / showCount).coerceAtLeast(minWidth)
                layoutParams = lp
            }
            holder.setImageResource(R.id.iv_share_icon, item.icon)
            holder.setText(R.id.tv_share_text, item.text)
        }
    }

}
