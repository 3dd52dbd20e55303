/*
 * Shows the user's film amount from a shared balance store and opens the recharge screen when it
 * is tapped. The fragment's tag sets the look: "2" gives the light colors, and any other tag gives
 * the dark ones. Only the dark style also sends an analytics event on tap. initView applies the
 * colors and the click handler, and initData binds the amount to the store.
 */
package com.quanetia.moodtalker.travel.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.travel.databinding.MdrTravelFragBalanceBinding
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getAppKodein
import org.kodein.di.instance

class FilmBalanceFrag : BaseVBindingFrag<MdrTravelFragBalanceBinding>() {

    /**
     * The named Kodein binding gives the store the whole app shares, so this view follows the
     * balance wherever it changes.
     */
    private val userBalance by getAppKodein().instance<Store<SpeechBalanceBean>>("user@userVipTime")

    // tag 为 "2" 时使用浅色样式
    private fun isLight() = tag == "2"

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(userBalance) {
            // A null bean or a null filmAmount both show as "0", so the text is never empty once
            // the store emits.
            binding.tvBalance.text = (it?.filmAmount ?: 0).toString()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.tvBalance.helper.setBackgroundColorNormal(if (isLight()) 0xFFF4F4F4.toInt() else 0x80FFFFFF.toInt())
        binding.tvBalance.setTextColor(if (isLight()) 0xFF323434.toInt() else 0xFFFFFFFF.toInt())

        binding.tvBalance.setOnClickListener {
            // The recharge screen always gets extras_style 1, whatever this fragment's own style
            // is.
            activity.launchConfRecharge {
                withInt("extras_style", 1)
            }
            // The event fires only in the dark style, so taps in the light style are not counted.
            if (!isLight()) {
                event("LCXQ0004")
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrTravelFragBalanceBinding {
        return MdrTravelFragBalanceBinding.inflate(inflater, viewGroup, false)
    }
}
