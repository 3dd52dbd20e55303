/*
 * A fragment that shows the user's membership status card. It reads a shared balance Store from
 * the app container and re-renders whenever that Store emits. Each value is shown in one of three
 * layouts: active, expired, or not yet subscribed. Tapping the card, in any state, opens the
 * recharge screen and records an event. A nested Provider exposes the fragment under a router
 * path.
 */
package com.quanetia.xindao.vip.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.util.TimeUtils
import com.quanetia.util.TintDrawableHelper
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.feature.base.ext.isExpired
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.vip.R
import com.quanetia.xindao.vip.databinding.MdrVipFragStatusBinding
import org.kodein.di.instance

class VipStatusFrag : BaseVBindingFrag<MdrVipFragStatusBinding>() {

    /**
     * Routing entry for "/vip/status", handing this fragment's class to SimpleFragmentProvider.
     */
    @Route(path = "/vip/status")
    class Provider : SimpleFragmentProvider<VipStatusFrag>(VipStatusFrag::class.java)

    // Membership balance shared through the app-wide container
    private val vipTime: Store<SpeechBalanceBean> by appKodein.instance("user@userVipTime")

    /**
     * Inflated without attaching to root, so attachment is left to the caller.
     */
    override fun getViewBinding(inflater: LayoutInflater, root: ViewGroup?): MdrVipFragStatusBinding =
        MdrVipFragStatusBinding.inflate(inflater, root, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        /**
         * The same click handler serves all three states: it launches recharge with extra
         * "extras_style" set to 2, then records "WD0004".
         */
        binding.vBack.setOnClickListener {
            activity.launchConfRecharge {
                withInt("extras_style", 2)
            }

            event("WD0004")
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Every emission re-renders the card, and a null value is passed through to showVipStatus
        // as is.
        observe(vipTime) {
            showVipStatus(it)
        }
    }

    private fun showVipStatus(balanceBean: SpeechBalanceBean?) {
        // Emissions that arrive while the fragment is not added are dropped, so no view or context
        // is touched then.
        if (!isAdded) {
            return
        }
        // The active check runs before the expired one, so any value that is neither falls through
        // to the default card.
        if (balanceBean.isVip()) {
            binding.vBack.setBackgroundResource(R.drawable.bg_vip_status_valid)
            binding.ivStatus.setImageResource(R.drawable.ic_vip_status_open)
            binding.tvTitle.text = "林间Pro版优享中"

            // One gold tint is shared by the title, the end-date text and the arrow icon.
            val tipColor = 0xFFD7966A.toInt()
            binding.tvTitle.setTextColor(tipColor)

            binding.tvDesc.setTextColor(tipColor)
            // A null bean or a missing timestamp falls back to 0L before formatting with the
            // date-plus-suffix pattern.
            binding.tvDesc.text = TimeUtils.date2String(balanceBean?.memberEndTimestamp ?: 0L, "yyyy-MM-dd到期")
            binding.tvDesc.show()
            binding.ivArrow.show()
            // Without a context, the arrow keeps whatever drawable it showed before.
            context?.let {
                val drawable = TintDrawableHelper.tintDrawable(
                    AppCompatResources.getDrawable(it, R.drawable.ic_arrow_right), tipColor
                )
                binding.ivArrow.setImageDrawable(drawable)
            }
            // Clearing the image drops any animation left by the default branch before the view is
            // hidden.
            binding.asiEmoji.setImageResource(0)
            binding.asiEmoji.gone()
            binding.ivExpired.gone()
        } else if (balanceBean.isExpired()) {
            binding.vBack.setBackgroundResource(R.drawable.bg_vip_status_expired)
            binding.ivStatus.setImageResource(R.drawable.ic_vip_status_invalid)
            binding.tvTitle.text = "林间Pro版本过期"

            // Only the title is tinted here, because the description is hidden in this state.
            val tipColor = 0xFF323434.toInt()
            binding.tvTitle.setTextColor(tipColor)

            // Each branch sets the visibility of the arrow, the description, the expired badge and
            // the emoji, so nothing from an earlier emission leaks through.
            binding.ivArrow.gone()
            binding.tvDesc.gone()
            binding.ivExpired.show()
            binding.asiEmoji.setImageResource(0)
            binding.asiEmoji.gone()
        } else {
            binding.vBack.setBackgroundResource(R.drawable.bg_vip_status_before)
            binding.ivStatus.setImageResource(R.drawable.ic_vip_status_before)
            binding.tvTitle.text = "林间Pro版本"

            val tipColor = 0xFF309B9D.toInt()
            binding.tvTitle.setTextColor(tipColor)
            val tipColor1 = 0xFF323434.toInt()
            binding.tvDesc.setTextColor(tipColor1)
            binding.tvDesc.text = "时间福利大赠礼"
            binding.tvDesc.show()
            binding.ivArrow.show()
            // The plain arrow resource replaces any tinted drawable left by the active branch.
            binding.ivArrow.setImageResource(R.drawable.ic_arrow_right)
            binding.asiEmoji.show()
            // The asset "vip/vip_emoji.svga" is reloaded on every emission that lands in this
            // state.
            binding.asiEmoji.openAssets("vip/vip_emoji.svga")

            binding.ivExpired.gone()
        }
    }
}
