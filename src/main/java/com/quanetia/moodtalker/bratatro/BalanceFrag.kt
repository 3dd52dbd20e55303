/*
 * Shows the user's remaining speech time as a clock-style label and opens the recharge screen when
 * the label is tapped. initData subscribes to two streams: theme changes restyle the label, and
 * speech config updates pass the seconds left to showBalance, which formats them. The tap handler
 * reads the same config again and passes a code for how low the balance is, plus a VIP-dependent
 * style, to the recharge launch.
 */
package com.quanetia.moodtalker.bratatro

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragBalanceBinding
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.theme.ThemeManager
import com.quanetia.xindao.feature.base.theme.isDarkMode
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getUserSpeechConf
import com.quanetia.xindao.route.util.getUserVipTime

class BalanceFrag : BaseVBindingFrag<MdrBratatroFragBalanceBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrBratatroFragBalanceBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Runs on every theme mode emission, so colors follow theme switches; the add view is
        // drawn at half opacity unless the mode is dark.
        observe(ThemeManager.themeMode) {
            binding.tvBalance.helper.setBackgroundColorNormal(ThemeManager.homeTimeBgColor)
            binding.tvBalance.setTextColor(ThemeManager.homeTimeTextColor)
            binding.tvGap.setTextColor(ThemeManager.homeTimeDescColor)
            binding.vAdd.alpha = if (it.isDarkMode()) 1f else 0.5f
        }
        // A null config is shown as zero, which displays "00:00".
        observe(getUserSpeechConf()) {
            showBalance(it?.time ?: 0)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.tvBalance.setOnClickListener {
            // Reads the current config value, not the label text. extra is 1 when no time is left,
            // 2 for 1 to 59 seconds, and 0 for a minute or more.
            val balance = getUserSpeechConf().value?.time ?: 0
            val extra = if (balance <= 0) 1
            else if (balance < 60) 2
            else 0
            activity.launchConfRecharge {
                withInt("extras_data", extra)
                // VIP users get style 0 and everyone else gets style 2.
                withInt("extras_style", if (getUserVipTime().value.isVip()) 0 else 2)
            }

            event("LY0002")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showBalance(time: Int) {
        // Example: 3725 seconds gives h=1, m=2, s=5, shown as "01:02:05". 125 seconds gives
        // "02:05" because the hour part is dropped when it is zero.
        if (time > 0) {
            val h = time / 3600
            val m = time / 60 % 60
            val s = time % 60
            val hs = if (h > 0) h.timeStr() + ":" else ""
            val ms = m.timeStr() + ":"
            val ss = s.timeStr()
            binding.tvBalance.text = hs + ms + ss
        } else {
            binding.tvBalance.text = "00:00"
        }
    }

    /**
     * Pads single digits with a leading zero. Larger values are not clipped, so 100 hours prints
     * as "100".
     */
    private fun Int.timeStr() = if (this > 9) "$this" else "0$this"
}
