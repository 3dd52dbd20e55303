/*
 * Shows a VIP guide in the frag_guide container and picks either a start page or an end page
 * during initData. An "extras_mark" argument of 1 or 2 forces the page. Otherwise the end page is
 * shown when the balance shows membership or the guide was already entered today. Showing the
 * start page stores today's date, so a later entry on the same day lands on the end page.
 * RechargeVM, obtained through rootActivity, supplies the balance, the goGuideEnd signal and the
 * paywall request.
 */
package com.quanetia.xindao.vip.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.TimeUtils
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.vip.R
import com.quanetia.xindao.vip.databinding.MdrVipFragGuideBinding

@StabilityInferred(parameters = 0)
class VipGuideFrag : BaseVBindingFrag<MdrVipFragGuideBinding>() {

    private val viewModel by lazy { getViewModel<RechargeVM>(rootActivity) }

    /**
     * A null balance, or one that is not a SpeechBalanceBean, falls back to 0, so it counts as not
     * VIP.
     */
    private val beenVip: Boolean
        get() {
            val memberEndTimestamp = (viewModel.balance.value as? SpeechBalanceBean)?.memberEndTimestamp ?: 0L
            return memberEndTimestamp > 0
        }

    // 1 forces the start page, 2 forces the end page
    private val forceGuide: Int?
        get() = arguments?.getInt("extras_mark")

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // The forced values are checked first. A missing argument reads as 0 and null arguments
        // give null, so both fall through to the automatic choice.
        when {
            forceGuide == 1 -> {
                toFirstPage()
            }
            forceGuide == 2 -> {
                toSecondPage()
            }
            beenVip || todayHasEntry() -> {
                toSecondPage()
            }
            else -> {
                toFirstPage()
            }
        }

        observe(viewModel.goGuideEnd, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Only a change to 1 swaps pages, so a repeated emission of 1 does not replace the
                // page again.
                if (oldOne != newOne && newOne == 1) {
                    val tran = childFragmentManager.beginTransaction()
                    tran.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                    tran.replace(R.id.frag_guide, VipGuideEndFrag())
                    tran.commitAllowingStateLoss()
                }
            }
        })
        // discount is 1 only when the end page is forced. An automatically chosen end page still
        // requests 0.
        viewModel.getPaywall(discount = if (forceGuide == 2) 1 else 0)
    }

    private fun toFirstPage() {
        // The date is saved before the page swap, so todayHasEntry returns true for the rest of
        // this day.
        saveUserValue("vip@lastGuideDate", TimeUtils.date2String(System.currentTimeMillis(), "yyyyMMdd"))
        val tran = childFragmentManager.beginTransaction()
        tran.replace(R.id.frag_guide, VipGuideStartFrag())
        tran.commitAllowingStateLoss()
    }

    private fun toSecondPage() {
        val tran = childFragmentManager.beginTransaction()
        tran.replace(R.id.frag_guide, VipGuideEndFrag())
        tran.commitAllowingStateLoss()
    }

    private fun todayHasEntry(): Boolean {
        val lastGuideDate = userValue("vip@lastGuideDate", String::class.java)
        // The eight-digit day strings must match exactly. If no date was stored, this returns
        // false.
        return lastGuideDate == TimeUtils.date2String(System.currentTimeMillis(), "yyyyMMdd")
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = MdrVipFragGuideBinding.inflate(inflater, parent, false)

}
