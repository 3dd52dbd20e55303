/*
 * Shows the waiting page for one recommended item, sharing RecDetailVM with the parent screen. The
 * page's position comes from its arguments, and it fills its description only when selectIndex
 * equals that position. Egg detail changes load egg imagery for the "RECORD" action.
 */
package com.quanetia.moodtalker.recommend.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.recommend.databinding.MdrRecommendFragDetailWaitBinding
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.service.cache.getEggAction
import com.quanetia.xindao.route.util.getUserActionListByEgg

class RecContentWaitFrag : BaseVBindingFrag<MdrRecommendFragDetailWaitBinding>() {

    companion object {
        private const val EGG_ACTIONS = "RECORD"
    }

    private val viewModel by lazy { getParentViewModel(RecDetailVM::class.java) }

    /**
     * Null only when there are no arguments, since Bundle.getInt falls back to 0.
     */
    private val fragIndex: Int? by lazy { arguments?.getInt("extras_data") }

    private fun showEggImagery(egg: EggModelBean?) {
        egg ?: return
        // Returns early once the fragment is detached, before the binding is used.
        getUserActionListByEgg(egg.eggId) {
            if (!isAdded) return@getUserActionListByEgg
            val action = it?.getEggAction(EGG_ACTIONS)
            binding.asiImagery.openFromUrl(action?.fileUrl, action?.previewUrl)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.eggDetail) {
            showEggImagery(it)
        }
        // Pages whose position differs from the selected index leave their text unchanged.
        observe(viewModel.selectIndex) { index ->
            if (index == fragIndex) {
                val item = viewModel.giftList.value?.getOrNull(index!!)
                // An empty waitingContent counts as missing: "" or null falls back to
                // defaultWaitingContent, and a missing item leaves the text null.
                binding.tvDesc.text = item?.waitingContent.takeUnless { it.isNullOrEmpty() } ?: item?.defaultWaitingContent
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrRecommendFragDetailWaitBinding.inflate(inflater, viewGroup, false)
}
