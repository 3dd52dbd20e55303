/*
 * Shows a breathing badge for the newest type-2 world event the user has not yet seen. It shows
 * the event's mood image, or its emoji text when the event has no image URL. Two observers re-run
 * the same check whenever the event list or the selected home page changes. Viewing the WORLD page
 * stores the newest event id as seen and hides the badge.
 */
package com.quanetia.moodtalker.bratatro.pop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quanetia.animator.breathAnim
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeLong
import com.quanetia.moodtalker.bratatro.HomePage
import com.quanetia.moodtalker.bratatro.HouseVM
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragNewHomeBinding
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.xindao.entity.PlaceEventInfo
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.key.KeyHomeMenu
import com.quanetia.xindao.route.util.getAppKodein

import org.kodein.di.instance

/**
 * 首页-世界 新移动弹窗
 */
class HomeNewWorldFrag : BaseVBindingFrag<MdrBratatroFragNewHomeBinding>() {

    /**
     * Taken from the host activity, so showPage reflects the page selection held there.
     */
    private val viewModel: HouseVM by lazy {
        rootActivity.getViewModel(HouseVM::class.java)
    }

    private val eventList: Store<List<PlaceEventInfo>> by getAppKodein().instance(tag = "User@WorldEvent")

    /**
     * Finds the newest type-2 event, compares it with the stored last-seen id, and then either
     * shows the badge or stores the id and hides the badge.
     */
    private fun checkMomentNew(evList: List<PlaceEventInfo>?, save: Boolean) {
        if (evList == null) return
        var maxTime = 0L
        var newEv: PlaceEventInfo? = null
        // Newest event of type 2 by numeric id
        for (ev in evList) {
            // Ids that don't parse become 0 and never beat the starting maxTime of 0, so they are
            // skipped. On equal ids the first one is kept.
            val time = ev.id.safeLong(0L)
            if (ev.type == 2 && time > maxTime) {
                newEv = ev
                maxTime = time
            }
        }
        // Example: if the stored id is 100 and the newest is 120, the badge shows; with save, 120
        // is stored and the badge hides.
        var showPop = maxTime > KeyHomeMenu.lastEvPersonId.stickyUserValue(0L)
        if (showPop && save) {
            KeyHomeMenu.lastEvPersonId.saveStickyUserValue(maxTime)
            showPop = false
        }
        // INVISIBLE keeps the badge's layout space while hiding it.
        binding.root.visibility = if (showPop) View.VISIBLE else View.INVISIBLE
        if (showPop) {
            if (newEv?.moodUrl.isNullOrEmpty()) {
                binding.ivPop.setImageResource(0)
                binding.ivPop.clearAnimation()
                binding.tvPop.text = newEv?.emoji
                binding.tvPop.breathAnim()
            } else {
                binding.ivPop.loadImageSilent(newEv?.moodUrl)
                binding.tvPop.text = ""
                binding.tvPop.clearAnimation()
                binding.ivPop.breathAnim()
            }
        } else {
            binding.ivPop.setImageResource(0)
            binding.ivPop.clearAnimation()
            binding.tvPop.text = ""
            binding.tvPop.clearAnimation()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A new list re-checks the events, marking them seen only if WORLD is the current page.
        observe(eventList) {
            checkMomentNew(it, viewModel.showPage.value == HomePage.WORLD)
        }
        observe(viewModel.showPage) { showPage ->
            checkMomentNew(eventList.value, showPage == HomePage.WORLD)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragNewHomeBinding {
        return MdrBratatroFragNewHomeBinding.inflate(inflater, viewGroup, false)
    }

}
