/*
 * Shows a floating portrait taken from the parent fragment's SessionDetailVM. It hides itself
 * while displayPortrait is null; otherwise it switches between the completed and incomplete views
 * and their images.
 */
package com.quanetia.moodtalker.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.record.databinding.MdrRecordFragPortraitFloatBinding
import com.quanetia.xindao.entity.speech.HealingPortraitBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadImageSilent

class RecordPortraitFloatFrag : BaseVBindingFrag<MdrRecordFragPortraitFloatBinding>() {

    /**
     * Lazy, so the parent's view model is looked up only on first use, once this fragment is
     * attached.
     */
    private val viewModel by lazy { getParentViewModel(SessionDetailVM::class.java) }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrRecordFragPortraitFloatBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(viewModel.displayPortrait) { portrait ->
            binding.root.isVisible = portrait != null
            portrait?.let { showPortrait(it) }
        }
    }

    private fun showPortrait(portrait: HealingPortraitBean) {
        val completed = portrait.isCompleted()
        binding.vCompleted.isVisible = completed
        binding.vIncompleted.isVisible = !completed
        // A completed portrait shows finalImageUrl; an unfinished one shows imageUrl.
        binding.ivAnimal.loadImageSilent(if (completed) portrait.finalImageUrl else portrait.imageUrl)

        if (completed) {
            // A blank title URL counts as absent, so ivTitle is hidden. When the portrait is
            // incomplete, ivTitle keeps whatever visibility it had last.
            val titleUrl = portrait.titleUrl?.takeIf { it.isNotBlank() }
            binding.ivTitle.isVisible = titleUrl != null
            titleUrl?.let { binding.ivTitle.loadImageSilent(it) }
        }
    }
}
