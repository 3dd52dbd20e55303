/*
 * Shows a recharge prompt whose picture, corner mark and message depend on an integer type read
 * from the fragment arguments, then types the message into a text view with an animation. Types 1,
 * 2 and 3 pick fixed strings. Any other value, including a missing argument, builds a styled
 * expiry message with the member end date from the shared balance store and an inline icon. The
 * animation's Job is kept so that a later initData call does not start a second animation while
 * one is still running.
 */
package com.quanetia.xindao.vip.recharge

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quanetia.cookielib.livedata.Store
import com.quanetia.ui.textview.span.AlignCenterImageSpan
import com.quanetia.util.TimeUtils
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.spannedWalkAnim
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.vip.R
import com.quanetia.xindao.vip.databinding.MdrVipFragRechargeTipsBinding
import kotlinx.coroutines.Job
import org.kodein.di.instance

class RechargeTipsFrag : BaseVBindingFrag<MdrVipFragRechargeTipsBinding>() {

    /**
     * Job of the current typing animation; initData checks it before starting a new one so the
     * text is never animated twice at once.
     */
    private var textJob: Job? = null

    private val balance: Store<SpeechBalanceBean> by appKodein.instance(tag = "user@userVipTime")

    /**
     * Null when the fragment has no arguments, and Bundle.getInt gives 0 when the key is absent;
     * initData maps null to 0, so both cases behave the same.
     */
    private val showType: Int?
        get() = arguments?.getInt("extras_data")

    private val shortTimeStr by lazy {
        getString(R.string.mdr_vip_recharge_disable_desc)
    }

    private val timeoutStr by lazy {
        getString(R.string.mdr_vip_recharge_useup_desc)
    }

    /**
     * Lazy, so the end date is formatted only once, from whatever the store holds the first time
     * the expiry text is needed; later store updates do not change it.
     */
    private val expiredStr by lazy {
        getString(R.string.mdr_vip_recharge_expired, TimeUtils.date2String(balance.value?.memberEndTimestamp, "yyyy-MM-dd")
        )
    }

    private val filmOutStr by lazy {
        getString(R.string.mdr_vip_recharge_film_useup)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        val type = showType ?: 0

        // Only type 0, which also covers a missing type, gets the use-up picture; every other
        // type, including unknown ones, gets the disable picture.
        binding.ivKeeper
            .setImageResource(if (type == 0) R.drawable.ic_vip_imagery_useup else R.drawable.ic_vip_imagery_disable)

        val mark = when (type) {
            1, 2 -> R.drawable.ic_vip_tips_mark_time
            3-> R.drawable.ic_vip_tips_mark_film
            else -> R.drawable.ic_vip_tips_mark_rose
        }

        binding.ivMark.setImageResource(mark)

        val desc: CharSequence = when (type) {
            1 ->  {
                timeoutStr
            }
            2 -> {
                shortTimeStr
            }
            3 -> {
                // Only the film case raises the top padding, to 25dp, keeping the other three
                // paddings. For example, type 3 gives the film mark, this padding and the film
                // text.
                binding.tvPop.setPadding(binding.tvPop.paddingLeft, getDp(25), binding.tvPop.paddingRight, binding.tvPop.paddingBottom)
                filmOutStr
            }
            else -> {
                val spannable = SpannableString(expiredStr)
                // "#" is replaced by the pro mark icon
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_vip_pro_mark)?.let {
                    it.setBounds(0, 0, getDp(34), getDp(18))
                    val markIndex = spannable.indexOf("#")
                    spannable.setSpan(AlignCenterImageSpan(it, getDp(20)), markIndex, markIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // Everything after the line break is highlighted
                val start = spannable.indexOf("\n") + 1
                // If the text has no line break, indexOf returns -1, so start becomes 0 and these
                // three spans style the whole message.
                spannable.setSpan(ForegroundColorSpan(0xFF309B9D.toInt()), start, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The second argument true makes the size 16dp rather than 16 pixels.
                spannable.setSpan(AbsoluteSizeSpan(16, true), start, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable
            }
        }

        // A running typing animation is left alone
        if (textJob?.isActive == true) return
        textJob?.cancel()
        textJob = spannedWalkAnim(desc, binding.tvPop, 360L, 110L)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrVipFragRechargeTipsBinding.inflate(inflater, viewGroup, false)
}
