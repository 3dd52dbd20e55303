/*
 * Shows a child container and swaps a RecEntryFrag into it once the injected latest-gift store
 * emits a gift with a non-empty eggId. initData subscribes to the store and passes each emission
 * to changeRecGift, which starts at most one delayed swap at a time, bound to the resumed
 * lifecycle.
 */
package com.quanetia.moodtalker.travel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.recommend.RecEntryFrag
import com.quanetia.moodtalker.travel.databinding.MdrTravelFragHouseBinding
import com.quanetia.xindao.entity.recommend.RecLatestGiftBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.quanetia.xindao.route.util.getAppKodein
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.kodein.di.instance

class HouseTravelFrag : BaseVBindingFrag<MdrTravelFragHouseBinding>() {

    /**
     * Shared store resolved from the app Kodein container by the "user@recommend" tag.
     */
    private val latestGift: Store<RecLatestGiftBean> by getAppKodein().instance("user@recommend")

    /**
     * Pending swap coroutine, checked so that emissions arriving during the delay do not start a
     * second replacement.
     */
    private var recGiftJob: Job? = null

    private fun changeRecGift(gift: RecLatestGiftBean?) {
        // A null gift, an empty eggId, a container already holding RecEntryFrag or a swap still
        // pending each skip the launch.
        if (!gift?.eggId.isNullOrEmpty()
            && childFragmentManager.findFragmentById(R.id.frag_house) !is RecEntryFrag
            && recGiftJob?.isActive != true
        ) {
            // Swap in the recommendation entry after a short pause once the page is resumed
            recGiftJob = lifecycleScope.launchWhenResumed {
                delay(3800)
                val transaction = childFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
                transaction.replace(R.id.frag_house, RecEntryFrag(), "Home")
                // Does not throw if state was already saved, though the replacement may then be
                // lost on restore.
                transaction.commitAllowingStateLoss()
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(latestGift) {
            changeRecGift(it)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrTravelFragHouseBinding.inflate(inflater, viewGroup, false)

    @Route(path = "/travel/houseEntry")
    class Provider : SimpleFragmentProvider<HouseTravelFrag>(HouseTravelFrag::class.java)
}
