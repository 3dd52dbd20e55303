/*
 * Shows a dialog that hosts one of two guide pages in the frag_content container, chosen by the
 * integer argument under "extras_arg", with a close button that dismisses it. Both pages share one
 * layout binding and differ only in their texts and animation asset. Each page loads and fades in
 * its animation on resume and clears it on pause.
 */
package com.quanetia.moodtalker.bratatro.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import com.quanetia.animator.alphaShow
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogGuidePhotoBinding
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragGuidePhotoBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class HealPhotoGuideDialog : BaseVBDialogFrag<MdrBratatroDialogGuidePhotoBinding>() {

    /**
     * This is null when the dialog has no arguments, and Bundle.getInt yields 0 when the key is
     * missing, so both cases show the first page.
     */
    private val guideType: Int?
        get() = arguments?.getInt("extras_arg")

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val tag = R.id.frag_content
        val frag = childFragmentManager.findFragmentById(tag)
        // A page is only added when the container is empty, so a page that the child fragment
        // manager restored after recreation is kept.
        if (frag == null) {
            // Allowing state loss lets the transaction run even after the dialog's state was
            // saved, though the page may then not be restored.
            childFragmentManager.commit(allowStateLoss = true) {
                frag?.let { f -> remove(f) }
                // Guide type 2 shows the chat screenshot guide, anything else the group photo guide
                replace(tag, if (guideType != 2) PhotoGuideFirstFrag() else PhotoGuideSecondFrag())
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.ivClose.setOnClickListener {
            safeDismiss()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrBratatroDialogGuidePhotoBinding =
        MdrBratatroDialogGuidePhotoBinding.inflate(inflater, container, false)

    class PhotoGuideFirstFrag : BaseVBindingFrag<MdrBratatroFragGuidePhotoBinding>() {
        override fun initView(view: View, savedInstanceState: Bundle?) {
            super.initView(view, savedInstanceState)
            binding.tvTitle.text = "分享生活，趣味合影"
            binding.tvDesc.text = "分享生活所见\n小动物会摆Pose一起合影纪念"
        }

        override fun onPause() {
            super.onPause()
            // This clears the animation view while the page is hidden, and onResume opens the
            // asset again, so these two callbacks must stay paired.
            binding.pavChart.setImageResource(0)
        }

        override fun onResume() {
            super.onResume()
            // The asset is reopened on every resume, then alphaShow is called with 0f and 500L.
            binding.pavChart.openAssets("photo/guide_photo_group.pag")
            binding.pavChart.alphaShow(0f, 500L)
        }
        override fun getViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
        ): MdrBratatroFragGuidePhotoBinding {
            return MdrBratatroFragGuidePhotoBinding.inflate(inflater, container, false)
        }
    }

    /**
     * This page has the same lifecycle as the first, but with the analyze asset and the chat
     * screenshot texts.
     */
    class PhotoGuideSecondFrag : BaseVBindingFrag<MdrBratatroFragGuidePhotoBinding>() {
        override fun initView(view: View, savedInstanceState: Bundle?) {
            super.initView(view, savedInstanceState)
            binding.tvTitle.text = "聊天截图，帮你分析读心"
            binding.tvDesc.text = "截图聊天记录\n让小动物帮你读心,出谋划策"
        }

        override fun onPause() {
            super.onPause()
            binding.pavChart.setImageResource(0)
        }

        override fun onResume() {
            super.onResume()
            binding.pavChart.openAssets("photo/guide_photo_analyze.pag")
            binding.pavChart.alphaShow(0f, 500L)
        }


        override fun getViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
        ): MdrBratatroFragGuidePhotoBinding {
            return MdrBratatroFragGuidePhotoBinding.inflate(inflater, container, false)
        }
    }

}
