/*
 * Shows the talker widget and its mood bubble for a location detail screen, driven by the parent
 * fragment's LocDetailInfoVM. The showTalker observer sets the widget's visibility and plays an
 * idle think animation, picked by eggUid. The popEvent observer asks the view model for talker
 * info and shows either a mood image or an emoji bubble. It can also play a reply animation, whose
 * URL is kept in talkerSvga. That field is the shared state between the two observers: once it is
 * set, later showTalker updates no longer replace the reply animation. Tapping the talker opens
 * the moment circle route with the current egg id.
 */
package com.quanetia.moodtalker.world.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.world.LocDetailInfoVM
import com.quanetia.moodtalker.world.databinding.MdrWorldFragTalkerBinding
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.PlaceEventInfo
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.navigation

class DetailTalkerFrag : BaseVBindingFrag<MdrWorldFragTalkerBinding>() {

    /**
     * Resolved lazily from the parent on first use, which is in initData or a click, not at
     * fragment construction.
     */
    private val detailVM by lazy { getParentViewModel(LocDetailInfoVM::class.java) }

    /**
     * Nothing here resets it, so it lasts for the life of this fragment instance.
     */
    private var talkerSvga: String? = null

    private fun showThinkStatus(eggUid: String?, preview: String?) {
        // Three known eggUid values play bundled asset animations; any other value, null included,
        // loads the preview URL instead.
        when (eggUid) {
            "fox" -> binding.asiTalker.openAssets("world/talker_think_fox.svga")
            "bear" -> binding.asiTalker.openAssets("world/talker_think_bear.svga")
            "deer" -> binding.asiTalker.openAssets("world/talker_think_deer.svga")
            else -> binding.asiTalker.openFromUrl(preview)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(detailVM.showTalker) {
            // INVISIBLE rather than GONE keeps the widget's layout space while eggId is null or
            // empty.
            binding.root.visibility = if (it?.eggId.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            if (talkerSvga.isNullOrEmpty()) {
                showThinkStatus(it?.eggUid, it?.previewDynamic)
            }
        }
        observe(detailVM.popEvent) {
            // Runs on every pop event, even a null one, which then passes a null eggUid.
            detailVM.showTalkerInfo(it?.eggUid)
            // The mood image wins when both moodUrl and emoji are set; with neither, the whole
            // bubble is hidden.
            when {
                !it?.moodUrl.isNullOrEmpty() -> {
                    binding.vPop.isVisible = true
                    binding.tvPop.isVisible = false
                    binding.ivPop.isVisible = true
                    binding.ivPop.loadImageSilent(it?.moodUrl)
                }
                !it?.emoji.isNullOrEmpty() -> {
                    binding.vPop.isVisible = true
                    binding.ivPop.isVisible = false
                    binding.tvPop.isVisible = true
                    binding.tvPop.text = it?.emoji
                }
                else -> binding.vPop.isVisible = false
            }
            // Storing the URL here is what stops the showTalker observer from overriding this
            // reply animation.
            if (!it?.replyMoodSvga.isNullOrEmpty()) {
                talkerSvga = it?.replyMoodSvga
                binding.asiTalker.openFromUrl(it?.replyMoodSvga)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.asiTalker.setOnClickListener {
            // Clicks do nothing until showTalker has a value; eggId itself may still be null and
            // is passed unchanged.
            val value = detailVM.showTalker.value?: return@setOnClickListener
            navigation("/moment/circle"){
                withString("extras_arg", value.eggId)
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrWorldFragTalkerBinding {
        return MdrWorldFragTalkerBinding.inflate(inflater, viewGroup, false)
    }
}
