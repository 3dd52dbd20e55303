/*
 * Places a round help button whose background, size, margin and padding depend on the fragment
 * tag. The tag "Text" (used by StarInputTextFrag) gives a light, smaller variant; any other tag,
 * including none, gives the larger one. Tapping the button opens StarTalkHelpDialog through this
 * fragment's child fragment manager.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragRmindHelpBinding
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag

class StarHelpFrag : BaseVBindingFrag<MdrZalmefenFragRmindHelpBinding>() {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Compares with the tag given when the fragment was added, so the style is fixed at
        // creation.
        val isTextStyle = tag == "Text"
        binding.btnRmindHelp.setBackgroundResource(
            if (isTextStyle) R.drawable.mdr_zalmefen_bg_menu_light else R.drawable.mdr_zalmefen_bg_menu
        )
        binding.btnRmindHelp.layoutParams =
            (binding.btnRmindHelp.layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = if (isTextStyle) 50.dp else 56.dp
                width = if (isTextStyle) 50.dp else 56.dp
                bottomMargin = if (isTextStyle) 0 else 20.dp
            }
        val padding = if (isTextStyle) 5.dp else 6.dp
        binding.btnRmindHelp.setPadding(padding, padding, padding, padding)
        binding.btnRmindHelp.setOnClickListener {
            StarTalkHelpDialog().showByFM(childFragmentManager)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrZalmefenFragRmindHelpBinding {
        return MdrZalmefenFragRmindHelpBinding.inflate(inflater, viewGroup, false)
    }
}
