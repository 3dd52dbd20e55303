/*
 * Shows a recommendation entry for the latest gift held in a shared Store, optionally limited to
 * one egg id passed in the arguments. initData observes the store, and each value goes through
 * showRecEntry. That method hides the entry or shows it with either a countdown (receive 0) or a
 * type icon (receive 1). Every clickable view forwards to tvContent, whose handler showRecDetail
 * opens RecDetailDialog. When receive is 1, it first claims the gift through RecEntryVM and opens
 * the dialog only in the success callback. The countdown coroutine reads the store on every tick
 * and refreshes the router config once the unlock time has passed.
 */
package com.quanetia.moodtalker.recommend

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.recommend.databinding.MdrRecommendFragEntryBinding
import com.quanetia.util.toTenStr
import com.quanetia.xindao.entity.recommend.RecLatestGiftBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getTimeProvider

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import org.kodein.di.instance

class RecEntryFrag : BaseVBindingFrag<MdrRecommendFragEntryBinding>() {

    /**
     * Optional filter read from the fragment arguments: when it is non-empty, only a gift with the
     * same eggId is shown.
     */
    private val eggId: String? by lazy {
        arguments?.getString("extras_arg")
    }

    /**
     * Shared store looked up from the app-level Kodein container by the "user@recommend" tag, so
     * every read sees its current value.
     */
    private val latestGift by getAppKodein().instance<Store<RecLatestGiftBean>>("user@recommend")
    private val viewModel by lazy { getViewModel(RecEntryVM::class.java) }

    /**
     * Kept so that startCountdown can tell whether a countdown loop is already running.
     */
    private var countdownJob: Job? = null

    /**
     * Hands the ids to the dialog through arguments under the three extras keys; eggId may be
     * null.
     */
    private fun showDetailDialog(healId: String, curBox: String, eggId: String?) {
        val args = Bundle().apply {
            putString("extras_arg", healId)
            putString("extras_data", curBox)
            putString("extras_style", eggId)
        }
        val dialog = RecDetailDialog().apply { arguments = args }
        dialog.showByFM(childFragmentManager)
    }

    private fun showRecDetail() {
        // Without a healId there is nothing to open, so the click is ignored.
        val healId = latestGift.value?.healId ?: return
        val packId = latestGift.value?.packId ?: ""
        val eggId = latestGift.value?.eggId
        // A missing receive value defaults to 2, so only receive == 1 claims the gift first. The
        // dialog, config refresh and event then wait for the claim to succeed.
        if ((latestGift.value?.receive ?: 2) == 1) {
            viewModel.receiveGift(packId) {
                showDetailDialog(healId, packId, eggId)
                val router = ARouter.getInstance().build("/bratatro/router").navigation()
                if (router == null) {
                    Log.e("aRoute", "route not found: /bratatro/router, target=" + IBrataTroRouter::class.java.name)
                }
                (router as IBrataTroRouter?)!!.refreshConf(false, 2)
                event("LBXQ0001")
            }
        } else {
            showDetailDialog(healId, packId, eggId)
        }
        // The analytics event depends on the fragment tag: "Home" gets one id, and any other tag
        // gets the other.
        event(if (tag == "Home") "ZY0017" else "PYQ0003")
    }

    private fun showRecEntry(rec: RecLatestGiftBean?) {
        val giftEggId = rec?.eggId
        // Example: with the argument "a" and a gift eggId of "b", the entry is hidden; a null or
        // empty argument skips this filter.
        if (!eggId.isNullOrEmpty() && giftEggId != eggId) {
            binding.clsRecommend.visibility = View.GONE
            return
        }
        val healId = rec?.healId
        // Receive values 2 and 3 hide the entry. Any other value shows it, but only 0 and 1 set up
        // the pop area in the when below.
        if (healId.isNullOrEmpty() || rec?.receive == 2 || rec?.receive == 3) {
            binding.clsRecommend.visibility = View.GONE
            return
        }
        binding.clsRecommend.visibility = View.VISIBLE
        binding.tvContent.setText(rec?.title)
        binding.ivAvatar.openFromUrl(rec?.eggIcon)
        when (rec?.receive) {
            0 -> {
                binding.ivPopContent.visibility = View.GONE
                binding.tvPopTime.visibility = View.VISIBLE
                startCountdown()
            }
            1 -> {
                binding.tvPopTime.visibility = View.GONE
                binding.ivPopContent.visibility = View.VISIBLE
                // Unknown types map to 0, which leaves the image view without a drawable.
                val resId = when (rec.type) {
                    "MUSIC" -> R.drawable.ic_rec_music
                    "MOVIE" -> R.drawable.ic_rec_film
                    "BOOK" -> R.drawable.ic_rec_book
                    else -> 0
                }
                binding.ivPopContent.setImageResource(resId)
            }
        }
    }

    // Ticks once a second until the gift unlocks, then refreshes the chat-heal config
    private fun startCountdown() {
        // Stops a second loop from starting when the store emits again while one is already
        // running.
        if (countdownJob?.isActive == true) return
        // The loop pauses while the fragment is not resumed and ends when the lifecycle scope is
        // cancelled.
        countdownJob = lifecycleScope.launchWhenResumed {
            while (isActive) {
                // With no unLockTime, the server time is subtracted from itself, so diff is about
                // 0. Example: an unlock 125000 ms ahead gives mm 2 and ss 5.
                val diff = (latestGift.value?.unLockTime
                    ?: getTimeProvider().getServerTime()) - getTimeProvider().getServerTime()
                // Once the unlock time has passed, the job cancels itself. Cancellation takes
                // effect at the next delay, so the label is written once more first.
                if (diff < 0) {
                    val router = ARouter.getInstance().build("/bratatro/router").navigation()
                    if (router == null) {
                        Log.e("aRoute", "route not found: /bratatro/router, target=" + IBrataTroRouter::class.java.name)
                    }
                    (router as IBrataTroRouter?)!!.refreshConf(false, 2)
                    countdownJob?.cancel()
                }
                val mm = diff / 1000 / 60
                val ss = ((diff / 1000) % 60)
                binding.tvPopTime.text = mm.toTenStr() + ":" + ss.toTenStr()
                delay(1000)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The other views call performClick on tvContent, so all taps share this single handler.
        binding.tvContent.setOnClickListener { showRecDetail() }
        binding.tvPopTime.setOnClickListener { binding.tvContent.performClick() }
        binding.ivPopContent.setOnClickListener { binding.tvContent.performClick() }
        binding.ivAvatar.setOnClickListener { binding.tvContent.performClick() }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Each new store value re-renders the entry.
        observe(latestGift) {
            showRecEntry(it)
        }
    }

    /**
     * Not attached here because the fragment returns the inflated root itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrRecommendFragEntryBinding {
        return MdrRecommendFragEntryBinding.inflate(inflater, viewGroup, false)
    }

}
