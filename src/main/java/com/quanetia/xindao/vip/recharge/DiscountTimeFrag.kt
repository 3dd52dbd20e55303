/*
 * Shows a discount countdown banner and hides its parent container while the user is VIP or no
 * discount end time lies in the future. Two app-wide stores feed it: changes to the discount store
 * or the balance store call checkCountdown. checkCountdown decides visibility, posts the result to
 * BrataTroEvent.discountShowed, and starts at most one once-a-second coroutine that redraws hours,
 * minutes and seconds. changeStyle swaps between two banner layouts by discount type, and tapping
 * the banner opens recharge.
 */
package com.quanetia.xindao.vip.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.util.getDp
import com.quanetia.util.toTenStr
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.entity.vip.DiscountInfoBean
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.resource.discountEgg
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.vip.R
import com.quanetia.xindao.vip.databinding.MdrVipFragDiscountTimeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.kodein.di.instance

class DiscountTimeFrag : BaseVBindingFrag<MdrVipFragDiscountTimeBinding>() {

    /**
     * Both stores come from the app Kodein container by tag, so other screens that share them see
     * the same values.
     */
    private val balance: Store<SpeechBalanceBean> by getAppKodein().instance(tag = "user@userVipTime")
    private val userDiscountTime: Store<DiscountInfoBean> by getAppKodein().instance(tag = "user@DiscountInfo")

    /**
     * Holds the running countdown loop. A non-null active job is how checkCountdown avoids
     * starting a second loop.
     */
    private var timeJob: Job? = null

    /**
     * Type 2 gets the alternate background, an egg image picked from eggUid and a wider, lower
     * title. Any other type, or a null discount, gets the default look with the egg hidden. Each
     * branch sets all four title layout values, so switching back and forth leaves no stale
     * margin.
     */
    private fun changeStyle(discount: DiscountInfoBean?) {
        if (discount?.type == 2) {
            binding.clsRoad.setBackgroundResource(R.drawable.halfcvs_discount_bg)
            binding.ivEgg.show()
            binding.ivEgg.setImageResource(discount.eggUid.discountEgg)
            binding.ivTitle.setImageResource(R.drawable.halfcvs_discount_name)
            binding.ivTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = getDp(133)
                height = getDp(20)
                marginStart = getDp(70)
                bottomMargin = getDp(2)
            }
        } else {
            binding.clsRoad.setBackgroundResource(R.drawable.vip_discount_bg)
            binding.ivEgg.hide()
            binding.ivTitle.setImageResource(R.drawable.vip_discount_title)
            binding.ivTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = getDp(102)
                height = getDp(26)
                marginStart = getDp(52)
                bottomMargin = 0
            }
        }
    }

    /**
     * Hiding has three triggers: a VIP user, a missing end time (treated as 0), or an end time at
     * or before now. Each cancels the loop, hides the container and posts false. Otherwise an
     * already active loop is left alone.
     */
    private fun checkCountdown() {
        if (balance.value.isVip()) {
            timeJob?.cancel()
            fragContainer?.gone()
            BrataTroEvent.discountShowed.postValue(false)
            return
        }
        val endTime = userDiscountTime.value?.endTime ?: 0L
        if (endTime <= System.currentTimeMillis()) {
            timeJob?.cancel()
            fragContainer?.gone()
            BrataTroEvent.discountShowed.postValue(false)
            return
        } else if (timeJob?.isActive == true) {
            return
        }
        fragContainer?.show()
        // launchWhenCreated pauses the loop while the lifecycle is below CREATED and cancels it
        // with the lifecycle. The loop reads the store on every tick, so a new end time shows on
        // the next second.
        timeJob = lifecycleScope.launchWhenCreated {
            while (isActive) {
                showCountdown(userDiscountTime.value)
                delay(1000)
            }
        }
        BrataTroEvent.discountShowed.postValue(true)
    }

    /**
     * The parent of the binding root is what gets shown or hidden. It is null before the view is
     * attached or when the parent is not a View, and the calls on it then do nothing.
     */
    private val fragContainer: View?
        get() = binding.root.parent as? View

    private fun showCountdown(discount: DiscountInfoBean?) {
        // Returns quietly when there is no discount or no end time.
        val distance = (discount?.endTime ?: return) - System.currentTimeMillis()
        // Once time runs out, checkCountdown hides the banner and cancels this same loop.
        if (distance <= 0) {
            checkCountdown()
            return
        }
        // Example: distance 3,725,000 ms gives 3725 s, so 1 hour, 62 % 60 = 2 minutes and 5
        // seconds. Hours are not wrapped at 24, so 90,000 s shows 25 hours.
        val totalSeconds = distance / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds / 60 % 60
        val seconds = totalSeconds % 60

        binding.tvHour.text = hours.toTenStr()
        binding.tvMin.text = minutes.toTenStr()
        binding.tvSecond.text = seconds.toTenStr()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Starts hidden, so nothing shows until an observer has run checkCountdown.
        fragContainer?.visibility = View.GONE
        // checkCountdown runs before changeStyle, so visibility is settled before the layout
        // changes.
        observe(this, userDiscountTime) {
            checkCountdown()
            changeStyle(it)
        }
        observe(this, balance) {
            checkCountdown()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.root.setOnClickListener {
            // The value 2 for "extras_mark" is passed to the recharge screen.
            activity.launchConfRecharge {
                withInt("extras_mark", 2)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): MdrVipFragDiscountTimeBinding =
        MdrVipFragDiscountTimeBinding.inflate(inflater, parent, false)

    /**
     * Registers a provider under this route so the fragment can be created by path.
     */
    @Route(path = "/vip/discountFrag")
    class Provider : SimpleFragmentProvider<DiscountTimeFrag>(DiscountTimeFrag::class.java)
}
